// Host stand-in.
package net.minecraft.client

import net.minecraft.client.gui.GuiScreen
import net.minecraftforge.client.event.GuiScreenEvent
import net.minecraftforge.common.MinecraftForge

class Minecraft {
    @JvmField var field_71462_r: GuiScreen? = null
    @JvmField val field_71466_p = net.minecraft.client.gui.FontRenderer()
    @JvmField var field_71439_g: net.minecraft.client.entity.EntityPlayerSP? = null
    @JvmField val field_71474_y = net.minecraft.client.settings.GameSettings()

    fun func_110434_K() = net.minecraft.client.renderer.texture.TextureManager()

    /**
     * Uses a fixed 427×240 size and runs no initGui; Minecraft sizes the screen from the window
     * and runs initGui first.
     */
    fun func_147108_a(screen: GuiScreen) {
        field_71462_r = screen
        screen.field_146294_l = 427
        screen.field_146295_m = 240
        screen.field_146292_n.clear()
        MinecraftForge.EVENT_BUS.post(GuiScreenEvent.InitGuiEvent.Post(screen, screen.field_146292_n))
    }

    companion object {
        private val INSTANCE = Minecraft()
        @JvmStatic fun func_71410_x() = INSTANCE
    }
}
