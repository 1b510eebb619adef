/*
 * Makes an images folder in the app's private files directory and records in StorageHelper whether
 * it exists; getAllImageDirs lists its subfolders, so initialize must run first.
 */
package vr.studios.hungryzombie.datamanager;

import android.content.Context;

import java.io.File;

public class DataManager {

    private static File imagesDir;

    public static void initialize(Context context) {
        imagesDir = new File(context.getFilesDir(), "images");
        imagesDir.mkdirs();
        StorageHelper.finishedCopying = imagesDir.isDirectory();
    }

    public static File[] getAllImageDirs() {
        return imagesDir.listFiles(File::isDirectory);
    }
}
