package com.ralrilor.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroDraftTrainer;
import com.makeramen.RoundedTransformationBuilder;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.IOException;
import java.util.Locale;

public final class ImageLoader {

    /**
     * Plain oval crop without a border, shared by all rounded loads.
     */
    private static final Transformation ROUNDED_TRANSFORMATION =
        new RoundedTransformationBuilder().oval(true).build();

    /**
     * Oval with a 2dp black border, used only for Invoker element icons.
     */
    private static final Transformation INVOKER_ELEMENT_ROUNDED_TRANSFORMATION =
        new RoundedTransformationBuilder().borderColor(Color.BLACK).borderWidthDp(2f).oval(true).build();

    /**
     * Built on first use by prepareHeroBuildAvatarTransformation; its border color is resolved
     * from the first Context passed and then reused.
     */
    private static Transformation avatarTransformation;

    /**
     * Each of these two is cached after the first call of its getter, one for custom heroes and
     * one for the rest.
     */
    private static Transformation cpBigAvatarTransformationCustom;
    private static Transformation cpBigAvatarTransformationNotCustom;
    /**
     * Created on the first widget action load and reused after that.
     */
    private static Transformation widgetActionTransformation;

    public static void loadUserPhotoImage(ImageView imageView, String photoUrl) {
        loadRoundedImage(imageView, photoUrl);
    }

    public static void loadUserLevelImage(ImageView imageView, int level) {
        // Locale.US keeps %d as ASCII digits whatever the device locale: level 3 gives
        // .../levels/level_icon3.png.
        loadRoundedImage(imageView,
            String.format(Locale.US, "file:///android_asset/images/levels/level_icon%d.png", level));
    }

    public static void loadHeroAvatar(ImageView imageView, String heroAlias) {
        Picasso.get()
            .load(String.format("file:///android_asset/images/heroes/%s_full.png", heroAlias))
            .into(imageView);
    }

    public static void loadHeroRoundedAvatar(ImageView imageView, String heroAlias) {
        loadRoundedImage(imageView, String.format("file:///android_asset/images/heroes/%s_full.png", heroAlias));
    }

    public static void loadHeroBuildHeroAvatar(Context context, ImageView imageView, String heroAlias) {
        // centerCrop needs a target size, which resizeDimen supplies here from the
        // hero_build_avatar_size dimension for both width and height.
        Picasso.get()
            .load(String.format("file:///android_asset/images/heroes/%s_full.png", heroAlias))
            .transform(prepareHeroBuildAvatarTransformation(context))
            .resizeDimen(R.dimen.hero_build_avatar_size, R.dimen.hero_build_avatar_size)
            .centerCrop()
            .into(imageView);
    }

    public static void loadHeroDraftTrainerHeroAvatar(Context context,
                                                      ImageView imageView,
                                                      HeroDraftTrainer heroDraftTrainer,
                                                      boolean showUsefulness) {
        // The border depends on the hero's usefulness (see
        // prepareHeroDraftTrainerAvatarTransformation), and a new transformation object is built
        // for every call.
        Picasso.get()
            .load(String.format("file:///android_asset/images/heroes/%s_full.png", heroDraftTrainer.heroCp.getAlias()))
            .transform(prepareHeroDraftTrainerAvatarTransformation(context, heroDraftTrainer, showUsefulness))
            .resizeDimen(R.dimen.hero_build_avatar_size, R.dimen.hero_build_avatar_size)
            .centerCrop()
            .into(imageView);
    }

    public static void loadHeroAvatarWithSaturation(ImageView imageView, String heroAlias, float saturation) {
        Picasso picasso = Picasso.get();

        // Both memory-cache read and write are skipped, so every call decodes and transforms the
        // bitmap again.
        picasso
            .load(String.format("file:///android_asset/images/heroes/%s_full.png", heroAlias))
            .transform(new GrayScaleTransformation(picasso, saturation))
            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(imageView);
    }

    public static void loadItemImage(ImageView imageView, String itemAlias) {
        loadSimpleImage(imageView, String.format("file:///android_asset/images/items/%s_lg.png", itemAlias));
    }

    public static void loadAbilityImage(ImageView imageView, String abilityAlias) {
        loadSimpleImage(imageView, String.format("file:///android_asset/images/abilities/%s_hp1.png", abilityAlias));
    }

    public static void loadTransparent(ImageView imageView) {
        // Loading the transparent color resource into the view replaces whatever it showed through
        // Picasso as well.
        Picasso.get().load(android.R.color.transparent).into(imageView);
    }

    public static void loadHeroCpAvatar(Context context, ImageView imageView, String heroAlias, boolean isCustom) {
        // The two cached transformations differ only in border color.
        Transformation transformation = isCustom
            ? getHeroCpAvatarCustomTransformation(context) : getHeroCpAvatarNotCustomTransformation(context);

        loadTransformedImage(imageView, String.format("file:///android_asset/images/heroes/%s_full.png", heroAlias),
            transformation);
    }

