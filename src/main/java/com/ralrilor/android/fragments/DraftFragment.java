/*
 * Runs a ten-slot hero draft screen where slots 1 to 5 form one team and slots 6 to 10 the other.
 * Picks live in mTeamPick, keyed by slot number, and mSelectedPlayerIndex names the slot that the
 * next add or remove acts on. Tapping a slot does one of three things: it opens a pick dialog,
 * opens a description dialog, or highlights the slot. Each pick or removal redraws slot pictures,
 * rebuilds four suggestion rows from the picked heroes' relation lists, marks related heroes in
 * other slots, and recomputes team statistics. A toggle button swaps the suggestion rows for a
 * tabbed pager with one quick-selection page per attribute, and the back key swaps them back.
 */
package com.ralrilor.android.fragments;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrilor.android.activities.ShopAdvertActivity;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Attribute;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;
import com.ralrilor.android.model.TeamCompareResult;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.TeamStatisticsUtils;
import com.ralrilor.android.utils.UnlockerUtils;
import com.ralrilor.android.utils.ZoomOutPageTransformer;
import com.ralrilor.android.utils.analytics.UserAction;
import com.ralrilor.android.views.HeroCounterFrameLayout;
import com.ralrilor.android.views.ViewPagerNoAutofill;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;
import timber.log.Timber;

public class DraftFragment extends BaseFragment {

    public static final String TAG = DraftFragment.class.getSimpleName();

    @Inject
    HeroCpController mHeroCpController;

    @Inject
    MediaPlayerManager mMediaPlayerManager;

    @BindView(R.id.pager)
    ViewPagerNoAutofill mPager;

    @BindView(R.id.tabs)
    TabLayout mTabs;

    @BindView(R.id.draft_quick_selection)
    View mDraftQuickSelection;

    @BindView(R.id.quick_selection_v_container)
    View mQuickSelectionContainer;

    @BindView(R.id.ally_counters)
    TextView mYourPickCounters;

    @BindView(R.id.ally_combos)
    TextView mYourPickCombos;

    @BindView(R.id.ally_win_rate)
    TextView mYourTeamWinRate;

    @BindView(R.id.enemy_counters)
    TextView mEnemyPickCounters;

    @BindView(R.id.enemy_combos)
    TextView mEnemyPickCombos;

    @BindView(R.id.enemy_win_rate)
    TextView mEnemyTeamWinRate;

    @BindView(R.id.extra_rows_container)
    View mExtraRowsContainer;

    /**
     * Page order of the quick-selection pager. The adapter's page count is this array's length,
     * three, and each page's title comes from the attribute's text resource.
     */
    private static final Attribute[] ATTRIBUTES = new Attribute[] {
            Attribute.STRENGTH,
            Attribute.AGILITY,
            Attribute.INTELLIGENCE
    };

    /**
     * Entry 0 is unused, so slot numbers 1 to 10 index the array directly, as in
     * PLAYER_IDS[mSelectedPlayerIndex].
     */
    private static final int[] PLAYER_IDS = new int[]{
            0,
            R.id.player1,
            R.id.player2,
            R.id.player3,
            R.id.player4,
            R.id.player5,
            R.id.player6,
            R.id.player7,
            R.id.player8,
            R.id.player9,
            R.id.player10,
    };

    /**
     * Indexed by slot number like PLAYER_IDS. The visibility of the view at each index is read
     * back by isSelectedPlayerActive as the slot's highlighted state.
     */
    private static final int[] PLAYER_ACTIVE_BORDER_IDS = new int[] {
            0,
            R.id.player1_active_border,
            R.id.player2_active_border,
            R.id.player3_active_border,
            R.id.player4_active_border,
            R.id.player5_active_border,
            R.id.player6_active_border,
            R.id.player7_active_border,
            R.id.player8_active_border,
            R.id.player9_active_border,
            R.id.player10_active_border,
    };

    /**
     * Loaded once in onCreate and handed to the pick dialog as the full choice list.
     */
    private List<HeroCp> mAllHeroes;

    /**
     * A missing key means an empty slot. The same map instance is passed to the dialogs and to
     * DraftTrainerFragment. Because the fragment instance survives view recreation, the map keeps
     * the picks when setupTeams redraws them.
     */
    private HashMap<Integer, HeroCp> mTeamPick = new HashMap<>();

