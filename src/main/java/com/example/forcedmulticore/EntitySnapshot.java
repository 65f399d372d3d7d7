package com.example.forcedmulticore;

/** All a worker reads of an entity, taken on the server thread. */
final class EntitySnapshot {
    final String chunk;

    EntitySnapshot(net.minecraft.entity.Entity entity, int dimension) {
        this.chunk = "dim " + dimension + " chunk " + ((int) Math.floor(entity.field_70165_t) >> 4) + ","
                + ((int) Math.floor(entity.field_70161_v) >> 4);
    }
}
