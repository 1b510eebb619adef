/*
 * Server paths, each appended to BASE_URL; app id "15" is built into several paths, and the
 * resulting URLs also serve as response tags.
 */
package vr.studios.hungryzombie.constants;

public class WebConstants {
    public static final String BASE_URL = "https://service-host.example/admin/service/";
    public static final String APP_ID = "15";
    public static final String EXIT_STATUS_URL = "exit_status/" + APP_ID;
    public static final String VERSION_URL = "version/" + APP_ID + "/";
    public static final String EXIT_URL = "app_link/1/" + APP_ID;
    public static final String STORE_FCM_TOKEN = "storeGCM";
    public static final String BASE_APP_ICON_URL = "https://service-host.example/admin/images/";
}
