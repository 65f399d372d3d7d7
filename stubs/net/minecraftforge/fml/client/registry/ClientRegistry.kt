// Host stand-in.
package net.minecraftforge.fml.client.registry

object ClientRegistry {
    /**
     * Registers nothing, unlike Forge.
     */
    @JvmStatic fun registerKeyBinding(key: net.minecraft.client.settings.KeyBinding) {}
}
