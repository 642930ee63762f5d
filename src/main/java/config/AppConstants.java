package config;

import android.os.Build;

/**
 * The app's identity as sent to the server, and its process-wide flags. ThisApplication fills the
 * version and store values at start.
 */
public final class AppConstants {
    /**
     * Null until ThisApplication fills it at start.
     */
    public static String appStore;
    public static String versionName;
    public static String versionCode;
    /**
     * Build values are read once, when the class loads.
     */
    public static final String brand = Build.BRAND;
    public static final String androidVersionName = Build.VERSION.RELEASE;
    /** True while the login-expired screen is open, so that code 4000 opens it only once. */
    public static boolean loginExpiredShowing;
}
