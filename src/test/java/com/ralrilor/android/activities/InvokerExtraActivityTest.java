/*
 * Checks the Invoker screen reached from the recommended Invoker build's skills tab: tapping an
 * element should light the spells it can invoke. Whether a spell is lit is read from the colour of
 * its picture's centre pixel, which needs the native graphics mode to draw real bitmaps.
 */
package com.ralrilor.android.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ralrilor.android.Screens;
import com.ralrilor.android.fragments.AppGraph;
import com.ralrilor.android.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvokerExtraActivityTest {


    @Test
    public void elementsLightUpTheSpellsTheyInvoke() throws Exception {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeroBuildViewActivity.class)
                .putExtra("heroBuild", AppGraph.heroBuildController().getRecommendedHeroBuild("invoker"));
        final HeroBuildViewActivity build =
                Robolectric.buildActivity(HeroBuildViewActivity.class, intent).setup().get();
        Screens.tapText(build.getWindow().getDecorView(), build.getString(R.string.tab_skills));
        ShadowLooper.idleMainLooper();
        Screens.tapText(build.findViewById(R.id.abilities_grid), build.getString(R.string.ly_invoke));

        final Activity invoker = Screens.followNextStartedActivity();
        assertEquals(invoker.getString(R.string.screen_invoker_extra), invoker.getTitle());
        invoker.findViewById(R.id.exort).performClick();
        // The picture may not be set yet, so the check repeats until lit gives TRUE rather than
        // null.
        Screens.waitFor(() -> lit(invoker, R.id.sun_strike) == Boolean.TRUE);
        assertEquals(Boolean.FALSE, lit(invoker, R.id.chaos_meteor));
        // Adding wex lights chaos meteor and EMP as well, while cold snap stays grey.
        invoker.findViewById(R.id.wex).performClick();
        Screens.waitFor(() -> lit(invoker, R.id.chaos_meteor) == Boolean.TRUE);
        assertEquals(Boolean.TRUE, lit(invoker, R.id.emp));
        assertEquals(Boolean.FALSE, lit(invoker, R.id.cold_snap));
    }

    /** A lit spell shows its picture in colour, an unlit one in grey; null until it shows. */
    private static Boolean lit(Activity activity, int spell) {
        final ImageView picture = (ImageView) activity.findViewById(spell).findViewById(R.id.picture);
        // Anything other than a bitmap means the picture is not shown yet, and null keeps a
        // waiting check polling.
        if (!(picture.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        final Bitmap bitmap = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        final int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Only the centre pixel is read: equal red, green and blue counts as grey, so
        // (128,128,128) gives false and (200,80,40) gives true.
        return Color.red(pixel) != Color.green(pixel) || Color.green(pixel) != Color.blue(pixel);
    }
}
