/*
 * Copies a numbered background image from the app's assets into a wallpaper folder in internal
 * storage, then offers it to other apps through a chooser of ACTION_ATTACH_DATA handlers.
 * processImageAsWallpaper runs the copy and then the chooser step. The activity is held in a
 * static field that every helper reads and that is cleared afterwards, so the helpers only work
 * between those two assignments. Errors show a toast naming the UserAction and are reported
 * through the activity's trackUserAction, as success is.
 */
package com.ralrilor.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.ralrilor.android.R;
import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.utils.analytics.UserAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class WallpaperManager {
    /**
     * Set only while processImageAsWallpaper runs. It must be a BaseActivity, because
     * trackUserAction casts it.
     */
    private static Context context;

    /**
     * Copy wallpaper from assets to internal storage as wallpaper.jpg
     * invoke ACTION_ATTACH_DATA intent with chosen wallpaper from internal storage
     */
    public static void processImageAsWallpaper(int backgroundIndex, Context activityContext) {
        context = activityContext;
        copyWallpaperFromAssetsToInternalStorage(backgroundIndex);
        // Runs even when the copy reported an error. A failed copy leaves no wallpaper.jpg, and the
        // existence check there decides whether the chooser opens.
        callSetAsIntentWithWallpaperFromInternalStorage();
        context = null;
    }

    private static void copyWallpaperFromAssetsToInternalStorage(int backgroundIndex) {
        // Same directory that callSetAsIntentWithWallpaperFromInternalStorage builds its path
        // from, so the two paths must stay in step.
        File filesDir = new File(context.getFilesDir() + File.separator + "wallpaper");
        if (!filesDir.exists()) {
            if (!filesDir.mkdir()) {
                handleErrorCase(UserAction.WALLPAPER_ERROR_DIR);
            }
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            // Locale.US keeps %d as ASCII digits, e.g. backgroundIndex 12 gives
            // images/app_selection_backgrounds/12_bg.jpg.
            String filename = String.format(Locale.US, "images/app_selection_backgrounds/%d_bg.jpg", backgroundIndex);
            is = context.getResources().getAssets().open(filename, AssetManager.ACCESS_RANDOM);
            // FileOutputStream truncates any wallpaper.jpg left by an earlier call before writing.
            os = new FileOutputStream(new File(filesDir + File.separator + "wallpaper.jpg"));
            copyFile(is, os);
        } catch (Exception e) {
            // No earlier hero's image is left for the chooser.
            new File(filesDir + File.separator + "wallpaper.jpg").delete();
            handleErrorCase(UserAction.WALLPAPER_ERROR_COPY);
        } finally {
            // Runs whether or not the copy succeeded. Either stream may still be null if opening
            // the asset or the output file threw.
            IOUtils.closeSilently(is);
            IOUtils.closeSilently(os);
        }
    }

    private static void copyFile(InputStream is, OutputStream os) throws IOException {
        // Copies in chunks of up to 1024 bytes until read returns -1; a 2500-byte image can take
        // writes of 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
        }
    }

    private static void callSetAsIntentWithWallpaperFromInternalStorage() {
        File file = new File(context.getFilesDir()
                + File.separator + "wallpaper"
                + File.separator + "wallpaper.jpg");
        if (file.exists()) {
            // Success is recorded before the chooser opens, so it counts offers made, not
            // wallpapers actually set.
            trackUserAction(UserAction.WALLPAPER_APPLIED);
            // The authority must match a FileProvider the app registers, or getUriForFile rejects
            // it; the result is a content URI, not a file path.
            Uri uri = FileProvider.getUriForFile(context, "com.ralrilor.android.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // Lets whichever app is chosen read the content URI without the file being made
            // public.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(intent, "Set as:"));
        } else {
            handleErrorCase(UserAction.WALLPAPER_ERROR_FILE);
        }
    }

    private static void handleErrorCase(UserAction userAction) {
        // The toast shows the generic error string plus the constant name, e.g.
        // WALLPAPER_ERROR_COPY, not the readable label.
        Toast.makeText(context, context.getString(R.string.error) + "\n" + userAction.name(), Toast.LENGTH_SHORT).show();
        trackUserAction(userAction);
    }

    private static void trackUserAction(UserAction userAction) {
        ((BaseActivity) context).trackUserAction(userAction, "Background selection");
    }
}
