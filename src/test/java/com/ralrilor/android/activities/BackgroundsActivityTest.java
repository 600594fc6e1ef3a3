package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.ralrilor.android.Screens;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundsActivityTest {

    @Test
    public void setAsOffersTheWallpaperThroughTheFileProvider() {
        final BackgroundsActivity activity =
                Robolectric.buildActivity(BackgroundsActivity.class).setup().get();
        activity.findViewById(R.id.fab_apply_wallpaper).performClick();

        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        final Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
        final Uri uri = setAs.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ralrilor.android.fileprovider", uri.getAuthority());
    }
}
