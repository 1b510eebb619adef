/*
 * Keeps a private visibility flag that activityPaused clears.
 */
package vr.studios.hungryzombie.ws.controllers;

public class NetworkController {

    private static boolean activityVisible = true;

    public static void activityPaused() {
        activityVisible = false;
    }
}