    public static void loadHeropediaRoundedIcon(ImageView imageView, int iconResId) {
        // Takes a drawable resource id rather than an asset path, then crops it to an oval sized
        // to the view.
        Picasso
            .get()
            .load(iconResId)
            .transform(ROUNDED_TRANSFORMATION)
            .fit()
            .centerCrop()
            .into(imageView);
    }

    public static void loadInvokerElement(ImageView imageView, String elementAlias, boolean colored) {
        Picasso picasso = Picasso.get();

        RequestCreator requestCreator = picasso
            .load(String.format("file:///android_asset/images/abilities/%s_hp1.png", elementAlias))
            .transform(INVOKER_ELEMENT_ROUNDED_TRANSFORMATION);

        // Picasso applies transformations in the order added, so the grayscale runs on the already
        // bordered oval; saturation 0 removes all color.
        if (!colored) {
            requestCreator.transform(new GrayScaleTransformation(picasso, 0));
        }

        requestCreator.into(imageView);
    }

    public static void loadInvokerAbility(ImageView imageView, String abilityAlias, boolean colored) {
        Picasso picasso = Picasso.get();

        RequestCreator requestCreator = picasso
            .load(String.format("file:///android_asset/images/abilities/%s_hp1.png", abilityAlias));

        // Same grayscale step as for elements, but on the unrounded icon.
        if (!colored) {
            requestCreator.transform(new GrayScaleTransformation(picasso, 0));
        }

        requestCreator.into(imageView);
    }

    public static void loadAppSelectionBackground(Context context, ImageView imageView, int backgroundIndex) {
        // Index 2 gives .../app_selection_backgrounds/2_bg.jpg; the context parameter is not read.
        Picasso.get()
            .load(String.format(Locale.US, "file:///android_asset/images/app_selection_backgrounds/%d_bg.jpg", backgroundIndex))
            .into(imageView);
    }

    public static void loadBackgroundThumbnail(Context context, ImageView imageView, int thumbnailIndex, boolean colored) {
        Picasso picasso = Picasso.get();

        RequestCreator requestCreator = picasso
            .load(String.format(Locale.US, "file:///android_asset/images/background_thumbnails/%d_tn.jpg", thumbnailIndex));

        // Uncolored thumbnails get saturation 0, colored ones are left as decoded.
        if (!colored) {
            requestCreator.transform(new GrayScaleTransformation(picasso, 0));
        }

        requestCreator.into(imageView);
    }

    private static void loadSimpleImage(ImageView imageView, String imagePath) {
        Picasso.get().load(imagePath).into(imageView);
    }

    private static void loadRoundedImage(ImageView imageView, String imagePath) {
        loadTransformedImage(imageView, imagePath, ROUNDED_TRANSFORMATION);
    }

    /**
     * fit() waits until the view is measured and scales to its size; Picasso does that resize and
     * centerCrop before running the custom transformation.
     */
    private static void loadTransformedImage(ImageView imageView, String imagePath, Transformation transformation) {
        Picasso
            .get()
            .load(imagePath)
            .transform(transformation)
            .fit()
            .centerCrop()
            .into(imageView);
    }

    /**
     * Picasso sets the bitmap on view layoutViewId inside remoteViews and updates the app widgets
     * whose ids are in the array, here imageViewId alone; RemoteViews targets take no fit(), so
     * icons keep their source size.
     */
    public static void loadWidgetAction(String actionName, RemoteViews remoteViews, int layoutViewId, int imageViewId) {
        Picasso.get()
            .load(String.format("file:///android_asset/images/widget/action_icons/%s.png", actionName))
            .transform(prepareWidgetActionTransformation())
            .into(remoteViews, layoutViewId, new int[] {imageViewId});
    }

    /**
     * Same target handling as loadWidgetAction, without the oval crop.
     */
    public static void loadWidgetNoTransformation(String actionName, RemoteViews remoteViews, int layoutViewId, int imageViewId) {
        Picasso.get()
            .load(String.format("file:///android_asset/images/widget/action_icons/%s.png", actionName))
            .into(remoteViews, layoutViewId, new int[] {imageViewId});
    }

    /**
     * Backgrounds load from the widget/backgrounds folder with the same RemoteViews target
     * handling.
     */
    public static void loadWidgetBackground(String backgroundName, RemoteViews remoteViews, int layoutViewId, int imageViewId) {
        Picasso.get()
            .load(String.format("file:///android_asset/images/widget/backgrounds/%s.png", backgroundName))
            .into(remoteViews, layoutViewId, new int[] {imageViewId});
    }

