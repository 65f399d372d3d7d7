// Host stand-in.
package net.minecraft.entity

open class Entity(world: net.minecraft.world.WorldServer, @JvmField var field_70165_t: Double,
        y: Double, @JvmField var field_70161_v: Double) {
    @JvmField var field_70128_L = false

    /**
     * Joins the world's list when built; Minecraft adds entities only through spawnEntity.
     */
    init { world.field_72996_f += this }

    fun func_70106_y() { field_70128_L = true }
}
