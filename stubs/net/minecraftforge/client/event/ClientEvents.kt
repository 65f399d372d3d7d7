// Host stand-in.
package net.minecraftforge.client.event

import net.minecraft.client.gui.GuiButton
import net.minecraft.client.gui.GuiScreen
import net.minecraftforge.fml.common.eventhandler.Event

open class GuiScreenEvent(val gui: GuiScreen) : Event() {
    class InitGuiEvent {
        class Post(gui: GuiScreen, val buttonList: MutableList<GuiButton>) : GuiScreenEvent(gui)
    }

    class ActionPerformedEvent {
        class Pre(gui: GuiScreen, val button: GuiButton) : GuiScreenEvent(gui)
    }

    class DrawScreenEvent {
        class Post(gui: GuiScreen, val mouseX: Int, val mouseY: Int) : GuiScreenEvent(gui)
    }
}

open class RenderGameOverlayEvent : Event() {
    /**
     * Has only the right list; Forge's event also has the left one, plus the frame's resolution
     * and partial ticks.
     */
    class Text : RenderGameOverlayEvent() {
        val right = ArrayList<String>()
    }
}
