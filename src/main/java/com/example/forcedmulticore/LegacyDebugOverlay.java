/*
 * Client-only debug helper that registers a toggle key, starts an update check when it is
 * constructed, and uses the debug-text render event for two tasks. On each such event it polls the
 * checker and, if a result comes back while a player exists, sends a translated update message
 * with the download URL to that player. When the toggle is on and field_74330_P is set, it appends
 * the mod's getF3Lines output to the right-hand column.
 */
package com.example.forcedmulticore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
final class LegacyDebugOverlay {
    // 66 is the LWJGL key code for F8
    private static final KeyBinding TOGGLE_KEY = new KeyBinding(
            "key.forcedmulticore.toggle_debug", 66, "key.categories.forcedmulticore");

    private final MultiCoreHelper1122 mod;
    private final ClientUpdateChecker updateChecker;
    private boolean showInfo;

    /**
     * Built once during client init, so the update check starts and the key is registered as the
     * client loads.
     */
    LegacyDebugOverlay(MultiCoreHelper1122 mod) {
        this.mod = mod;
        this.updateChecker = new ClientUpdateChecker(
                MultiCoreHelper1122.VERSION, "1.12.2", "Forge");
        this.updateChecker.start();
        ClientRegistry.registerKeyBinding(TOGGLE_KEY);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Drains every queued press; each one flips the flag, so two presses handled in the same
        // event cancel out.
        while (TOGGLE_KEY.func_151468_f()) {
            this.showInfo = !this.showInfo;
        }
    }

    @SubscribeEvent
    public void onDebugText(RenderGameOverlayEvent.Text event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Polling waits until field_71439_g is non-null because the message is sent to that
        // player.
        ClientUpdateChecker.Result update = minecraft.field_71439_g == null ? null : this.updateChecker.poll();
        if (update != null) {
            TextComponentTranslation message = new TextComponentTranslation(
                    "message.forcedmulticore.update_available",
                    update.currentVersion, update.latestVersion);
            // The URL is appended as plain text after a space, so it is not translated.
            message.func_150257_a(new TextComponentString(" " + update.downloadUrl));
            minecraft.field_71439_g.func_145747_a(message);
        }
        if (this.showInfo && minecraft.field_71474_y.field_74330_P) {
            event.getRight().addAll(this.mod.getF3Lines());
        }
    }
}
