/*
 * Holds the volatile flag DataManager.initialize sets, readable from any thread.
 */
package vr.studios.hungryzombie.datamanager;

public class StorageHelper {

    static volatile boolean finishedCopying;

    public static boolean getFinishedCopying() {
        return finishedCopying;
    }
}
