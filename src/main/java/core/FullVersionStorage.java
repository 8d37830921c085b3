package core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored "full version bought" flag, kept in the billing prefs file "Purchases".
 */
public class FullVersionStorage {

    public static void saveFullVersion(Context context, boolean isFullVersion) {
        getPrefs(context).edit().putBoolean("is_full_version", isFullVersion).apply();
    }

    public static boolean isFullVersion(Context context) {
        return getPrefs(context).getBoolean("is_full_version", false);
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("Purchases", Context.MODE_PRIVATE);
    }
}
