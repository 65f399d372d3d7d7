// Host stand-in.
package net.minecraft.client.gui

class FontRenderer

open class Gui {
    fun func_73729_b(x: Int, y: Int, u: Int, v: Int, width: Int, height: Int) {}

    companion object {
        @JvmStatic fun func_73734_a(left: Int, top: Int, right: Int, bottom: Int, color: Int) {}
    }
}

open class GuiButton(id: Int, @JvmField var field_146128_h: Int, @JvmField var field_146129_i: Int,
        @JvmField var field_146120_f: Int, @JvmField var field_146121_g: Int, text: String) : Gui() {
    @JvmField var field_146125_m = true

    /**
     * Draws nothing, unlike Minecraft's GuiButton, which draws the button here.
     */
    open fun func_191745_a(mc: net.minecraft.client.Minecraft, mouseX: Int, mouseY: Int, partialTicks: Float) {}
}

open class GuiScreen : Gui() {
    @JvmField var field_146294_l = 0
    @JvmField var field_146295_m = 0
    @JvmField val field_146292_n = mutableListOf<GuiButton>()
}

class GuiMainMenu : GuiScreen()

interface GuiYesNoCallback {
    fun func_73878_a(result: Boolean, id: Int)
}

class GuiConfirmOpenLink(@JvmField val field_146355_a: GuiYesNoCallback, link: String, id: Int, trusted: Boolean) :
        GuiScreen()
