package com.ralrilor.android;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.db.DatabaseHelper;
import com.ralrilor.android.utils.DraftTrainerTeamPickGenerator;
import com.ralrilor.android.utils.TeamStatisticsUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;

/**
 * The app as Android starts it in a new process. Robolectric runs every test in one JVM, so the
 * statics a new process starts without are cleared, and the manifest's content provider that
 * Robolectric does not create is installed before the app's own onCreate, as Android does.
 */
public class FreshProcessApplication extends BuilDota2Application {

    @Override
    public void onCreate() {
        clear(DatabaseHelper.class, "instance");
        clear(LocalBroadcastManager.class, "mInstance");
        clear(Picasso.class, "singleton");
        clear(DraftTrainerTeamPickGenerator.class, "allHeroesCp");
        clear(TeamStatisticsUtils.class, "lastTeamPick");
        new PicassoProvider().attachInfo(this, null);
        super.onCreate();
    }

    private static void clear(Class<?> owner, String name) {
        try {
            final Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
