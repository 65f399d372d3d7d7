/*
 * Immutable counts from one entity census; a negative total marks the placeholder made before any
 * census, which toHumanLine prints as not inspected yet.
 */
package com.example.forcedmulticore;

final class EntityPressureReport {
    final int totalEntities;
    final int items;
    final int xpOrbs;

    EntityPressureReport(int totalEntities, int items, int xpOrbs) {
        this.totalEntities = totalEntities;
        this.items = items;
        this.xpOrbs = xpOrbs;
    }

    String toHumanLine() {
        return this.totalEntities < 0 ? "not inspected yet"
                : "entities=" + this.totalEntities + ", items=" + this.items + ", xpOrbs=" + this.xpOrbs;
    }
}
