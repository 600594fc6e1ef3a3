/*
 * Shows one hero's reference screen and awards knowledge points the first time each section is
 * opened. The hero and a compare flag come from the arguments set by newInstance. onCreate loads
 * or creates the per-hero HeroKnowledge record and the user's total knowledge. onViewCreated
 * either hides the action areas for compare mode or wires each section's click handler. Most
 * handlers set a HeroKnowledge flag once and pass the award to processHeroKnowledgeUpdate, which
 * saves the record and shows a level-up dialog or a bonus toast; each handler then opens a dialog,
 * the host activity's screen or another activity, and logs an analytics event.
 */
package com.ralrilor.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import butterknife.BindView;

import com.ralrilor.android.activities.HeroBuildEditActivity;
import com.ralrilor.android.activities.HeroBuildViewActivity;
import com.ralrilor.android.activities.HeropediaActivity;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.core.UserKnowledgeEngine;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.HeropediaSkillsDialog;
import com.ralrilor.android.fragments.dialogs.UserLevelDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.HeroKnowledge;
import com.ralrilor.android.model.UserKnowledge;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.LastActions;
import com.ralrilor.android.utils.analytics.UserAction;

import javax.inject.Inject;

/**
 * Fragment with a hero info (biography, skills, talent trees, etc).
 *
 * @see HeropediaActivity
 */
public class HeropediaFragment extends BaseHeroCalculationFragment {
  public static final String TAG = HeropediaFragment.class.getSimpleName();

  @BindView(R.id.heropedia_top_stub) FrameLayout mHeropediaTopStub;
  @BindView(R.id.heropedia_actions_area) FrameLayout mHeropediaActionsArea;
  @BindView(R.id.biography) LinearLayout mBiography;
  @BindView(R.id.compare) LinearLayout mCompare;
  @BindView(R.id.add_build) LinearLayout mAddBuild;
  @BindView(R.id.hero_talents) ImageView mHeroTalents;
  @BindView(R.id.start_draft) ImageView mStartDraft;
  @BindView(R.id.recommended_build) ImageView mRecommendedBuild;
  @BindView(R.id.skills) LinearLayout mSkills;
  @BindView(R.id.counter_picker) LinearLayout mCounterPicker;
  @BindView(R.id.my_builds) LinearLayout mMyBuilds;

  @Inject HeroCpController mHeroCpController;
  @Inject HeroBuildController mHeroBuildController;
  @Inject HeroKnowledgeController mHeroKnowledgeController;
  @Inject UserKnowledgeEngine mUserKnowledgeEngine;

  /**
   * Host activity, cast in onAttach and cleared in onDetach; the click handlers and the level-up
   * dialog call through it, so they rely on the fragment being attached.
   */
  private HeropediaActivity mHeropediaActivity;
  private boolean mIsToCompare;
  /**
   * Per-hero record of which sections were opened; a flag earns points only the first time it is
   * set, because every handler checks it before awarding.
   */
  private HeroKnowledge mHeroKnowledge;
  /**
   * User's running knowledge total, computed by the engine in onCreate and then replaced locally
   * after each award rather than recomputed.
   */
  private UserKnowledge mUserKnowledge;

  @Override void inject(ApplicationComponent component) {
    component.inject(this);
  }

  /**
   * The argument keys "hero" and "isToCompare" must match the keys read back in onCreate and
   * onResume.
   */
  public static HeropediaFragment newInstance(Hero hero, boolean isToCompare) {
    Bundle args = new Bundle();
    args.putSerializable("hero", hero);
    args.putBoolean("isToCompare", isToCompare);
    HeropediaFragment fragment = new HeropediaFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mHero = (Hero) getArguments().getSerializable("hero");
    mIsToCompare = getArguments().getBoolean("isToCompare");
    // Computed before the hero check because processHeroKnowledgeUpdate, which may run a few lines
    // below, reads this value.
    mUserKnowledge = mUserKnowledgeEngine.calculate();
    // Without a hero the host is closed; onViewCreated repeats the check so that no listener is
    // set up against a null hero.
    if (mHero == null) {
      getActivity().finish();
    } else {
      mHeroBuild = new HeroBuild(mHero.alias);
      mHeroKnowledge = mHeroKnowledgeController.getHeroKnowledge(mHero.alias);
      // First visit to this hero: a new record is created, and the visit itself earns 10 points
      // and is saved at once, so later visits find the record and award nothing.
      if (mHeroKnowledge == null) {
        mHeroKnowledge = new HeroKnowledge(mHero.alias);
        processHeroKnowledgeUpdate(10);
      }
      playHeroSpawnSound();
    }
  }

