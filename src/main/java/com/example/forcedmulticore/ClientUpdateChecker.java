/*
 * Checks once, in the background, whether a JSON promos file lists a newer release than
 * currentVersion for minecraftVersion, and holds that finding until it is polled. start runs check
 * on a daemon thread. check reads the URL from the forcedmulticore.updateUrl system property, or
 * the built-in default, and stores a Result only when the listed version is newer. poll hands that
 * Result out exactly once. Any failure, such as a missing key or a non-numeric part, is logged at
 * info level and leaves no result.
 */
package com.example.forcedmulticore;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.concurrent.atomic.AtomicReference;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class ClientUpdateChecker {
    private final String currentVersion;
    private final String minecraftVersion;
    /**
     * Null until check finds a newer version, and null again once poll has taken it.
     */
    private final AtomicReference<Result> result = new AtomicReference<Result>();

    ClientUpdateChecker(String currentVersion, String minecraftVersion, String loader) {
        this.currentVersion = currentVersion;
        this.minecraftVersion = minecraftVersion;
    }

    void start() {
        Thread thread = new Thread(this::check);
        thread.setDaemon(true);
        thread.start();
    }

    Result poll() {
        return this.result.getAndSet(null);
    }

    void check() {
        try (InputStreamReader in = new InputStreamReader(new URL(System.getProperty("forcedmulticore.updateUrl",
                "https://mods.example/minecraft/multicore-helper/update.json")).openStream(), "UTF-8")) {
            JsonObject data = new JsonParser().parse(in).getAsJsonObject();
            String latest = data.getAsJsonObject("promos").get(this.minecraftVersion + "-latest").getAsString();
            String[] a = latest.split("\\.");
            String[] b = this.currentVersion.split("\\.");
            // Number by number, so that 1.0.10 is newer than 1.0.9.
            for (int i = 0, diff = 0; diff == 0 && i < Math.max(a.length, b.length); i++) {
                // Missing parts count as 0, and the loop stops at the first part that differs:
                // 1.0.7 against 1.0.6 sets a result, but 1.1 against 1.1.0 does not, and neither
                // does 1.0.5 against 1.1.0.
                diff = (i < a.length ? Integer.parseInt(a[i]) : 0) - (i < b.length ? Integer.parseInt(b[i]) : 0);
                if (diff > 0) {
                    this.result.set(new Result(this.currentVersion, latest, data.get("homepage").getAsString()));
                }
            }
        } catch (Exception ex) {
            MultiCoreHelper1122.LOGGER.info("Update check failed: {}", ex.toString());
        }
    }

    static final class Result {
        final String currentVersion;
        final String latestVersion;
        final String downloadUrl;

        Result(String currentVersion, String latestVersion, String downloadUrl) {
            this.currentVersion = currentVersion;
            this.latestVersion = latestVersion;
            this.downloadUrl = downloadUrl;
        }
    }
}
