/*
 * Scans every world's field_72996_f on the calling thread and skips entities whose field_70128_L
 * is set. inspect counts the entities and keeps the result as lastReport. cleanupLooseEntities
 * calls func_70106_y on up to limit items and XP orbs and adds them to a running total.
 * captureSnapshots copies up to max entities into the EntitySnapshot list that WorkerManager
 * batches.
 */
package com.example.forcedmulticore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

import org.apache.logging.log4j.Logger;

final class EntityPressureService {
    /**
     * Total -1 is the marker EntityPressureReport prints as not inspected yet, so getLastReport
     * can be printed before any inspect.
     */
    private EntityPressureReport lastReport = new EntityPressureReport(-1, 0, 0);
    private int cleanedCount;

    EntityPressureService(Logger logger) {
    }

    EntityPressureReport inspect(MinecraftServer server) {
        int total = 0;
        int items = 0;
        int orbs = 0;
        for (WorldServer world : server.field_71305_c) {
            for (Entity entity : world.field_72996_f) {
                if (!entity.field_70128_L) {
                    total++;
                    items += entity instanceof EntityItem ? 1 : 0;
                    orbs += entity instanceof EntityXPOrb ? 1 : 0;
                }
            }
        }
        this.lastReport = new EntityPressureReport(total, items, orbs);
        return this.lastReport;
    }

    EntityPressureReport getLastReport() {
        return this.lastReport;
    }

    int getCleanedCount() {
        return this.cleanedCount;
    }

    int cleanupLooseEntities(MinecraftServer server, int limit) {
        int cleaned = 0;
        for (WorldServer world : server.field_71305_c) {
            for (Entity entity : world.field_72996_f) {
                // One limit covers all worlds, in array order. For example, limit 50 with 30 items
                // left in the first world and 40 orbs in the second removes the 30 items and 20
                // orbs, then keeps scanning without removing anything.
                if (cleaned < limit && !entity.field_70128_L
                        && (entity instanceof EntityItem || entity instanceof EntityXPOrb)) {
                    entity.func_70106_y();
                    cleaned++;
                }
            }
        }
        // Never reset, so getCleanedCount sums every call.
        this.cleanedCount += cleaned;
        return cleaned;
    }

    List<EntitySnapshot> captureSnapshots(MinecraftServer server, int max) {
        List<EntitySnapshot> snapshots = new ArrayList<EntitySnapshot>();
        for (WorldServer world : server.field_71305_c) {
            for (Entity entity : world.field_72996_f) {
                // The cap covers all worlds together, so with a small max the later worlds may
                // contribute nothing.
                if (snapshots.size() < max && !entity.field_70128_L) {
                    snapshots.add(new EntitySnapshot(entity, world.field_73011_w.getDimension()));
                }
            }
        }
        return snapshots;
    }
}