  @Override public void onResume() {
    super.onResume();
    if (mHero == null && getArguments() != null) {
      mHero = (Hero) getArguments().getSerializable("hero");
    }
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host is not a HeropediaActivity; handlers call its methods
    // directly.
    mHeropediaActivity = (HeropediaActivity) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    mHeropediaActivity = null;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_heropedia, container, false);
  }

  @Override String getTitle() {
    // Empty title when no hero was supplied, since the activity is already being finished.
    return mHero == null ? "" : mHero.name;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mHero == null) {
      getActivity().finish();
      return;
    }

    // Compare mode sets no options menu, attaches no handlers and does not record the hero as last
    // visited.
    if (mIsToCompare) {
      handleCompareState();
    } else {
      setHasOptionsMenu(true);

      mBiography.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          // Biography, compare and skills each award 10 points once; add build, start draft and
          // recommended build award 20 each.
          if (!mHeroKnowledge.isBiography()) {
            mHeroKnowledge.setBiography(true);
            processHeroKnowledgeUpdate(10);
          }
          showHeroBioDialog();
          mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_HERO_BIO_DIALOG,
              "Heropedia");
        }
      });

      mCompare.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (!mHeroKnowledge.isCompare()) {
            mHeroKnowledge.setCompare(true);
            processHeroKnowledgeUpdate(10);
          }
          mHeropediaActivity.onCompareClicked(mHero);
          mAnalytics.trackUserAction(getContext(), UserAction.OPEN_HERO_COMPARISON, "Heropedia");
        }
      });

      mAddBuild.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (!mHeroKnowledge.isAddBuild()) {
            mHeroKnowledge.setAddBuild(true);
            processHeroKnowledgeUpdate(20);
          }
          addNewHeroBuild();
          mAnalytics.trackUserAction(getContext(), UserAction.OPEN_HEROBUILD_CREATION_FOR_HERO,
              "Heropedia");
        }
      });

      ImageLoader.loadHeropediaRoundedIcon(mHeroTalents, R.drawable.talent_tree_icon);
      // Talent tree, counter picker and my builds award no knowledge points; they only open their
      // target and log the action.
      mHeroTalents.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          mHeropediaActivity.showTalentTreeTooltipDialog(mHero.alias, null);
          mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_TALENT_TREE_DIALOG,
              "Heropedia");
        }
      });

      ImageLoader.loadHeropediaRoundedIcon(mStartDraft, R.drawable.start_draft_icon);
      mStartDraft.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (!mHeroKnowledge.isStartDraft()) {
            mHeroKnowledge.setStartDraft(true);
            processHeroKnowledgeUpdate(20);
          }
          mHeropediaActivity.onStartDraftClicked(mHero.alias);
          mAnalytics.trackUserAction(getContext(), UserAction.OPEN_START_DRAFT_FOR_HERO,
              "Heropedia");
        }
      });

      mCounterPicker.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          showCounterPickerDialog();
          mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_COUNTER_DESC_DIALOG,
              "Heropedia");
        }
      });

      ImageLoader.loadHeropediaRoundedIcon(mRecommendedBuild, R.drawable.recommended_build_icon);
      mRecommendedBuild.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (!mHeroKnowledge.isRecommended()) {
            mHeroKnowledge.setRecommended(true);
            processHeroKnowledgeUpdate(20);
          }
          openRecommendedHeroBuild(view);
          mAnalytics.trackUserAction(getContext(), UserAction.OPEN_RECOMMENDED_BUILD, "Heropedia");
        }
      });

      mSkills.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          if (!mHeroKnowledge.isSkills()) {
            mHeroKnowledge.setSkills(true);
            processHeroKnowledgeUpdate(10);
          }
          showSkillsDialog();
          mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_SKILLS_DIALOG, "Heropedia");
        }
      });

      mMyBuilds.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          mHeropediaActivity.onMyBuildsClicked(mHero.name);
          mAnalytics.trackUserAction(getContext(), UserAction.OPEN_MY_BUILDS_FOR_HERO, "Heropedia");
        }
      });

      // The hero is recorded as last visited only outside compare mode.
      LastActions.updateLastVisitedHeroAliases(getContext(), mHero.alias);
    }
  }

  @Override protected void initStaticUi() {
    super.initStaticUi();

    // Fires on every progress change, whether from the user or from code; the hero level is
    // updated before the recalculation runs so that it uses the new level.
    mLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateHeroLevel();
        calculateMechanicsAndUpdateUi();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
  }

  @Override protected String getScreenName() {
    // Compare mode reports its own screen name.
    return mIsToCompare ? "Heropedia compare" : "Heropedia";
  }

  private void addNewHeroBuild() {
    Intent intent = HeroBuildEditActivity.getStartingIntent(getContext(), mHero);
    // Started from the activity, so the result for request code 100 is delivered to the activity's
    // onActivityResult, not to this fragment's.
    getActivity().startActivityForResult(intent, 100);
  }

  private void showSkillsDialog() {
    HeropediaSkillsDialog dialog = HeropediaSkillsDialog.newInstance(mHero);
    dialog.show(getFragmentManager(), "");
  }

  private void showCounterPickerDialog() {
    // Only the hero's counter-picker data is passed; the remaining parameters are null or false,
    // and the first tab is shown.
    CounterPickerHeroDescDialog dialog = new CounterPickerHeroDescDialog();
    dialog.setParams(mHeroCpController.getHeroCpByAlias(mHero.alias),
        null, null, null, false, false, false);
    dialog.setTabKind(0);
    dialog.show(getFragmentManager(), "");
  }

  private void openRecommendedHeroBuild(View view) {
    Intent intent = new Intent(getActivity(), HeroBuildViewActivity.class);
    // The recommended build for this alias goes in the "heroBuild" extra; the new screen scales up
    // from the clicked view's full bounds, starting at its top-left corner.
    HeroBuild build = mHeroBuildController.getRecommendedHeroBuild(mHero.alias);
    intent.putExtra("heroBuild", build);
    Bundle options = ActivityOptionsCompat
        .makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight()).toBundle();
    ActivityCompat.startActivity(getActivity(), intent, options);
  }

  private void handleCompareState() {
    // Shows the build name and hides the toolbar, the top stub and the action area, so only the
    // hero data remains on screen for comparison.
    mHeroBuildName.setVisibility(View.VISIBLE);
    mToolbar.setVisibility(View.GONE);
    mHeropediaTopStub.setVisibility(View.GONE);
    mHeropediaActionsArea.setVisibility(View.GONE);
  }

  /**
   * Saves the knowledge record first, then adds the points. If the points still needed are at most
   * the award, a level-up dialog is shown; otherwise a toast is shown. For example, needing 8 with
   * an award of 10 gives the dialog, and needing 15 with an award of 10 gives the toast.
   */
  private void processHeroKnowledgeUpdate(int pointsToAdd) {
    mHeroKnowledgeController.saveHeroKnowledge(mHeroKnowledge);
    if (mUserKnowledge.getPointsToNextLevel() <= pointsToAdd) {
      mUserKnowledge = new UserKnowledge(mUserKnowledge.getTotalKnowledgePoints() + pointsToAdd);
      UserLevelDialog dialog = UserLevelDialog.newInstance(mUserKnowledge);
      dialog.show(mHeropediaActivity.getSupportFragmentManager(), UserLevelDialog.TAG);
    } else {
      mUserKnowledge = new UserKnowledge(mUserKnowledge.getTotalKnowledgePoints() + pointsToAdd);
      Toast.makeText(getContext(), getString(R.string.toast_knowledge_points_bonus, pointsToAdd),
          Toast.LENGTH_SHORT).show();
    }
  }
}
