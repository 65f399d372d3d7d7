// Host stand-in.
package net.minecraft.client.renderer.texture

class TextureManager {
    /**
     * Binds nothing, unlike Minecraft.
     */
    fun func_110577_a(location: net.minecraft.util.ResourceLocation) {}
}
