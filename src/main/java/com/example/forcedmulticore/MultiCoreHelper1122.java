/*
 * Forge entry point that loads the config, registers the tick and client handlers, and runs
 * periodic entity checks and background analysis while a server is running. Each server start
 * shuts down the previous WorkerManager and starts a fresh one; each stop swaps in a not-started
 * manager, and the serverActive flag keeps tick work off during both swaps. At the end of each
 * server tick the tick counter advances, and on configured intervals the entity-pressure service
 * is inspected, possibly triggering cleanup, and entity snapshots are dispatched to the workers.
 * The command and overlay methods only report on or act through the same service and manager.
 */
package com.example.forcedmulticore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Server-side diagnostics and conservative, off-thread job scheduling. */
@Mod(
        modid = MultiCoreHelper1122.MOD_ID,
        name = MultiCoreHelper1122.MOD_NAME,
        version = MultiCoreHelper1122.VERSION,
        acceptedMinecraftVersions = "[1.12.2]")
public final class MultiCoreHelper1122 {
    public static final String MOD_ID = "forcedmulticore";
    public static final String MOD_NAME = "MultiCore Helper";
    public static final String VERSION = "1.0.6";

    static final Logger LOGGER = LogManager.getLogger(MOD_NAME);

    /**
     * Defaults stay in effect until preInit loads the config file.
     */
    private CommonConfig config = CommonConfig.defaults();
    /**
     * Volatile because the server lifecycle replaces the manager while getF3Lines reads it from
     * the client overlay.
     */
    private volatile WorkerManager workers = WorkerManager.notStarted(LOGGER);
    private final EntityPressureService entityPressure = new EntityPressureService(LOGGER);
    /**
     * Reset to 0 on each server start and used modulo the configured intervals to pick the ticks
     * that do work.
     */
    private int serverTicks;
    private volatile boolean serverActive;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        this.config = CommonConfig.load(event.getSuggestedConfigurationFile());
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        FMLCommonHandler.instance().bus().register(this);
        if (event.getSide().isClient()) {
            MinecraftForge.EVENT_BUS.register(new ClientProjectLink());
            MinecraftForge.EVENT_BUS.register(new LegacyDebugOverlay(this));
        }
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // The order matters: ticks are disabled first, the old manager is shut down, the new one
        // is started and the counter reset, and only then are ticks enabled again.
        this.serverActive = false;
        this.workers.shutdown();
        this.workers = WorkerManager.start(this.config, LOGGER);
        this.serverTicks = 0;
        this.serverActive = true;
        LOGGER.info("[{}] {}", MOD_NAME, this.workers.getTuningReport().toLogLine());
        event.registerServerCommand(new MultiCoreCommand(this));
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        this.serverActive = false;
        this.workers.shutdown();
        this.workers = WorkerManager.notStarted(LOGGER);
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so the work runs once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END || !this.serverActive) {
            return;
        }
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            return;
        }

        this.serverTicks++;
        handleEntityPressure(server);
        dispatchBackgroundAnalysis(server);
    }

    int sendStatus(ICommandSender sender) {
        Chat.send(sender, "[" + MOD_NAME + "] " + this.workers.getTuningReport().toHumanLine());
        Chat.send(sender, "[" + MOD_NAME + "] " + this.workers.describeProperties());
        Chat.send(sender, "[" + MOD_NAME + "] " + this.workers.describePool());
        Chat.send(sender, "[" + MOD_NAME + "] lastBackgroundAnalysis="
                + this.workers.getLastAnalysis().toHumanLine());
        Chat.send(sender, "[" + MOD_NAME + "] entityPressure="
                + this.entityPressure.getLastReport().toHumanLine()
                + ", cleaned=" + this.entityPressure.getCleanedCount());
        // Returns 1 as the command result whatever the state.
        return 1;
    }

    /** Lines for the opt-in F3 overlay. */
    List<String> getF3Lines() {
        List<String> lines = new ArrayList<String>();
        lines.add(MOD_NAME + " SAFE | logical CPU=" + Runtime.getRuntime().availableProcessors());
        lines.add(this.workers.describePool());
        return lines;
    }

    int sendEntityStatus(ICommandSender sender) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // Refreshes the report when a server exists; otherwise the last stored report is shown.
        if (server != null) {
            this.entityPressure.inspect(server);
        }
        Chat.send(sender, "[" + MOD_NAME + "] " + this.entityPressure.getLastReport().toHumanLine());
        Chat.send(sender, "[" + MOD_NAME + "] cleanedLooseEntities="
                + this.entityPressure.getCleanedCount()
                + ", autoCleanup=" + this.config.autoCleanupLooseEntities);
        return 1;
    }

    int cleanupLooseEntities(ICommandSender sender) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) {
            Chat.send(sender, "[" + MOD_NAME + "] Server is not ready.");
            return 0;
        }
        // Manual cleanup is capped by manualCleanupLimit, and the inspection after it lets the
        // reported figures reflect the removal.
        int cleaned = this.entityPressure.cleanupLooseEntities(server, this.config.manualCleanupLimit);
        this.entityPressure.inspect(server);
        Chat.send(sender, "[" + MOD_NAME + "] Cleaned " + cleaned + " loose item/xp entities.");
        Chat.send(sender, "[" + MOD_NAME + "] " + this.entityPressure.getLastReport().toHumanLine());
        return cleaned;
    }

    private void handleEntityPressure(MinecraftServer server) {
        // Runs only on ticks that are multiples of the interval: with an interval of 100, ticks
        // 100, 200 and so on.
        if (!this.config.entityPressureGuard
                || this.serverTicks % this.config.entityPressureIntervalTicks != 0) {
            return;
        }
        EntityPressureReport pressure = this.entityPressure.inspect(server);
        // The warning and emergency thresholds are checked separately, so a pass can log a
        // warning, clean up, do both or do neither.
        if (pressure.totalEntities >= this.config.entityWarningThreshold) {
            LOGGER.warn("[{}] Entity pressure: {}", MOD_NAME, pressure.toHumanLine());
        }
        if (this.config.autoCleanupLooseEntities
                && pressure.totalEntities >= this.config.entityEmergencyThreshold) {
            // Each automatic pass removes at most maxAutoCleanupPerPass entities, and a pass that
            // removes nothing logs nothing.
            int cleaned = this.entityPressure.cleanupLooseEntities(server, this.config.maxAutoCleanupPerPass);
            if (cleaned > 0) {
                LOGGER.warn("[{}] Auto-cleaned {} loose item/xp entities at pressure {}",
                        MOD_NAME, cleaned, pressure.totalEntities);
            }
        }
    }

    private void dispatchBackgroundAnalysis(MinecraftServer server) {
        if (!this.config.parallelEntityAnalysis
                || this.serverTicks % this.config.analysisIntervalTicks != 0) {
            return;
        }
        // Snapshots are taken on the server tick thread, capped at maxEntitiesPerAnalysis, and
        // handed to the workers in batches of entityBatchSize.
        List<EntitySnapshot> snapshots = this.entityPressure.captureSnapshots(
                server, this.config.maxEntitiesPerAnalysis);
        this.workers.dispatchEntityAnalysis(snapshots, this.config.entityBatchSize);
    }
}