    private static Transformation prepareHeroBuildAvatarTransformation(Context context) {
        // Built only on the first call; later calls ignore the given context and return the cached
        // instance.
        if (avatarTransformation == null) {
            avatarTransformation = new RoundedTransformationBuilder()
                .borderColor(ContextCompat.getColor(context, R.color.primary_light))
                .borderWidthDp(3f)
                .oval(true)
                .build();

        }
        return avatarTransformation;
    }

    private static Transformation prepareHeroDraftTrainerAvatarTransformation(Context context,
                                                                              HeroDraftTrainer draftTrainer,
                                                                              boolean showUsefulness) {
        // Usefulness only counts when shown; otherwise the border stays 2dp wide in the secondary
        // color.
        int usefulness = showUsefulness ? draftTrainer.getUsefulness() : 0;

        int colorResId = R.color.secondary;
        if (showUsefulness) {
            if (usefulness > 0) {
                colorResId = R.color.radiant_color;
            } else if (usefulness < 0) {
                colorResId = R.color.dire_color;
                // Negative usefulness picks the dire color and is made positive, so the width
                // grows with its size on either side.
                usefulness *= -1;
            }
        }

        // usefulness / 2 is integer division before adding to 2f: 5 or -5 gives 2 + 2 = 4dp, while
        // 1 gives 2dp.
        return new RoundedTransformationBuilder()
            .borderColor(ContextCompat.getColor(context, colorResId))
            .borderWidthDp(2f + usefulness / 2)
            .oval(true)
            .build();
    }

    @SuppressWarnings("ConstantConditions")
    private static Transformation getHeroCpAvatarCustomTransformation(Context context) {
        // The result is written back, so the transformation is only built on the first call for
        // each flag.
        cpBigAvatarTransformationCustom = prepareHeroCpAvatarTransformation(context, cpBigAvatarTransformationCustom, true);
        return cpBigAvatarTransformationCustom;
    }

    @SuppressWarnings("ConstantConditions")
    private static Transformation getHeroCpAvatarNotCustomTransformation(Context context) {
        cpBigAvatarTransformationNotCustom = prepareHeroCpAvatarTransformation(context, cpBigAvatarTransformationNotCustom, false);
        return cpBigAvatarTransformationNotCustom;
    }

    /**
     * Returns the passed transformation if it is already set. Otherwise it builds one whose border
     * color, resolved once, marks whether the hero is custom.
     */
    private static Transformation prepareHeroCpAvatarTransformation(Context context,
                                                                    Transformation transformation,
                                                                    boolean isCustom) {
        if (transformation != null) {
            return transformation;
        }

        int borderColor = isCustom
            ? ContextCompat.getColor(context, R.color.accent_dark) : ContextCompat.getColor(context, R.color.primary_dark);

        return new RoundedTransformationBuilder()
            .borderColor(borderColor)
            .borderWidthDp(3f)
            .oval(true)
            .build();
    }


    private static Transformation prepareWidgetActionTransformation() {
        if (widgetActionTransformation == null) {
            // No border color is set, so the builder's default color is drawn at 3dp.
            widgetActionTransformation = new RoundedTransformationBuilder()
                .borderWidthDp(3f)
                .oval(true)
                .build();
        }
        return widgetActionTransformation;
    }

    /**
     * Takes a saturation and produces a new bitmap with the same size and config as the source.
     */
    private static final class GrayScaleTransformation implements Transformation {
        private final Picasso mPicasso;
        private final float mSaturation;

        GrayScaleTransformation(Picasso picasso, float saturation) {
            mPicasso = picasso;
            mSaturation = saturation;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            // Returning a new bitmap means the source must be recycled before returning, which
            // Picasso checks; that happens below.
            Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), source.getConfig());
            Bitmap noise;

            try {
                // The blocking get() runs on Picasso's worker thread, where transform is called,
                // and an IOException here becomes a RuntimeException.
                noise = mPicasso.load(R.drawable.noise).get();
            } catch (IOException e) {
                throw new RuntimeException("Failed to apply transformation! Missing resource.");
            }

            BitmapShader shader = new BitmapShader(noise, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 gives grayscale, and 1 leaves colors unchanged.
            cm.setSaturation(mSaturation);

            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(cm);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColorFilter(colorFilter);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(source, 0, 0, paint);
            // Second pass: with the filter cleared, the repeating noise shader fills the whole
            // canvas and is multiplied into the drawn image.
            paint.setColorFilter(null);
            paint.setShader(shader);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
            canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), paint);

            // Both inputs are recycled, and noise is loaded again on every transform call.
            source.recycle();
            noise.recycle();

            return bitmap;
        }

        @Override
        public String key() {
            // The key includes saturation, so Picasso caches results for different saturation
            // values separately.
            return "grayscaleTransformation(" + mSaturation + ")";
        }
    }
}
