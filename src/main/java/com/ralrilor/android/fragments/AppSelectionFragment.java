/*
 * Start screen with header buttons, a title-hiding toggle and four app buttons, which can also
 * forward the user straight to another screen. onCreateView inflates the binding, restores the
 * hide-titles flag and wires the buttons. onViewCreated picks a target from the widget argument or
 * the starting-screen preference. onResume refreshes the app buttons, the background image and the
 * backgrounds button. isToHideTitles is the only view state kept across recreation, through
 * onSaveInstanceState.
 */
package com.ralrilor.android.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.ralrilor.android.activities.AboutActivity;
import com.ralrilor.android.activities.AddBuildActivity;
import com.ralrilor.android.activities.BackgroundsActivity;
import com.ralrilor.android.activities.DraftActivity;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.activities.SettingsActivity;
import com.ralrilor.android.databinding.FragmentAppSelectionBinding;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.Preferences;
import com.ralrilor.android.utils.analytics.UserAction;

public class AppSelectionFragment extends BaseFragment {

    /**
     * Bundle key for isToHideTitles, written in onSaveInstanceState and read in onCreateView.
     */
    private static final String STATE_IS_TO_HIDE_TITLES = "isToHideTitles";

    private FragmentAppSelectionBinding binding;

    /**
     * These views are cached in prepareAppSelectionButtons during onCreateView and read in
     * setupAppSelectionButtons during onResume, which relies on that order.
     */
    private View backgroundOpenBuilds;
    private View backgroundOpenHeroes;
    private View backgroundOpenItems;
    private View backgroundOpenCounters;

    private View buttonOpenBuilds;
    private View buttonOpenHeroes;
    private View buttonOpenItems;
    private View buttonOpenCounters;

    private ImageView buttonHideTitles;

    //View state
    private boolean isToHideTitles;


    /**
     * A null widgetActionOpenScreen means the starting-screen preference decides.
     * isToOpenCoreFeature only applies when that preference matches none of the four known
     * screens.
     */
    public static AppSelectionFragment newInstance(String widgetActionOpenScreen, boolean isToOpenCoreFeature) {
        Bundle args = new Bundle();
        args.putString("widget_action_open_screen", widgetActionOpenScreen);
        args.putBoolean("isToOpenCoreFeature", isToOpenCoreFeature);

        AppSelectionFragment fragment = new AppSelectionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_selection, container, false);

        // The flag is restored before prepareViews so handleIsToHideTitles applies the saved value
        // instead of the default false.
        if (savedInstanceState != null) {
            isToHideTitles = savedInstanceState.getBoolean(STATE_IS_TO_HIDE_TITLES);
        }

