/*
 * Shows a hero's computed stats for one build and lets the user change the level. Once the views
 * are bound, onViewCreated fills the fixed parts through initStaticUi: attribute icons, build
 * name, role icons, level bar and tap handlers. It then runs the mechanics engine on mHeroBuild
 * and writes the resulting Mechanics into the text views through updateUi. Subclasses change
 * mHeroBuild, for example through updateHeroLevel, and call calculateMechanicsAndUpdateUi to
 * refresh the numbers. The avatar TextureView reports its surface lifecycle here, and the surface
 * is handed to the media player manager for the hero video.
 */
package com.ralrilor.android.fragments;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.core.MechanicsEngine;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.dialogs.AttributesTooltipDialog;
import com.ralrilor.android.fragments.dialogs.HeroBioDialog;
import com.ralrilor.android.fragments.dialogs.RoleDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Mechanics;
import com.ralrilor.android.utils.StyledText;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * Subclasses must set mHero and mHeroBuild before onViewCreated runs; with no hero the screen
 * leaves immediately, and most methods here dereference both fields without checks.
 */
public abstract class BaseHeroCalculationFragment extends ToolbarFragment implements TextureView.SurfaceTextureListener {
    @Inject HeroController mHeroController;
    @Inject MechanicsEngine mMechanicsEngine;

    @BindView(R.id.hero_build_name) TextView mHeroBuildName;
    @BindView(R.id.hero_avatar_video) TextureView mTextureView;
    @BindView(R.id.hero_roles_container)LinearLayout mRolesGroup;

    @BindView(R.id.intelligence) TextView mIntelligence;
    @BindView(R.id.damage) TextView mDamage;
    @BindView(R.id.agility) TextView mAgility;
    @BindView(R.id.speed) TextView mSpeed;
    @BindView(R.id.strength) TextView mStrength;
    @BindView(R.id.armor) TextView mArmor;

    @BindView(R.id.tv_physical_ehp) TextView mPhysicalEhp;
    @BindView(R.id.tv_magical_ehp) TextView mMagicalEhp;
    @BindView(R.id.tv_dps) TextView mDps;

    @BindView(R.id.sb_level) SeekBar mLevelSeekBar;
    @BindView(R.id.tv_level_label) TextView mLevel;

    @BindView(R.id.tv_health) TextView mHealth;
    @BindView(R.id.tv_health_regen) TextView mHealthRegen;
    @BindView(R.id.tv_mana) TextView mMana;
    @BindView(R.id.tv_mana_regen) TextView mManaRegen;

    /**
     * mHeroBuild is the input to the engine and mMechanics holds the last result computed from it;
     * both are shared with subclasses.
     */
    protected HeroBuild mHeroBuild;
    protected Hero mHero;
    protected Mechanics mMechanics;

    @Override
    void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before the hero check; the surface callbacks repeat the mHero null check
        // themselves.
        mTextureView.setSurfaceTextureListener(this);