    /**
     * Null when no slot is selected. It is set from a slot's tag in pickHero or by the free-slot
     * search, and it is cleared by removeHeroFromTeam and showHeroCounterDescDialog.
     */
    private Integer mSelectedPlayerIndex;

    /**
     * Consumed once by handleEnterFromHeropedia, which sets it back to null.
     */
    private String mInitHeroAlias;

    /**
     * Starts false, so the first handleViewsForQuickSelection call in onViewCreated shows the
     * suggestion rows and hides the pager.
     */
    private boolean isQuickSelectionActive;

    /**
     * The "heroAlias" key must match the one read in onCreate. A null alias stores no pre-pick.
     */
    public static DraftFragment newInstance(String heroAlias) {
        DraftFragment draftFragment = new DraftFragment();
        Bundle args = new Bundle();
        args.putString("heroAlias", heroAlias);
        draftFragment.setArguments(args);
        return draftFragment;
    }

    /**
     * Heroes are loaded before the view exists because pickHero hands them to the dialog.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMediaPlayerManager.playNavigationSound("start_draft_enter");
        mAllHeroes = mHeroCpController.getAllHeroCps();
        if (getArguments() != null) {
            mInitHeroAlias = getArguments().getString("heroAlias");
        }

        // When locked, the advert activity is started, but this fragment still finishes its own
        // setup.
        if (UnlockerUtils.isLocked(getActivity())) {
            getActivity().startActivity(ShopAdvertActivity.getStartingIntent(getActivity(), false));
            mAnalytics.trackUserAction(getContext(), UserAction.ENTER_BY_DRAFT_OPEN, "Advert screen");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_draft, container, false);
    }

    /**
     * Order matters here. Statistics are filled first, then the optional pre-pick is added, which
     * already needs the view for its rows and icons. setupTeams then redraws any picks kept from
     * an earlier view, and setContainers rebuilds every suggestion row from the final map.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updateTeamsStatistics();

        handleEnterFromHeropedia();
        handleDraftQuickSelectionButton();
        handleBackButtonPressed();
        handleViewsForQuickSelection();
        setupTeams();
        setupViewPager();
        setupTabs();

        setContainers();
    }

    public Integer getSelectedPlayerIndex() {
        return mSelectedPlayerIndex;
    }

    /**
     * Each slot view's tag must be its slot number as text, because it is parsed straight into the
     * selected index.
     */
    @OnClick({ R.id.player1, R.id.player2, R.id.player3, R.id.player4, R.id.player5,
            R.id.player6, R.id.player7, R.id.player8, R.id.player9, R.id.player10 })
    public void pickHero(View v) {
        mSelectedPlayerIndex = Integer.parseInt(v.getTag().toString());

        // An empty slot opens the pick dialog, and the dialog receives the current map. A filled,
        // highlighted slot opens its hero's description. A filled slot that is not highlighted
        // gets highlighted.
        if (mTeamPick == null || mTeamPick.get(mSelectedPlayerIndex) == null) {
            CounterPickerHeroPickDialog counterPickerHeroPickDialog = new CounterPickerHeroPickDialog();
            counterPickerHeroPickDialog.setAllHeroes(mAllHeroes);
            counterPickerHeroPickDialog.setAlreadyPicked(mTeamPick);
            counterPickerHeroPickDialog.show(getFragmentManager(), "");
        } else if (isSelectedPlayerActive()) {
            CounterPickerHeroDescDialog counterPickerHeroDescDialog = new CounterPickerHeroDescDialog();
            counterPickerHeroDescDialog.setParams(mTeamPick.get(mSelectedPlayerIndex), null, null,
                    mTeamPick, true, false, true);
            counterPickerHeroDescDialog.show(getFragmentManager(), "");
        } else {
            handleHeroActivation();
        }
    }

    /**
     * Precondition: mSelectedPlayerIndex names the target slot. The map is updated first because
     * the rows, the relation icons and the statistics below all read it. An existing hero in that
     * slot is replaced.
     */
    public void addHeroToTeam(HeroCp hero) {
        mTeamPick.put(mSelectedPlayerIndex, hero);
        addHeroIcon(hero, mSelectedPlayerIndex);
        setContainers();
        handleHeroActivation();
        updateTeamsStatistics();
    }

