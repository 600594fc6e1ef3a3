/*
 * Walks through the app screen by screen, as a user would. It starts the launcher activity and,
 * for each screen, lets it run, prints its visible texts and saves a PNG when it shows content.
 * Then it runs any sync the app requested and follows the next activity the app started, stopping
 * when none is started within the wait. The syncsRun field carries across rounds, so each
 * requested sync runs once.
 */
package com.ralrilor.android;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilor.android.activities.LoginActivity;
import com.ralrilor.android.sync.AccountUtils;
import com.ralrilor.android.sync.SyncAdapter;
import com.ralrilor.android.sync.SyncStatus;
import com.ralrilor.server.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a user would: run with mvn -B test -Dtest=AppLauncher. The app talks to the
 * server stand-in, started here unless -Dralrilor.server.url names one. With -Dsignin=google the
 * login screen gets the answer the Google sign-in library gives for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * The number of sync requests already run; a new request lifts the shadow's syncRequests count
     * above this.
     */
    private int syncsRun;

    @Test
    public void start() throws Exception {
        // A server is created only when no url property is set, and only that server is stopped at
        // the end.
        final AppServer server = System.getProperty("ralrilor.server.url") == null ? new AppServer(0) : null;
        if (server != null) {
            System.setProperty("ralrilor.server.url", server.url());
        }
        System.out.println("Server: " + System.getProperty("ralrilor.server.url"));
        final Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first MAIN/LAUNCHER activity of this package; get(0) throws if the manifest
        // declares none.
        final ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
                .setup().get();
        final File dir = new File(System.getProperty("user.dir"), "target/screens");
        dir.mkdirs();
        // n rises only when a screen is saved, so file numbers stay consecutive even when an empty
        // activity is skipped.
        for (int n = 1; ; ) {
            settle(30);
            // An activity that hands over before it shows anything is only followed.
            if (((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0) {
                show(activity, dir, n++);
            }
            if (activity instanceof LoginActivity && "google".equals(System.getProperty("signin"))) {
                Screens.answerGoogleSignIn((LoginActivity) activity, "\"tokenId\":\"signed-in\",");
            }
            runRequestedSync();
            // Waits up to 500 one-round settles for the app to start another activity. peek leaves
            // the intent in place for followNextStartedActivity to take.
            for (int i = 0; i < 500 && next() == null; i++) {
                settle(1);
            }
            // Nothing started within the wait ends the walk.
            if (next() == null) {
                if (server != null) {
                    server.stop();
                }
                return;
            }
            activity = Screens.followNextStartedActivity();
        }
    }

    private static void show(Activity activity, File dir, int n) throws Exception {
        final String name = activity.getClass().getSimpleName();
        final View decor = activity.getWindow().getDecorView();
        System.out.println("== Screen " + n + ": " + name);
        printTexts(decor);
        final Bitmap bitmap = Bitmap.createBitmap(
                decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, the third saved screen of LoginActivity becomes 03-LoginActivity.png.
        final File png = new File(dir, String.format("%02d-%s.png", n, name));
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot: " + png);
    }

    /** Does the sync framework's part: runs the sync that the app asked for, as it would. */
    private void runRequestedSync() {
        final Application app = RuntimeEnvironment.getApplication();
        final Account account = AccountUtils.getAccount(app);
        final String authority = "com.ralrilor.android.lite.provider";
        // Runs a sync only when the app has asked for more syncs on this account and authority
        // than have been run so far.
        if (account != null && ShadowContentResolver.getStatus(account, authority, true).syncRequests > syncsRun) {
            syncsRun++;
            final SyncResult result = new SyncResult();
            // A fresh adapter runs the sync on this thread, with empty extras and no provider
            // client, and fills result with its counts.
            new SyncAdapter(app, true).onPerformSync(account, new Bundle(), authority, null, result);
            System.out.println("== Sync: status " + SyncStatus.getSyncStatus(app) + ", " + result);
        }
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** Lets the app run for rounds of 10 ms: the main looper, its clock and background tasks. */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            // Each round moves the looper's clock on by 10 ms and sleeps 10 ms of real time, so
            // background threads can post their results; 30 rounds is about 300 ms.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /**
     * Depth-first: a view that is not VISIBLE skips its whole subtree, and only non-empty TextView
     * texts (buttons included) are printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
