/*
 * Counts entities per chunk on a small daemon pool and keeps the newest summary for status output.
 * start sizes the pool from the CPU count. notStarted has neither pool nor config, so every
 * describe method answers not started and dispatch does nothing. dispatchEntityAnalysis cuts the
 * snapshots into batches, one task each, all merging into one concurrent map, and the task that
 * finishes last publishes lastAnalysis. shutdown accepts no new tasks but neither waits for nor
 * cancels queued ones.
 */
package com.example.forcedmulticore;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.logging.log4j.Logger;

/** The server thread never waits on the workers. */
final class WorkerManager {
    private final CommonConfig config;
    private final ThreadPoolExecutor pool;
    /**
     * Volatile because a worker writes it while other threads read it through getLastAnalysis. The
     * previous summary stays until a whole dispatch has finished.
     */
    private volatile Report lastAnalysis = new Report("none yet");

    private WorkerManager(CommonConfig config, ThreadPoolExecutor pool) {
        this.config = config;
        this.pool = pool;
    }

    static WorkerManager notStarted(Logger logger) {
        return new WorkerManager(null, null);
    }

    static WorkerManager start(CommonConfig config, Logger logger) {
        // Two CPUs stay with the game's own threads; more workers would only compete with them.
        int workers = Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors() - 2));
        return new WorkerManager(config, (ThreadPoolExecutor) Executors.newFixedThreadPool(workers, task -> {
            Thread thread = new Thread(task, MultiCoreHelper1122.MOD_ID);
            thread.setDaemon(true);
            return thread;
        }));
    }

    void shutdown() {
        if (this.pool != null) {
            this.pool.shutdown();
        }
    }

    Report getTuningReport() {
        // newFixedThreadPool sets the core size to the worker count, so this reports the number
        // start chose.
        return new Report(this.pool == null ? "workers: not started" : "workers=" + this.pool.getCorePoolSize()
                + " of " + Runtime.getRuntime().availableProcessors() + " CPUs (CPUs - 2, 1 to 4)");
    }

    Report getLastAnalysis() {
        return this.lastAnalysis;
    }

    String describeProperties() {
        return this.config == null ? "properties: not started"
                : "parallelEntityAnalysis=" + this.config.parallelEntityAnalysis
                + ", analysisIntervalTicks=" + this.config.analysisIntervalTicks
                + ", maxEntitiesPerAnalysis=" + this.config.maxEntitiesPerAnalysis
                + ", entityBatchSize=" + this.config.entityBatchSize;
    }

    String describePool() {
        return this.pool == null ? "pool: not started" : "pool: workers=" + this.pool.getCorePoolSize()
                + ", active=" + this.pool.getActiveCount() + ", done=" + this.pool.getCompletedTaskCount();
    }

    void dispatchEntityAnalysis(List<EntitySnapshot> snapshots, int batchSize) {
        // batchSize must be at least 1 for the ceiling division below.
        if (this.pool == null || snapshots.isEmpty()) {
            return;
        }
        // Ceiling division: 90 snapshots in batches of 32 give 3 batches, of 32, 32 and 26.
        int batches = (snapshots.size() + batchSize - 1) / batchSize;
        // Each task merges before it decrements, so the task that reaches 0 sees every batch's
        // counts and is the only one that writes the result.
        AtomicInteger remaining = new AtomicInteger(batches);
        Map<String, Integer> chunks = new ConcurrentHashMap<String, Integer>();
        for (int from = 0; from < snapshots.size(); from += batchSize) {
            // subList is a view, so the snapshot list must stay unchanged until every task has
            // run.
            List<EntitySnapshot> batch = snapshots.subList(from, Math.min(from + batchSize, snapshots.size()));
            // No batch waits on another, so a single worker cannot deadlock.
            this.pool.execute(() -> {
                for (EntitySnapshot snapshot : batch) {
                    // merge is atomic per key, so batches counting the same chunk at the same time
                    // lose no counts.
                    chunks.merge(snapshot.chunk, 1, Integer::sum);
                }
                if (remaining.decrementAndGet() == 0) {
                    // Ties go to whichever entry the map yields first, and an entry prints as
                    // key=count, such as dim 0 chunk 6,-3=30.
                    this.lastAnalysis = new Report("entities=" + snapshots.size() + ", batches=" + batches
                            + ", busiest " + Collections.max(chunks.entrySet(), Map.Entry.comparingByValue()));
                }
            });
        }
    }

    static final class Report {
        private final String line;

        Report(String line) {
            this.line = line;
        }

        String toHumanLine() {
            return this.line;
        }

        String toLogLine() {
            return this.line;
        }
    }
}
