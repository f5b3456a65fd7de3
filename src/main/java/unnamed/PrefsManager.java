/*
 * Wraps a single private SharedPreferences file in a lazily built singleton. Each write uses
 * apply, so the value is visible in memory at once and reaches disk in the background. clear wipes
 * every key in the file, including the user id that UserIdProvider stores, which is why that id
 * changes after Logout.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenmedor.common.CommonData;

public class PrefsManager {
    /**
     * All keys share this one file name.
     */
    private static final String PREFS_NAME = "zenmedor_sdk";
    private static PrefsManager instance;

    public static PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }

    /**
     * Read from CommonData on every call, so the preferences always belong to the current context.
     */
    private SharedPreferences getPrefs() {
        return CommonData.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        getPrefs().edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPrefs().edit().putString(key, value).apply();
    }

    public void clear() {
        getPrefs().edit().clear().apply();
    }
}
