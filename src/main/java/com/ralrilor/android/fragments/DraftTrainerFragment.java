/*
 * Runs one of two modes, chosen by whether a team pick was passed in. With a pick, it shows both
 * teams revealed along with their counter, combo and win-rate figures. Without one, it runs a
 * quiz. Each round generates a random pick at the current difficulty and shows the teams hidden,
 * and the user taps the left or right button to name the stronger team. The answer is checked
 * against your team's win rate, a shaking result view appears, and tapping that view adjusts the
 * difficulty and starts the next round. The toolbar is shown only in quiz mode.
 */
package com.ralrilor.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrilor.android.adapters.DraftTrainerListHeroAdapter;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroDraftTrainer;
import com.ralrilor.android.model.TeamCompareResult;
import com.ralrilor.android.utils.DraftTrainerTeamPickGenerator;
import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.TeamStatisticsUtils;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DraftTrainerFragment extends ToolbarFragment {

    public static final String TAG = DraftTrainerFragment.class.getSimpleName();
    /**
     * Lowest quiz difficulty; increaseOrResetDifficultyLevel moves the level between this and 5.
     */
    private static int DIFFICULTY_LEVEL_MIN = 1;

    RecyclerView mRecyclerViewLeft;
    RecyclerView mRecyclerViewRight;
    TextView mYourPickCounters;
    TextView mEnemyPickCounters;
    TextView mYourPickCombos;
    TextView mEnemyPickCombos;
    TextView mYourTeamWinrate;
    TextView mEnemyTeamWinrate;
    View mVersusContainer;
    View mAnswerButtonsContainer;
    View mButtonLeftTeam;
    View mButtonRightTeam;
    View mAnswerCorrect;
    View mAnswerWrong;
    Toolbar mToolbar;

    MediaPlayerManager mMediaPlayerManager;
    HeroCpController heroCpController;

    /**
     * Holds either the pick passed through newInstance or the pick generated for the current quiz
     * round, replaced each round; TeamStatisticsUtils reads it for all lists and figures.
     */
    private Map<Integer, HeroCp> mTeamPick;
    private int mDifficultyLevel = DIFFICULTY_LEVEL_MIN;
    /**
     * True only in quiz mode, since only initializeDraftTrainer sets it; setupToolbar hides the
     * toolbar otherwise.
     */
    private boolean mIsDisplayToolbar;
    /**
     * Makes each round accept a single answer: set after the first tap and cleared when the next
     * round starts.
     */
    private boolean isStrongerTeamSelected;

    public static DraftTrainerFragment newInstance(HashMap<Integer, HeroCp> teamPick) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("teamPick", teamPick);
        DraftTrainerFragment fragment = new DraftTrainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments mTeamPick stays null, which onViewCreated takes as the signal to run
        // the quiz.
        if (getArguments() != null) {
            //noinspection unchecked
            mTeamPick = (HashMap<Integer, HeroCp>) getArguments().getSerializable("teamPick");
        }
    }

    @Override void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_draft_trainer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (mTeamPick == null) {
            displayDraftTrainer();
        } else {
            displayScreenForTeamPickRelations();
        }
    }

    @Override
    protected String getScreenName() {
        return "Draft trainer";
    }

    @Override
    protected String getTitle() {
        return getString(R.string.nav_drawer_draft_trainer);
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();

        if (mIsDisplayToolbar) {
            // Replaces the up arrow with a menu icon in quiz mode.
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
        } else {
            mToolbar.setVisibility(View.GONE);
        }
    }

    private void displayDraftTrainer() {
        initializeDraftTrainer();
        startDraftTrainerRound();
    }

    private void initializeDraftTrainer() {
        mIsDisplayToolbar = true;
        mMediaPlayerManager.playNavigationSound("start_draft_enter");
        Toast.makeText(getContext(), getString(R.string.toast_draft_trainer_select_stronger_team), Toast.LENGTH_SHORT).show();
    }

    private void startDraftTrainerRound() {
        generateTeamPickForDraftTrainerRound();
        setupRecyclerViews(false);
        setupContainersForDraftTrainerRound(true);
        // Hides the previous round's result view, then reinstalls the answer listeners and reopens
        // the answer guard for the new round.
        hideAnswerResultViews();
        setupAnswerButtonsListeners();
        isStrongerTeamSelected = false;
    }

    private void generateTeamPickForDraftTrainerRound() {
        // Each round draws a new pick from every hero CP at the current difficulty level.
        mTeamPick = DraftTrainerTeamPickGenerator.generateTeamPick(mDifficultyLevel, heroCpController.getAllHeroCps());
    }

    private void setupContainersForDraftTrainerRound(boolean isNewRound) {
        // New round: the versus figures are hidden and the answer buttons shown; after an answer
        // (false) the two swap.
        mVersusContainer.setVisibility(isNewRound ? View.GONE : View.VISIBLE);
        mAnswerButtonsContainer.setVisibility(isNewRound ? View.VISIBLE : View.GONE);
    }

    private void hideAnswerResultViews() {
        mAnswerCorrect.setVisibility(View.GONE);
        mAnswerWrong.setVisibility(View.GONE);
    }

    private void setupAnswerButtonsListeners() {
        // Left means your team, matching the left list built from the your-team heroes and the
        // left-team rule in checkIfAnswerCorrect.
        mButtonLeftTeam.setOnClickListener(getAnswerButtonOnClickListener(true));
        mButtonRightTeam.setOnClickListener(getAnswerButtonOnClickListener(false));
    }

    private View.OnClickListener getAnswerButtonOnClickListener(final boolean isLeftButton) {
        return new View.OnClickListener() {
            @Override public void onClick(View view) {
                handleAnswer(isLeftButton);
                mAnalytics.trackUserAction(getContext(), UserAction.GIVE_ANSWER, getScreenName());
            }
        };
    }

    private void handleAnswer(boolean isLeftTeamSelected) {
        // Taps after the first in a round are ignored, so statistics, sound and difficulty change
        // once per round.
        if (!isStrongerTeamSelected) {
            updateTeamsStatistics();
            // The lists are rebuilt with the pick revealed before the result view appears.
            setupRecyclerViews(true);
            setupContainersForDraftTrainerRound(false);
            setupAnswerResult(isLeftTeamSelected);
            isStrongerTeamSelected = true;
        }
    }

    private void setupAnswerResult(boolean isLeftTeamSelected) {
        boolean isAnswerCorrect = checkIfAnswerCorrect(isLeftTeamSelected);
        playAnswerSound(isAnswerCorrect);

         // A correct answer at level 5 earns the congratulation toast; the click that follows
         // resets the level to the minimum.
         if (isAnswerCorrect && mDifficultyLevel == 5) {
             Toast.makeText(getContext(), getString(R.string.toast_draft_trainer_gratz), Toast.LENGTH_SHORT).show();
         }

        View viewAnswerResult;

        if (isAnswerCorrect) {
            viewAnswerResult = mAnswerCorrect;
        } else {
            viewAnswerResult = mAnswerWrong;
        }

        viewAnswerResult.setVisibility(View.VISIBLE);
        // The result view is the only way to advance: tapping it applies the difficulty change and
        // starts the next round.
        viewAnswerResult.setOnClickListener(getAnswerResultOnClickListener(isAnswerCorrect));
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        viewAnswerResult.startAnimation(shakeAnimation);
    }

    private void playAnswerSound(boolean isAnswerCorrect) {
        if (isAnswerCorrect) {
            mMediaPlayerManager.playDraftTrainerCorrectAnswerSound();
        } else {
            mMediaPlayerManager.playDraftTrainerWrongAnswerSound();
        }
    }

    private boolean checkIfAnswerCorrect(boolean isLeftTeamSelected) {
        TeamCompareResult teamCompareResult = TeamStatisticsUtils.getTeamCompareResult(mTeamPick);
        int yourTeamWinRate = teamCompareResult.getYourTeamWinRate();
        // A win rate of exactly 50 counts as the enemy being stronger, so in that case the right
        // button is the correct answer.
        boolean isYourTeamStronger = yourTeamWinRate > 50;
        // This is true exactly when the chosen side matches the stronger side. For example, with a
        // win rate of 62 a left tap returns true; with 40, a left tap returns false and a right
        // tap true.
        return !((isLeftTeamSelected && !isYourTeamStronger) || (!isLeftTeamSelected && isYourTeamStronger));
    }

    private View.OnClickListener getAnswerResultOnClickListener(final boolean isAnswerCorrect) {
        return new View.OnClickListener() {
            @Override public void onClick(View view) {
                increaseOrResetDifficultyLevel(isAnswerCorrect);
                startDraftTrainerRound();
            }
        };
    }

    /**
     * A wrong answer drops to the minimum. A correct one raises the level by one up to 5, so 3
     * becomes 4. A correct answer at 5 wraps back to 1 and replays the start sound.
     */
    private void increaseOrResetDifficultyLevel(boolean isAnswerCorrect) {
        if (!isAnswerCorrect) {
            mDifficultyLevel = DIFFICULTY_LEVEL_MIN;
        } else if (mDifficultyLevel < 5){
            mDifficultyLevel++;
        } else {
            mDifficultyLevel = DIFFICULTY_LEVEL_MIN;
            mMediaPlayerManager.playNavigationSound("start_draft_enter");
        }
    }

    private void displayScreenForTeamPickRelations() {
        // Relations mode shows the pick revealed at once and never installs the answer listeners.
        setupRecyclerViews(true);
        updateTeamsStatistics();
    }

    private void setupRecyclerViews(boolean isTeamPickRevealed) {
        setupRecyclerView(isTeamPickRevealed, TeamStatisticsUtils.getYourTeamHeroDraftTrainers(mTeamPick), true);
        setupRecyclerView(isTeamPickRevealed, TeamStatisticsUtils.getEnemyTeamHeroDraftTrainers(mTeamPick), false);
    }

    private void setupRecyclerView(boolean isTeamPickRevealed, List<HeroDraftTrainer> heroDraftTrainers, boolean isForYourTeam) {
        DraftTrainerListHeroAdapter adapter = new DraftTrainerListHeroAdapter(getBaseActivity(), isTeamPickRevealed, heroDraftTrainers, isForYourTeam);

        RecyclerView recyclerView;
        if (isForYourTeam) {
            recyclerView = mRecyclerViewLeft;
        } else {
            recyclerView = mRecyclerViewRight;
        }

        // A fresh layout manager is set each time, since the same RecyclerView is reused every
        // round.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void updateTeamsStatistics() {
        // Win rates are shown as whole numbers followed by a percent sign, for example 62 becomes
        // "62%".
        TeamCompareResult teamCompareResult = TeamStatisticsUtils.getTeamCompareResult(mTeamPick);

        mYourPickCounters.setText(String.valueOf(teamCompareResult.getYourTeamCountersCount()));
        mEnemyPickCounters.setText(String.valueOf(teamCompareResult.getEnemyTeamCountersCount()));
        mYourPickCombos.setText(String.valueOf(teamCompareResult.getYourTeamCombosCount()));
        mEnemyPickCombos.setText(String.valueOf(teamCompareResult.getEnemyTeamCombosCount()));
        mYourTeamWinrate.setText(teamCompareResult.getYourTeamWinRate() + "%");
        mEnemyTeamWinrate.setText(teamCompareResult.getEnemyTeamWinRate() + "%");
    }

}
