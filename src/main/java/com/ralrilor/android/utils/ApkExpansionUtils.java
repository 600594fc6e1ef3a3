/*
 * Deletes this app's APK expansion (OBB) files, then their folder, from shared external storage,
 * logging each step through Timber. This only happens on devices below Android 6.0, and only when
 * storage is mounted.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

import timber.log.Timber;

public class ApkExpansionUtils {

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void checkAndDelete(Context context) {
        // On API 23 (M) and above, the method returns without touching storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }

        // MEDIA_MOUNTED means mounted with read and write access; in any other state nothing is
        // deleted and nothing is logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Timber.d("External storage is mounted, deleting the APK expansion files");

            File externalStoragePath = Environment.getExternalStorageDirectory();
            // The path is built as <external root>/Android/obb/<package name>.
            File obbFolder = new File(externalStoragePath.toString() + "/Android/obb/" + context.getPackageName());

            // If the OBB files exist, delete them and the folder
            if (obbFolder.exists()) {
                Timber.d("Found the APK expansion files folder: %s", obbFolder.getAbsolutePath());

                // listFiles returns null when the path is not a directory or cannot be read, so
                // the loop is guarded.
                File[] obbFiles = obbFolder.listFiles();
                if (obbFiles != null) {
                    for (File obb : obbFiles) {
                        Timber.d("Deleting the APK expansion file: %s", obb.getName());
                        obb.delete();
                    }
                } else {
                    Timber.d("No APK expansion files found or they can't be read");
                }

                Timber.d("Deleting the APK expansion files folder");
                // A directory delete only succeeds when it is empty, so the folder stays if any
                // file delete above failed; those results are not checked.
                obbFolder.delete();
            } else {
                Timber.d("No APK expansion files folder found, skipping deletion");
            }
        }
    }
}
