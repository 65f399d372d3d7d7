// Host stand-in.
package net.minecraftforge.fml.common

object FMLCommonHandler {
    /**
     * Set by hand here; Forge tracks the running server itself.
     */
    @JvmField var server: net.minecraft.server.MinecraftServer? = null

    @JvmStatic fun instance() = this
    fun bus() = net.minecraftforge.common.MinecraftForge.EVENT_BUS
    fun getMinecraftServerInstance() = server
}

annotation class Mod(val modid: String, val name: String, val version: String, val acceptedMinecraftVersions: String) {
    annotation class EventHandler
}
