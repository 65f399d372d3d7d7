// Host stand-in.
package net.minecraft.entity.item

import net.minecraft.entity.Entity
import net.minecraft.world.WorldServer

class EntityItem(world: WorldServer, x: Double, y: Double, z: Double) : Entity(world, x, y, z)

/**
 * Unlike Minecraft's constructor, this one takes no experience value.
 */
class EntityXPOrb(world: WorldServer, x: Double, y: Double, z: Double) : Entity(world, x, y, z)
