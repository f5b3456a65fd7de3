package com.huawei.agconnect.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Huawei's remote config (no config server here): the values are the defaults that
 * a run or a test applies.
 */
public class AGConnectConfig {
    private static final AGConnectConfig INSTANCE = new AGConnectConfig();
    private final Map<String, Object> values = new HashMap<>();

    public static AGConnectConfig getInstance() {
        return INSTANCE;
    }

    public void applyDefault(Map<String, Object> defaults) {
        values.putAll(defaults);
    }

    /** "" when there is no value. */
    public String getValueAsString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }
}
