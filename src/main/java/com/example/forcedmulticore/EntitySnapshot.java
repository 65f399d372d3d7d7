/*
 * Keys an entity by dimension and by floor(value) >> 4 of field_70165_t and field_70161_v; the
 * shift rounds down, so 100.0 and -40.0 give chunk 6,-3.
 */
package com.example.forcedmulticore;

final class EntitySnapshot {
    final String chunk;

    EntitySnapshot(net.minecraft.entity.Entity entity, int dimension) {
        this.chunk = "dim " + dimension + " chunk " + ((int) Math.floor(entity.field_70165_t) >> 4) + ","
                + ((int) Math.floor(entity.field_70161_v) >> 4);
    }
}