        prepareViews();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs each time the view is created, not only on the first creation.
        moveForwardOnEnter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // These steps run on each resume rather than once, so the installed state of the other
        // apps, the selected background and the background hint are read again after returning
        // from another screen.
        setupAppSelectionButtons();
        prepareBackground();
        prepareOpenBackgroundsButton();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(STATE_IS_TO_HIDE_TITLES, isToHideTitles);
    }

    private void prepareViews() {
        prepareHeaderButtons();
        prepareAppSelectionButtons();

        // This must follow prepareHeaderButtons, because buttonHideTitles is only assigned in
        // prepareButtonHideTitles and setHideTitlesImageResource dereferences it.
        handleIsToHideTitles();
    }

    private void prepareBackground() {
        int selectedBackgroundIndex = Preferences.getSelectedBackgroundIndex();
        Context context = getContext();
        ImageLoader.loadAppSelectionBackground(context, binding.mainBackground, selectedBackgroundIndex);
    }

    private void prepareOpenBackgroundsButton() {
        // When this returns true, the button gets the accent icon and a shake animation; otherwise
        // it gets the white icon.
        if (Preferences.isTimeToActivateAnotherBackground()) {
            binding.buttonOpenBackgrounds.setImageResource(R.drawable.ic_style_accent_24dp);

            Animation animShake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            binding.buttonOpenBackgrounds.startAnimation(animShake);
        } else {
            binding.buttonOpenBackgrounds.setImageResource(R.drawable.ic_style_white_24dp);
        }
    }

    private void prepareHeaderButtons() {
        binding.buttonOpenAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), AboutActivity.class));
            }
        });

        binding.buttonOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingsActivity.class));
            }
        });

        binding.buttonOpenBackgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), BackgroundsActivity.class));
            }
        });

        prepareButtonHideTitles();
    }

    private void prepareAppSelectionButtons() {
        // The builds fields hold the views the layout names total.
        backgroundOpenBuilds = binding.backgroundOpenTotal;
        buttonOpenBuilds = binding.buttonOpenTotal;
        backgroundOpenHeroes = binding.backgroundOpenHeroes;
        buttonOpenHeroes = binding.buttonOpenHeroes;
        backgroundOpenItems = binding.backgroundOpenItems;
        buttonOpenItems = binding.buttonOpenItems;
        backgroundOpenCounters = binding.backgroundOpenCounters;
        buttonOpenCounters = binding.buttonOpenCounters;
    }

    private void prepareButtonHideTitles() {
        buttonHideTitles = binding.buttonHideTitles;

        setHideTitlesImageResource();

        buttonHideTitles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip is only kept in the field; it survives recreation through
                // onSaveInstanceState.
                isToHideTitles = !isToHideTitles;

                handleIsToHideTitles();

                trackUserAction(UserAction.TOGGLE_TITLES);
            }
        });
    }

    private void handleIsToHideTitles() {
        // INVISIBLE keeps the views' layout space, so nothing shifts. The settings and hide-titles
        // buttons are left visible so the user can turn the titles back on.
        int visibility = isToHideTitles ? View.INVISIBLE : View.VISIBLE;

        binding.titlesAndBordersLayout.setVisibility(visibility);

        binding.buttonOpenAbout.setVisibility(visibility);
        binding.buttonOpenBackgrounds.setVisibility(visibility);

        setHideTitlesImageResource();
    }

    private void setHideTitlesImageResource() {
        // The icon shows the action a tap will take: while titles are hidden it shows the
        // visibility-on icon.
        buttonHideTitles.setImageResource(
                isToHideTitles ? R.drawable.ic_app_titles_visibility_on_white_24dp : R.drawable.ic_app_titles_visibility_off_white_24dp
        );
    }

    private void setupAppSelectionButtons() {
        setupOpenMainAppButton();
        setupOpenOtherAppButton(backgroundOpenHeroes, buttonOpenHeroes, AgatApps.HEROES);
        setupOpenOtherAppButton(backgroundOpenItems, buttonOpenItems, AgatApps.ITEMS);
        setupOpenOtherAppButton(backgroundOpenCounters, buttonOpenCounters, AgatApps.COUNTERS);
    }

    private void setupOpenMainAppButton() {
        // The overlay on this app's own button is always hidden, while the other app buttons show
        // theirs only when that app is missing.
        backgroundOpenBuilds.setVisibility(View.INVISIBLE);
        buttonOpenBuilds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveForwardToNextScreen(0);
                trackUserAction(UserAction.OPEN_TOTAL);
            }
        });
    }

    private void setupOpenOtherAppButton(View backgroundOpenAgatApp, View buttonOpenAgatApp, final AgatApps app) {
        final Context context = getContext();
        // If the fragment has no context, the button is left without a listener and its overlay is
        // left as it was.
        if (context == null) {
            return;
        }

        // The overlay background is shown when the other app is not installed and hidden when it
        // is.
        backgroundOpenAgatApp.setVisibility(Environment.isAppInstalled(context, app) ? View.INVISIBLE : View.VISIBLE);
        buttonOpenAgatApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the context captured at setup time, not the context at the time of the tap.
                Environment.openAgatApp(context, app);
            }
        });
    }

    private void moveForwardOnEnter() {
        // This reads arguments that only newInstance sets.
        String openScreen = getArguments().getString("widget_action_open_screen");
        if (openScreen != null) {
            // "Builds" maps to screen 1 and "Heropedia" to screen 0. Draft and hero selection
            // start their activities directly, and any other string opens nothing.
            if (openScreen.equals("Builds")) {
                trackUserAction(UserAction.WIDGET_BUILDS, "Widget");
                moveForwardToNextScreen(1);
            } else if (openScreen.equals("Counter picker draft")) {
                trackUserAction(UserAction.WIDGET_DRAFT, "Widget");
                getActivity().startActivity(new Intent(getContext(), DraftActivity.class));
            } else if (openScreen.equals("Hero selection")) {
                trackUserAction(UserAction.WIDGET_HEROBUILD_CREATION, "Widget");
                getActivity().startActivity(new Intent(getContext(), AddBuildActivity.class));
            } else if (openScreen.equals("Heropedia")) {
                trackUserAction(UserAction.WIDGET_HEROES, "Widget");
                moveForwardToNextScreen(0);
            }
        } else {
            // For example, the counter-picker preference opens screen 2. If the preference matches
            // none of the four strings and isToOpenCoreFeature is true, screen 1 opens; otherwise
            // the user stays here.
            String startingScreen = Preferences.getStartingScreen();
            boolean isToOpenCoreFeature = getArguments().getBoolean("isToOpenCoreFeature", false);

            if (getString(R.string.starting_screen_heroes).equals(startingScreen)) {
                moveForwardToNextScreen(0);
            } else if (getString(R.string.starting_screen_builds).equals(startingScreen)) {
                moveForwardToNextScreen(1);
            } else if (getString(R.string.starting_screen_counter_picker).equals(startingScreen)) {
                moveForwardToNextScreen(2);
            } else if (getString(R.string.starting_screen_draft_trainer).equals(startingScreen)) {
                moveForwardToNextScreen(3);
            } else if (isToOpenCoreFeature) {
                moveForwardToNextScreen(1);
            }
        }
    }

    /**
     * The index goes to NavigationDrawerActivity.getStartingIntent. In moveForwardOnEnter, 0 pairs
     * with the heroes preference, 1 with builds, 2 with counter picker and 3 with draft trainer.
     */
    private void moveForwardToNextScreen(int initialScreenNumber) {
        Intent intent = NavigationDrawerActivity.getStartingIntent(getContext(), initialScreenNumber);
        getActivity().startActivity(intent);
    }

    /**
     * Attaches this screen's name, so click handlers only pass the action.
     */
    private void trackUserAction(UserAction userAction) {
        super.trackUserAction(userAction, getScreenName());
    }

    @Override
    protected String getScreenName() {
        // Being non-null, this name makes BaseFragment report a screen view on every onStart.
        return "App selection";
    }
}
