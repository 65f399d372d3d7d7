// Host stand-in.
package net.minecraftforge.fml.client.config

object GuiUtils {
    @JvmField val DRAWN = mutableListOf<String>()

    /**
     * Records the lines instead of drawing them.
     */
    @JvmStatic fun drawHoveringText(lines: List<String>, mouseX: Int, mouseY: Int, screenWidth: Int, screenHeight: Int,
            maxTextWidth: Int, font: net.minecraft.client.gui.FontRenderer) {
        DRAWN += lines
        println("[tooltip] $lines")
    }
}
