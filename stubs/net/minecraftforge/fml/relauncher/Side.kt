// Host stand-in.
package net.minecraftforge.fml.relauncher

enum class Side {
    CLIENT, SERVER;

    /**
     * Lacks Forge's isServer.
     */
    fun isClient() = this == CLIENT
}

annotation class SideOnly(val value: Side)