    public void addHeroToConcreteTeam(HeroCp hero, boolean teamGroup1) {
        // The current selection is kept only if it lies in the requested team (1-5 or 6-10).
        // Otherwise the first empty slot of that team is chosen. If the team is full, nothing is
        // added.
        if(mSelectedPlayerIndex == null
                || (teamGroup1 && mSelectedPlayerIndex > 5)
                || (!teamGroup1 && mSelectedPlayerIndex < 6)) {
            // Example: teamGroup1 is false and slot 3 is selected, so the search runs over slots 6
            // to 10. If all five are filled the index becomes null and the hero is dropped.
            setSelectedPlayerIndexToFreeSlot(teamGroup1);
        }
        if (mSelectedPlayerIndex != null) {
            addHeroToTeam(hero);
        }
    }

    /**
     * Does nothing for an empty or null selection, since HashMap.get(null) finds no hero.
     * Otherwise it clears all highlights and overlays, then animates this slot's border. It marks
     * teammates in the hero's friends list, and marks opponents in its enemies and victims lists.
     */
    public void handleHeroActivation() {
        if (mTeamPick.get(mSelectedPlayerIndex) != null) {
            cleanAllPlayerBordersAndIcons();
            startActiveBorderAnimation();
            handlePlayerComboIcons();
            handlePlayerEnemyIcons();
            handlePlayerVictimIcons();
        }
    }

    /**
     * removeHeroIcon reads the selected index, so the index is cleared only after the icon is
     * removed.
     */
    public void removeHeroFromTeam() {
        if (mSelectedPlayerIndex != null) {
            mTeamPick.remove(mSelectedPlayerIndex);
            removeHeroIcon();
            mSelectedPlayerIndex = null;
            setContainers();
            updateTeamsStatistics();
        }
    }

    @Override
    void inject(ApplicationComponent applicationComponent) {
        applicationComponent.inject(this);
    }

    /**
     * Redraws pictures for picks already in the map, which matters when the view is recreated on
     * return from the back stack.
     */
    private void setupTeams() {
        for (int i = 1; i <= 10; i++) {
            if (mTeamPick.get(i) != null)
                addHeroIcon(mTeamPick.get(i), i);
        }
    }

