/*
 * Keys for values kept in TinyDB, such as the stored exit-screen flag.
 */
package vr.studios.hungryzombie.constants;

public class AppConstants {

    public static String DEVICE_TOKEN = "token";
    public static String EXIT_STATUS_CODE = "exit_status_code";
}
