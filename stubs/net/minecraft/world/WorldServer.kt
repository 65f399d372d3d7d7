// Host stand-in.
package net.minecraft.world

import net.minecraft.entity.Entity

class WorldServer(dimension: Int) {
    /**
     * Dead entities stay here; Minecraft drops them from this list as the world ticks.
     */
    @JvmField val field_72996_f = mutableListOf<Entity>()
    @JvmField val field_73011_w = WorldProvider(dimension)
}

class WorldProvider(private val dimension: Int) {
    fun getDimension() = dimension
}
