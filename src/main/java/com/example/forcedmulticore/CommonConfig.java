/*
 * Builds a CommonConfig from a properties file by reflecting over the class's own declared fields,
 * using each field name as its key. Only boolean and int fields are read. After reading, the
 * effective value of every field is put back into the properties and the file is rewritten.
 * defaults never touches a file.
 */
package com.example.forcedmulticore;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.Properties;

/** Settings, one key per field; a missing or bad value keeps its default. */
final class CommonConfig {
    boolean entityPressureGuard = true;
    int entityPressureIntervalTicks = 100;
    int entityWarningThreshold = 2000;
    int entityEmergencyThreshold = 4000;
    boolean autoCleanupLooseEntities = false;
    int maxAutoCleanupPerPass = 200;
    int manualCleanupLimit = 1000;
    boolean parallelEntityAnalysis = true;
    int analysisIntervalTicks = 100;
    int maxEntitiesPerAnalysis = 5000;
    int entityBatchSize = 256;

    static CommonConfig defaults() {
        return new CommonConfig();
    }

    static CommonConfig load(File file) {
        CommonConfig config = new CommonConfig();
        Properties properties = new Properties();
        try {
            // A missing file is not an error: every field keeps its default, and the write below
            // creates the file.
            if (file.exists()) {
                try (FileReader in = new FileReader(file)) {
                    properties.load(in);
                }
            }
            for (Field field : CommonConfig.class.getDeclaredFields()) {
                String value = properties.getProperty(field.getName(), "");
                // Booleans must be exactly lowercase true or false. Ints must be 1 to 999,999,999
                // with no sign or leading zero, and nine digits can never overflow an int. So
                // TRUE, 0, -5 and 007 all keep the default.
                if (field.getType() == boolean.class && value.matches("true|false")) {
                    field.setBoolean(config, Boolean.parseBoolean(value));
                } else if (field.getType() == int.class && value.matches("[1-9][0-9]{0,8}")) {
                    // At least 1: a 0 interval would divide by zero in the tick handler.
                    field.setInt(config, Integer.parseInt(value));
                }
                properties.setProperty(field.getName(), String.valueOf(field.get(config)));
            }
            // Written back whole, so that a new user finds every setting.
            try (FileWriter out = new FileWriter(file)) {
                properties.store(out, null);
            }
        } catch (Exception ex) {
            // A failure part way through leaves the fields read so far set and may skip the
            // rewrite; the config is still returned.
            MultiCoreHelper1122.LOGGER.warn("Config {}: {}", file, ex.toString());
        }
        return config;
    }
}