        if (mHero != null) {
            // initStaticUi must run before updateUi because updateUi overwrites the level bar's
            // secondary progress with a clamped value.
            initStaticUi();
            mMechanics = mMechanicsEngine.calculate(mHeroBuild);
            updateUi(mMechanics);
        } else {
            // With no hero there is nothing to compute or display, so the fragment closes itself
            // by going back.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (surface != null && mHero != null) {
            // Wraps the texture in a Surface so the media player manager can render the hero
            // avatar video, chosen by the hero alias, into this view.
            mMediaPlayerManager.displayHeroAvatar(new Surface(surface), mHero.alias);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) { }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player's surface is cleared before the texture goes away so it stops drawing into
        // it; returning true tells the TextureView to release the SurfaceTexture itself.
        mMediaPlayerManager.nullifyVideoMediaPlayerSurface();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) { }

    @Override
    protected Map<String, String> getScreenAttributes() {
        Map<String, String> attributes = new HashMap<>();
        // The map holds a single entry naming the current hero.
        attributes.put("Hero name", mHero.name);
        return attributes;
    }

    /**
     * Sets the parts of the screen that depend only on the hero and build, not on computed
     * mechanics. It can run again on the same views, so every step first resets or clears what an
     * earlier call set.
     */
    protected void initStaticUi() {
        // reset icon differences
        mAgility.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agility, 0, 0, 0);
        mIntelligence.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intelligence, 0, 0, 0);
        mStrength.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_strength, 0, 0, 0);

        // apply main attribute icons
        switch (mHero.mainAttribute) {
            case AGILITY:
                mAgility.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_agility_main, 0, 0, 0);
                break;
            case INTELLIGENCE:
                mIntelligence.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_intelligence_main, 0, 0, 0);
                break;
            case STRENGTH:
                mStrength.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_strength_main, 0, 0, 0);
                break;
        }

        String buildName = mHeroBuild.getName();
        // TextUtils.isEmpty covers both null and "", so an unnamed build shows the hero name
        // instead.
        mHeroBuildName.setText(TextUtils.isEmpty(buildName) ? mHero.name : buildName);

        // Tapping the avatar opens the bio dialog and plays the greeting sound together.
        mTextureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHeroBioDialog();
                playHeroSpawnSound();
            }
        });

        // Progress is zero-based while levels start at 1, so a max of 24 covers levels 1 to 25;
        // level 10 is progress 9.
        mLevelSeekBar.setMax(24);
        mLevelSeekBar.setProgress(mHeroBuild.getHeroLevel() - 1);
        // The secondary bar marks the highest level the item build reaches; updateUi later clamps
        // this to the current level.
        mLevelSeekBar.setSecondaryProgress(mHeroBuild.getItemBuildMaxHeroLevel() - 1);
        mLevel.setText(getString(R.string.label_level, mHeroBuild.getHeroLevel()));

        // Cleared first so a repeated call does not append a second set of role icons.
        mRolesGroup.removeAllViews();
        for (int i = 0; i < mHero.roles.size(); i++) {
            // Captured as final so each icon's click listener opens the dialog for its own role.
            final Hero.Role role = mHero.roles.get(i);
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are given in pixels, not dp.
            layoutParams.setMargins(2, 0, 2, 0);
            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(role.iconResId);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRoleTooltipDialog(role);
                }
            });
            mRolesGroup.addView(imageView);
        }

        // One listener serves all three derived stats and picks the explanation text by the id of
        // the tapped view.
        View.OnClickListener onTextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = null;
                switch (v.getId()) {
                    case R.id.tv_dps:
                        message = getString(R.string.toast_dps);
                        break;
                    case R.id.tv_magical_ehp:
                        message = getString(R.string.toast_magical_ehp);
                        break;
                    case R.id.tv_physical_ehp:
                        message = getString(R.string.toast_physical_ehp);
                        break;
                }
                Toast toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        };

        // Only these three views get the listener, so the switch above always finds a message.
        mPhysicalEhp.setOnClickListener(onTextClickListener);
        mMagicalEhp.setOnClickListener(onTextClickListener);
        mDps.setOnClickListener(onTextClickListener);
    }

    protected void playHeroSpawnSound() {
        mMediaPlayerManager.playHeroGreetingSound(mHero.alias);
    }

    /**
     * Recomputes from the current mHeroBuild and stores the result in mMechanics before redrawing;
     * call it after any change to the build.
     */
    protected void calculateMechanicsAndUpdateUi() {
        mMechanics = mMechanicsEngine.calculate(mHeroBuild);
        updateUi(mMechanics);
    }

    /**
     * Writes every computed value into its view. Item bonuses are appended in the bonus colour
     * only when positive, so damage 60 with bonus 12 reads "60 + 12" while a bonus of 0 shows just
     * "60".
     */
    protected void updateUi(Mechanics mechanics) {
        mLevel.setText(getString(R.string.label_level, mHeroBuild.getHeroLevel()));

        StyledText damageText = new StyledText();
        damageText.append(String.valueOf(mechanics.damage));
        if (mechanics.damageItemBonus > 0) {
            damageText.foreground(" + " + String.valueOf(mechanics.damageItemBonus),
                    ContextCompat.getColor(getContext(), R.color.attribute_item_bonus));
        }
        mDamage.setText(damageText);
        mSpeed.setText(String.valueOf(mechanics.speed));
        mStrength.setText(getStrengthText(mechanics));
        mIntelligence.setText(getIntelligenceText(mechanics));
        mAgility.setText(getAgilityText(mechanics));

        StyledText armorText = new StyledText();
        armorText.append(String.valueOf(mechanics.armor));
        if (mechanics.armorItemBonus > 0) {
            armorText.foreground(" + " + String.valueOf(mechanics.armorItemBonus),
                    ContextCompat.getColor(getContext(), R.color.attribute_item_bonus));
        }
        mArmor.setText(armorText);

        mPhysicalEhp.setText(String.valueOf(mechanics.physicalEhp));
        mMagicalEhp.setText(String.valueOf(mechanics.magicalEhp));
        mDps.setText(String.valueOf(mechanics.damagePerSecond));

        mHealth.setText(String.valueOf(mechanics.health));
        // Regeneration values are shown with a leading "+" as a per-tick gain.
        mHealthRegen.setText("+" + String.valueOf(mechanics.healthRegen));
        mMana.setText(String.valueOf(mechanics.mana));
        mManaRegen.setText("+" + String.valueOf(mechanics.manaRegen));

        mSpeed.setText(String.valueOf(mechanics.speed));

        // The marker never passes the current level: at level 10 with an item build reaching level
        // 15, min gives 10 and the progress is 9.
        mLevelSeekBar.setSecondaryProgress(Math.min(mHeroBuild.getHeroLevel(), mHeroBuild.getItemBuildMaxHeroLevel()) - 1);
    }

    /**
     * With an empty build, the hero's per-level strength gain is shown in amber; otherwise a
     * positive item bonus is shown in the bonus colour. The intelligence and agility variants
     * below follow the same rule.
     */
    protected StyledText getStrengthText(Mechanics mechanics) {
        StyledText strengthText = new StyledText();
        strengthText.append(String.valueOf(mechanics.strength));
        if (mHeroBuild.isEmpty()) {
            strengthText.foreground(" + " + String.valueOf(mHero.strengthLevelBonus),
                    ContextCompat.getColor(getContext(), R.color.material_amber_500));
        } else if (mechanics.strengthBonus > 0) {
            strengthText.foreground(" + " + String.valueOf(mechanics.strengthBonus),
                    ContextCompat.getColor(getContext(), R.color.attribute_item_bonus));
        }
        return strengthText;
    }

    protected StyledText getIntelligenceText(Mechanics mechanics) {
        StyledText intelligenceText = new StyledText();
        intelligenceText.append(String.valueOf(mechanics.intelligence));
        if (mHeroBuild.isEmpty()) {
            intelligenceText.foreground(" + " + String.valueOf(mHero.intelligenceLevelBonus),
                    ContextCompat.getColor(getContext(), R.color.material_amber_500));
        } else if (mechanics.intelligenceBonus > 0) {
            intelligenceText.foreground(" + " + String.valueOf(mechanics.intelligenceBonus),
                    ContextCompat.getColor(getContext(), R.color.attribute_item_bonus));
        }
        return intelligenceText;
    }

    protected StyledText getAgilityText(Mechanics mechanics) {
        StyledText agilityText = new StyledText();
        agilityText.append(String.valueOf(mechanics.agility));
        if (mHeroBuild.isEmpty()) {
            agilityText.foreground(" + " + String.valueOf(mHero.agilityLevelBonus),
                    ContextCompat.getColor(getContext(), R.color.material_amber_500));
        } else if (mechanics.agilityBonus > 0) {
            agilityText.foreground(" + " + String.valueOf(mechanics.agilityBonus),
                    ContextCompat.getColor(getContext(), R.color.attribute_item_bonus));
        }
        return agilityText;
    }

    /**
     * The tag check keeps repeated taps from stacking several copies of the same dialog; the two
     * methods below use the same guard.
     */
    protected void showAttributesTooltipDialog() {
        if (!isDialogShown(AttributesTooltipDialog.TAG)) {
            AttributesTooltipDialog.newInstance(mHero).show(getActivity().getSupportFragmentManager(), AttributesTooltipDialog.TAG);
        }
    }

    protected void showHeroBioDialog() {
        if (!isDialogShown(HeroBioDialog.TAG)) {
            HeroBioDialog.newInstance(mHero).show(getActivity().getSupportFragmentManager(), HeroBioDialog.TAG);
        }
    }

    protected void showRoleTooltipDialog(Hero.Role role) {
        if (!isDialogShown(RoleDialog.TAG)) {
            RoleDialog.newInstance(role).show(getActivity().getSupportFragmentManager(), RoleDialog.TAG);
        }
    }

    /**
     * Reads the new level from the seek bar using the same progress-plus-one mapping that
     * initStaticUi set up. It does not recompute, so callers must follow it with
     * calculateMechanicsAndUpdateUi.
     */
    protected void updateHeroLevel() {
        int newHeroLevel = mLevelSeekBar.getProgress() + 1;
        int currentHeroLevel = mHeroBuild.getHeroLevel();
        mHeroBuild.setHeroLevel(newHeroLevel);
        // Only lowering the level trims the skill build, so skill picks above the new level are
        // dropped; raising the level keeps every pick.
        if (newHeroLevel < currentHeroLevel) {
            mHeroBuild.trimSkillBuild();
        }
    }
}