    private void setupViewPager() {
        // The child fragment manager makes the attribute pages belong to this fragment rather than
        // to the activity.
        mPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());
    }

    private void setupTabs() {
        // Linking tabs to the pager is deferred until the tabs have been laid out. The listener
        // removes itself, so the link is made only once.
        if (ViewCompat.isLaidOut(mTabs)) {
            mTabs.setupWithViewPager(mPager);
        } else {
            mTabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    mTabs.setupWithViewPager(mPager);
                    mTabs.removeOnLayoutChangeListener(this);
                }
            });
        }
    }

    /**
     * Recomputed from the whole map on every change, with no incremental state. Win rates are
     * shown with a "%" suffix.
     */
    private void updateTeamsStatistics() {
        TeamCompareResult result = TeamStatisticsUtils.getTeamCompareResult(mTeamPick);

        mYourPickCounters.setText(String.valueOf(result.getYourTeamCountersCount()));
        mEnemyPickCounters.setText(String.valueOf(result.getEnemyTeamCountersCount()));

        mYourPickCombos.setText(String.valueOf(result.getYourTeamCombosCount()));
        mEnemyPickCombos.setText(String.valueOf(result.getEnemyTeamCombosCount()));

        mYourTeamWinRate.setText(result.getYourTeamWinRate() + "%");
        mEnemyTeamWinRate.setText(result.getEnemyTeamWinRate() + "%");
    }

    private void handleDraftQuickSelectionButton() {
        mDraftQuickSelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipping the flag before calling handleViewsForQuickSelection decides which
                // container slides in. The button is rotated 180 degrees while the pager is shown.
                isQuickSelectionActive = !isQuickSelectionActive;
                handleViewsForQuickSelection();
                mDraftQuickSelection.animate().rotation(isQuickSelectionActive ? 180.0F : 0.0F).start();
                mAnalytics.trackUserAction(getContext(), UserAction.TOGGLE_DRAFT_QUICK_SELECTION, getScreenName());
            }
        });

        // draw attention to button
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        mDraftQuickSelection.startAnimation(shakeAnimation);
    }

    private void handleBackButtonPressed() {
        // The root view must be focusable and focused to receive key events at all.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only to close the pager. Returning false otherwise leaves back
                // handling to the activity.
                if (keyCode == KeyEvent.KEYCODE_BACK && isQuickSelectionActive) {
                    isQuickSelectionActive = false;
                    handleViewsForQuickSelection();
                    return true;
                }
                return false;
            }
        });
    }

    private void handleViewsForQuickSelection() {
        FragmentActivity context = getActivity();

        Animation slideRightMainHero = AnimationUtils.loadAnimation(context, R.anim.slide_right_main_hero);
        Animation slideLeftMainHero = AnimationUtils.loadAnimation(context, R.anim.slide_left_main_hero);
        Animation slideRightSubHero = AnimationUtils.loadAnimation(context, R.anim.slide_right_sub_hero);
        Animation slideLeftSubHero = AnimationUtils.loadAnimation(context, R.anim.slide_left_sub_hero);

        // Each container is animated and its visibility is set in the same call, so exactly one of
        // the two is visible after every toggle.
        if (isQuickSelectionActive) {
            mExtraRowsContainer.startAnimation(slideLeftMainHero);
            mExtraRowsContainer.setVisibility(View.GONE);
            mQuickSelectionContainer.setVisibility(View.VISIBLE);
            mQuickSelectionContainer.startAnimation(slideLeftSubHero);
        } else {
            mQuickSelectionContainer.startAnimation(slideRightSubHero);
            mQuickSelectionContainer.setVisibility(View.GONE);
            mExtraRowsContainer.setVisibility(View.VISIBLE);
            mExtraRowsContainer.startAnimation(slideRightMainHero);
        }
    }

    /**
     * Scans the team's five slots (1-5 or 6-10) in order. The first empty one wins, and the index
     * is cleared when none is free.
     */
    private void setSelectedPlayerIndexToFreeSlot(boolean teamGroup1) {
        // Example: teamGroup1 true scans slots 1 to 5, and false scans 6 to 10. The first slot
        // without a map entry is taken.
        int startIndex = teamGroup1 ? 1 : 6;
        for (int i = startIndex; i < startIndex + 5; i++) {
            if(mTeamPick.get(i) == null){
                mSelectedPlayerIndex = i;
                return;
            }
        }
        mSelectedPlayerIndex = null;
    }

    /**
     * All four rows are rebuilt from scratch on every pick or removal.
     */
    private void setContainers() {
        processRecommendedPick();
        processComboPick();
        processNotRecommendedPick();
        processBanPick();
    }

    /**
     * Fills the counter_pick_list row from the enemies lists of slots 6 to 10. An alias listed by
     * several heroes is added once per hero, so setHeroesImages can count it.
     */
    private void processRecommendedPick() {
        ArrayList <String> enemies = new ArrayList<>();
        for (int i = 6; i <= 10; i++) {
            if (mTeamPick.get(i) != null) {
                for (HeroTextTuple e: mTeamPick.get(i).getEnemies()) {
                    enemies.add(e.getAlias());
                }
            }
        }
        setHeroesImages(R.id.counter_pick_list, enemies);
    }

    /**
     * Fills the friend_pick_list row from the friends lists of slots 1 to 5.
     */
    private void processComboPick() {
        ArrayList <String> combos = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            if (mTeamPick.get(i) != null) {
                for (HeroTextTuple c: mTeamPick.get(i).getFriends()) {
                    combos.add(c.getAlias());
                }
            }
        }
        setHeroesImages(R.id.friend_pick_list, combos);
    }

    /**
     * Fills the dont_pick_list row from the victims lists of slots 6 to 10.
     */
    private void processNotRecommendedPick() {
        ArrayList <String> victims = new ArrayList<>();
        for (int i = 6; i <= 10; i++) {
            if (mTeamPick.get(i) != null) {
                for (HeroTextTuple te: mTeamPick.get(i).getVictims()) {
                    victims.add(te.getAlias());
                }
            }
        }
        setHeroesImages(R.id.dont_pick_list, victims);
    }

    /**
     * Fills the ban_pick_list row from the friends lists of slots 6 to 10, while the combo row
     * reads slots 1 to 5.
     */
    private void processBanPick() {
        ArrayList <String> combos = new ArrayList<>();
        for (int i = 6; i <= 10; i++) {
            if (mTeamPick.get(i) != null) {
                for (HeroTextTuple c: mTeamPick.get(i).getFriends()) {
                    combos.add(c.getAlias());
                }
            }
        }
        setHeroesImages(R.id.ban_pick_list, combos);
    }

    /**
     * Builds one avatar frame per distinct alias and shows how many times repeated aliases occur.
     * The layout's tag must be numeric text, and it becomes the frame's block tag passed to the
     * description dialog.
     */
    private void setHeroesImages(int id, ArrayList <String> heroAliases) {
        final LinearLayout layout = (LinearLayout) getView().findViewById(id);
        layout.removeAllViews();
        // Picked heroes are filtered out before grouping, so a hero already in any slot is never
        // suggested.
        heroAliases = sortByFrequency(removeAlreadyPickedHeroes(heroAliases));
        HashMap<String, Integer> repeatings = new HashMap<>();
        ArrayList <String> sizeCheckCollection = new ArrayList<>();
        for (int i = 0; i < heroAliases.size(); i++) {
            final HeroCounterFrameLayout frame = new HeroCounterFrameLayout(getActivity());
            frame.setBlockTag(Integer.parseInt(layout.getTag().toString()));
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHeroCounterDescDialog(frame.getTag().toString(), frame.getBlockTag());
                    mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_COUNTER_DESC_DIALOG, getScreenName());
                }
            });
            ImageView image = frame.getHeroImage();
            image.setImageResource(android.R.color.transparent);
            // The position of an alias in sizeCheckCollection equals its child index in the
            // layout, because both grow together. For a repeat the new frame is discarded and the
            // existing child's number is raised. Example: for [a, a, a] the count goes 2, then 3,
            // so the frame shows 3.
            if (sizeCheckCollection.contains(heroAliases.get(i))) {
                int reps = 1;
                if (repeatings.get(heroAliases.get(i)) != null) {
                    reps = repeatings.get(heroAliases.get(i));
                }
                repeatings.put(heroAliases.get(i), reps + 1);
                ((HeroCounterFrameLayout)layout.getChildAt(sizeCheckCollection.lastIndexOf(heroAliases.get(i)))).setNumber(repeatings.get(heroAliases.get(i)));
            } else {
                sizeCheckCollection.add(heroAliases.get(i));
                layout.addView(frame);
                ImageLoader.loadHeroAvatar(image, heroAliases.get(i));
                // Only added frames get a tag, and the click listener reads that tag as the alias
                // for the dialog.
                frame.setTag(heroAliases.get(i));
            }
            image.requestLayout();
        }
    }

    /**
     * Edits the given list in place and returns it. For each filled slot the inner loop runs five
     * times, and each pass removes one occurrence of that slot's alias. A slot's alias therefore
     * loses at most five occurrences.
     */
    private ArrayList <String> removeAlreadyPickedHeroes(ArrayList <String> heroAliases) {
        for (int i = 1; i <= 10; i++) {
            if (mTeamPick.get(i) != null) {
                for (int j = 0; j < 5; j++)
                    if (heroAliases.contains(mTeamPick.get(i).getAlias())) {
                        heroAliases.remove(mTeamPick.get(i).getAlias());
                    }
            }
        }
        return heroAliases;
    }

    /**
     * Every second and later occurrence is placed first, in input order, followed by one copy of
     * each distinct alias in HashSet order. Each alias keeps its total count. Example: [a, b, a]
     * gives [a] then {a, b}, so a appears twice and b once.
     */
    private ArrayList <String> sortByFrequency(ArrayList <String> array) {
        ArrayList anotherArray = new ArrayList();
        Set uniqueSet = new HashSet();
        for (String temp : array) {
            if (!uniqueSet.add(temp)) {
                anotherArray.add(temp);
            }
        }
        anotherArray.addAll(uniqueSet);
        return anotherArray;
    }

    /**
     * Opens the description of a suggested hero, with the row's block as the dialog's tab kind.
     * Clearing the selection means a later addHeroToConcreteTeam call looks for a free slot
     * instead of reusing the last tapped one.
     */
    public void showHeroCounterDescDialog(String alias, int block) {
        CounterPickerHeroDescDialog counterPickerHeroDescDialog = new CounterPickerHeroDescDialog();
        counterPickerHeroDescDialog.setParams(mHeroCpController.getHeroCpByAlias(alias),null, null,
                mTeamPick, true, false, false);
        counterPickerHeroDescDialog.setTabKind(block);
        counterPickerHeroDescDialog.show(getFragmentManager(), "");
        mSelectedPlayerIndex = null;
    }

    /**
     * The hero picture goes in the slot's background, and the foreground image is left for
     * relation icons. The slot view is found by the resource name "player" plus the index.
     */
    private void addHeroIcon(HeroCp hero, Integer index) {
        if (getView() != null) {
            InputStream ims;
            try {
                String playerText = "player" + index;
                int playerId = getResources().getIdentifier(playerText, "id", getActivity().getPackageName());
                ImageView playerImg = (ImageView)getView().findViewById(playerId);
                // A height of 37 dp is converted to pixels, for example 74 px at a display density
                // of 2.0.
                playerImg.getLayoutParams().height = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 37, getResources().getDisplayMetrics());
                // The asset path is images/heroes/<alias>_full.png. If it is missing, the
                // IOException is logged and the slot keeps its previous background.
                ims = getActivity().getAssets().open("images/heroes/" + hero.getAlias() + "_full" + ".png");
                Drawable drawable = Drawable.createFromStream(ims, null);
                ims.close();
                WeakReference <Drawable> mDrawable = new WeakReference<>(drawable);
                if (mDrawable.get() != null) {
                    playerImg.setBackgroundDrawable(mDrawable.get());
                }
            } catch (IOException e) {
                Timber.e(e,"Cannot find hero image " + hero.getAlias() + "_full" + ".png");
            }
        }
    }

    /**
     * Both layers of the slot are cleared. Then all highlights and overlays go, because they were
     * drawn for the selected hero.
     */
    private void removeHeroIcon() {
        if (getView() != null) {
            ImageView playerImg = (ImageView)getView().findViewById(PLAYER_IDS[mSelectedPlayerIndex]);
            playerImg.setImageResource(android.R.color.transparent);
            playerImg.setBackgroundResource(android.R.color.transparent);
            cleanAllPlayerBordersAndIcons();
        }
    }

    /**
     * Only the foreground relation icons and the borders are cleared. The background hero pictures
     * stay.
     */
    private void cleanAllPlayerBordersAndIcons() {
        if (getView() != null) {
            for (int i = 1; i <= 10; i++) {
                ImageView playerImg = (ImageView)getView().findViewById(PLAYER_IDS[i]);
                playerImg.setImageResource(android.R.color.transparent);
                ImageView imageViewForBorderAnimation = (ImageView)getView().findViewById(PLAYER_ACTIVE_BORDER_IDS[i]);
                imageViewForBorderAnimation.setVisibility(View.GONE);
            }
        }
    }

    private void startActiveBorderAnimation() {
        if (getView() != null) {
            ImageView imageViewForBorderAnimation = (ImageView)getView().findViewById(PLAYER_ACTIVE_BORDER_IDS[mSelectedPlayerIndex]);
            // The cast below needs this drawable to be an animation-list, or it throws
            // ClassCastException.
            imageViewForBorderAnimation.setBackgroundResource(R.drawable.active_player_border_animation);
            imageViewForBorderAnimation.setVisibility(View.VISIBLE);

            AnimationDrawable animationDrawable = (AnimationDrawable) imageViewForBorderAnimation.getBackground();
            animationDrawable.start();
        }
    }

    /**
     * Marks teammates, in the same five-slot team as the selection, who appear in the selected
     * hero's friends list. Example: selection 7 scans slots 6 to 10.
     */
    private void handlePlayerComboIcons() {
        int start = 1;
        if (mSelectedPlayerIndex > 5) {
            start = 6;
        }
        TreeSet <HeroTextTuple> combos = mTeamPick.get(mSelectedPlayerIndex).getFriends();
        for (int pcp = start; pcp < start + 5; pcp++) {
            HeroCp currentHeroCp = mTeamPick.get(pcp);
            if(currentHeroCp != null) {
                addSpecificIconIfNeeded(combos, currentHeroCp.getAlias(), pcp, R.drawable.cp_combo);
            }
        }
    }

    /**
     * Scans the opposite team. Selection 3 scans slots 6 to 10, and selection 8 scans slots 1 to
     * 5.
     */
    private void handlePlayerEnemyIcons() {
        int start = 1;
        if (mSelectedPlayerIndex <= 5) {
            start = 6;
        }
        TreeSet <HeroTextTuple> enemies = mTeamPick.get(mSelectedPlayerIndex).getEnemies();
        for (int ecp = start; ecp < start + 5; ecp++) {
            HeroCp currentHeroCp = mTeamPick.get(ecp);
            if(currentHeroCp != null) {
                addSpecificIconIfNeeded(enemies, currentHeroCp.getAlias(), ecp, R.drawable.cp_enemy);
            }
        }
    }

    /**
     * Uses the same opposite-team range as handlePlayerEnemyIcons, but reads the victims list and
     * uses the victim icon.
     */
    private void handlePlayerVictimIcons() {
        int start = 1;
        if (mSelectedPlayerIndex <= 5) {
            start = 6;
        }
        TreeSet <HeroTextTuple> victims = mTeamPick.get(mSelectedPlayerIndex).getVictims();
        for (int vcp = start; vcp < start + 5; vcp++) {
            HeroCp currentHeroCp = mTeamPick.get(vcp);
            if(currentHeroCp != null) {
                addSpecificIconIfNeeded(victims, currentHeroCp.getAlias(), vcp, R.drawable.cp_victim);
            }
        }
    }

    /**
     * Matches by alias with a linear scan. The icon is set on the slot's foreground at the first
     * match, and the loop then stops.
     */
    private void addSpecificIconIfNeeded(Set <HeroTextTuple> collection, String alias, int position, int resId) {
        if (getView() != null) {
            for (HeroTextTuple t : collection) {
                if(alias.equals(t.getAlias())) {
                    ImageView imageView = (ImageView)getView().findViewById(PLAYER_IDS[position]);
                    imageView.setImageResource(resId);
                    break;
                }
            }
        }
    }

    /**
     * Relies on cleanAllPlayerBordersAndIcons hiding every border before one is shown, so only the
     * last activated slot reads as visible.
     */
    private boolean isSelectedPlayerActive() {
        ImageView imageViewForBorderAnimation = (ImageView)getView().findViewById(PLAYER_ACTIVE_BORDER_IDS[mSelectedPlayerIndex]);
        return imageViewForBorderAnimation.getVisibility() == View.VISIBLE;
    }

    @Override
    protected String getScreenName() {
        // Used as the screen label in every analytics call from this fragment.
        return "Counter picker draft";
    }

    /**
     * A hero opened from elsewhere is placed into slot 1 through the normal add path.
     */
    private void handleEnterFromHeropedia() {
        if (mInitHeroAlias != null) {
            mSelectedPlayerIndex = 1;
            HeroCp hero = mHeroCpController.getHeroCpByAlias(mInitHeroAlias);
            addHeroToTeam(hero);
            // Only once: a view recreated on return from the back stack keeps the user's picks.
            mInitHeroAlias = null;
        }
    }

    /**
     * The map is handed to DraftTrainerFragment. The transaction is added to the back stack, so
     * back returns here and setupTeams redraws the picks on the new view.
     */
    public void openTeamRelations() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, DraftTrainerFragment.newInstance(mTeamPick), DraftTrainerFragment.TAG)
                .addToBackStack(null)
                .commit();

        mAnalytics.trackUserAction(getContext(), UserAction.OPEN_TEAM_RELATIONS, getScreenName());
    }

    /**
     * The state-saving adapter creates pages on demand from their position.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {

        ScreenSlidePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return DraftQuickSelectionFragment.newInstance(ATTRIBUTES[position]);
        }

        @Override
        public int getCount() {
            return ATTRIBUTES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(ATTRIBUTES[position].textResId);
        }
    }
}
