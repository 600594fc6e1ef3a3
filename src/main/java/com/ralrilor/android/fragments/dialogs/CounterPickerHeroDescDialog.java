/*
 * Shows one hero's counter-picker details in a dialog: avatar, name, abilities, talent button, and
 * a three-page pager of relation lists titled enemies, friend and counter. A caller first calls
 * setParams (and optionally setTabKind); setParams stores the hero and team map in the arguments
 * bundle, and onViewCreated reads them back through loadFields and finds the DraftFragment by tag.
 * Depending on the picked and draft flags, onViewCreated shows a remove button, add-to-team
 * buttons or neither. Those buttons hand the hero to the DraftFragment and close this dialog and
 * any dialogs chained through mDescDialog. Each pager page is a CounterPickerRelationFragment that
 * is given this dialog and the pick dialog.
 */
package com.ralrilor.android.fragments.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.activities.HeroBuildViewActivity;
import com.ralrilor.android.controllers.AbilityController;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.ZoomOutPageTransformer;
import com.ralrilor.android.utils.analytics.Analytics;
import com.ralrilor.android.utils.analytics.UserAction;
import com.ralrilor.android.views.ViewPagerNoAutofill;

import java.util.HashMap;

import javax.inject.Inject;

public class CounterPickerHeroDescDialog extends BaseDialog {

	@BindView(R.id.tabs)
	TabLayout mTabs;
	@BindView(R.id.view_pager)
	ViewPagerNoAutofill mPager;

	@BindView(R.id.hero_avatar)
	ImageView mHeroAvatar;
	@BindView(R.id.hero_name)
	TextView mHeroName;
	@BindView(R.id.add_radiant)
	ImageView mAddRadiantButton;
	@BindView(R.id.add_dire)
	ImageView mAddDireButton;
	@BindView(R.id.add_radiant_small)
	ImageView mAddRadiantSmallButton;
	@BindView(R.id.add_dire_small)
	ImageView mAddDireSmallButton;

	@BindView(R.id.remove_hero)
	ImageView mRemoveButton;
	@BindView(R.id.close)
	Button mCloseButton;

	@BindView(R.id.buildota_forward)
	ImageButton mBuildotaForwardButton;

	@BindView(R.id.hero_skills_container)
	LinearLayout mHeroSkillsContainer;

	@BindView(R.id.hero_talents)
	ImageView mHeroTalents;

	/**
	 * Only setParams sets these, bar mToast when no pick dialog was given. Unlike mHeroCp and
	 * mTeamPick, they are not stored in the arguments bundle.
	 */
	private transient CounterPickerHeroPickDialog mHeroPickFragment;
	private transient Toast mToast;

	@Inject
	HeroController mHeroController;
	@Inject
	HeroBuildController mHeroBuildController;
	/**
	 * Found by tag in loadFields; null when the activity holds no DraftFragment, which only the
	 * close handler checks for.
	 */
	private DraftFragment mDraftFragment;
	private HeroCp mHeroCp;
	private boolean mIsDraftStarted;
	private boolean mIsTrainerStarted;
	/**
	 * When true, only the remove button is offered and the add-to-team buttons are never set up.
	 */
	private boolean mIsHeroPicked;
	/**
	 * The tab number kind
	 */
	private int mTabKind = 0;
	/**
	 * Another description dialog that closeAllDialogs closes along with this one.
	 */
	private CounterPickerHeroDescDialog mDescDialog;
	/**
	 * Team slots keyed by position: keys 1 to 5 are radiant and 6 to 10 are dire, as
	 * isTeamHasFreeSlot reads them.
	 */
	private HashMap<Integer, HeroCp> mTeamPick;

	/**
	 * Set in onAttach and cleared in onDetach; the talent button and analytics tracking read it.
	 */
	private BaseActivity mBaseActivity;

	// save current tab position
	private int tabPositionNumber = -1;

	// used to find out where we are on tabs
	private int tabPositionCounter = 0;

	@Override
	void inject(ApplicationComponent component) {
		component.inject(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must be a BaseActivity; any other context fails this cast.
		mBaseActivity = (BaseActivity) context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mBaseActivity = null;
	}

	/**
	 * Read by setupViewPager in onViewCreated, so it takes effect only if set before the view is
	 * created; 0, 1 and 2 select the enemies, friend and counter pages.
	 */
	public void setTabKind(final int tabKind) {
		mTabKind = tabKind;
	}

	/**
	 * Set parameters needed in dialog
	 *
	 * @param heroCp
	 * @param heroPickFragment
	 * @param descDialog
	 * @param teamPick
	 * @param isDraftStarted
	 * @param isTrainerStarted
	 * @param isHeroPicked
	 */
	public void setParams(final HeroCp heroCp,
	                      final CounterPickerHeroPickDialog heroPickFragment,
	                      CounterPickerHeroDescDialog descDialog,
	                      HashMap<Integer, HeroCp> teamPick,
	                      final boolean isDraftStarted,
	                      final boolean isTrainerStarted,
	                      final boolean isHeroPicked) {
		// Only the hero and team map are written to the arguments; the flags and dialog references
		// are plain fields.
		mIsDraftStarted = isDraftStarted;
		mIsTrainerStarted = isTrainerStarted;
		mHeroCp = heroCp;
		mHeroPickFragment = heroPickFragment;
		mIsHeroPicked = isHeroPicked;
		mDescDialog = descDialog;
		mTeamPick = teamPick;

		// The "already picked" toast is made here when a pick dialog was given, else by the
		// add-hero listener, which shows it.
		if (mHeroPickFragment != null) {
			mToast = Toast.makeText(mHeroPickFragment.getActivity(), mHeroPickFragment.getResources().getString(R.string.already_picked), Toast.LENGTH_LONG);
		}
		// loadFields reads these arguments back in onViewCreated, so setParams has to run before
		// the dialog's view is built.
		saveFields();
	}

	/**
	 * Replaces any earlier arguments bundle with one holding just the hero and the team map under
	 * their field names.
	 */
	private void saveFields() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("mHeroCp", mHeroCp);
		bundle.putSerializable("mTeamPick", mTeamPick);
		setArguments(bundle);
	}

	/**
	 * Load common fields
	 */
	@SuppressWarnings("unchecked")
	private void loadFields() {
		Bundle bundle = getArguments();
		mHeroCp = (HeroCp) bundle.getSerializable("mHeroCp");
		mTeamPick = (HashMap<Integer, HeroCp>) bundle.getSerializable("mTeamPick");

		// Looked up in the activity's fragment manager, not the child manager, so it finds the
		// draft screen that opened this dialog.
		mDraftFragment = (DraftFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DraftFragment.TAG);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
	}

	//dismiss all dialogs on close button pressed
	private void closeAllDialogs() {
		if (mDescDialog != null) {
			mDescDialog.closeAllDialogs();
		}
		if (getDialog() != null) {
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The window feature has to be requested before any content is added, which is why it
		// comes before inflating the layout.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

		return inflater.inflate(R.layout.dialog_hero_counter_desc, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// Must run after binding and before anything reads mHeroCp, since the hero comes from the
		// arguments bundle.
		loadFields();

		// Hero avatar
		ImageLoader.loadHeroCpAvatar(getContext(), mHeroAvatar, mHeroCp.getAlias(), mHeroCp.isCustom());
		mHeroName.setText(mHeroController.getHeroByAlias(mHeroCp.getAlias()).name);

		mCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The draft screen is notified before the dialogs close.
				if (mDraftFragment != null) {
					mDraftFragment.handleHeroActivation();
				}
				closeAllDialogs();
			}
		});

		// Three cases: an already picked hero gets a remove button; during a draft, a hero not yet
		// in the team map gets add buttons; otherwise neither button is shown.
		if (mIsHeroPicked) {
			mRemoveButton.setVisibility(View.VISIBLE);
			mRemoveButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed before the draft screen removes the hero.
					dismiss();
					mDraftFragment.removeHeroFromTeam();
					trackUserAction(UserAction.REMOVE_HERO_FROM_TEAM, "Counter picker draft");
				}
			});
		} else if (mIsDraftStarted && !mTeamPick.values().contains(mHeroCp)) {
			// The selected slot picks the button sizes: null shows both full-size buttons, an
			// index above 5 (a dire slot) shows a small radiant and a full dire button, and
			// anything else shows a full radiant and a small dire button. For example, index 7
			// gives the small radiant button and the large dire button.
			Integer selectedPlayerIndex = mDraftFragment.getSelectedPlayerIndex();
			if (selectedPlayerIndex == null) {
				setupHeroSelectionButton(mAddRadiantButton, true);
				setupHeroSelectionButton(mAddDireButton, false);
			} else if (selectedPlayerIndex > 5) {
				setupHeroSelectionButton(mAddRadiantSmallButton, true);
				setupHeroSelectionButton(mAddDireButton, false);
			} else {
				setupHeroSelectionButton(mAddRadiantButton, true);
				setupHeroSelectionButton(mAddDireSmallButton, false);
			}
		}

		setupViewPager();
		setupTabs();
		setupAbilitiesButton();
		setupBuildForward();
		// The greeting sound started here is stopped and released in onPause.
		mMediaPlayerManager.playHeroGreetingSound(mHeroCp.getAlias());
	}

	/**
	 * A button becomes visible and clickable only if its team has a free slot; otherwise it keeps
	 * its layout visibility.
	 */
	private void setupHeroSelectionButton(ImageView button, boolean isRadiant) {
		if (isTeamHasFreeSlot(isRadiant)) {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(getAddHeroToTeamListener(isRadiant));
		}
	}

	@NonNull
	private View.OnClickListener getAddHeroToTeamListener(final boolean isRadiant) {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The team map is checked again at click time; if the hero is already in it, the
				// toast is shown, created here only when setParams made none.
				if (mTeamPick != null && mTeamPick.values().contains(mHeroCp)) {
					if (mToast == null) {
						mToast = Toast.makeText(getActivity(), R.string.already_picked, Toast.LENGTH_LONG);
					}
					mToast.show();
				} else {
					// The pick dialog and the chain of description dialogs are closed before the
					// hero is added to the chosen side.
					if (mHeroPickFragment != null) {
						mHeroPickFragment.dismiss();
					}
					closeAllDialogs();
					mDraftFragment.addHeroToConcreteTeam(mHeroCp, isRadiant);
					trackUserAction(UserAction.ADD_HERO_TO_TEAM, "Counter picker draft");
				}
			}
		};
	}

	private void setupBuildForward() {
		mBuildotaForwardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openRecommendedHeroBuild();
				trackUserAction(UserAction.OPEN_RECOMMENDED_BUILD, "Counter picker draft");
			}
		});
	}

	/**
	 * Starts the build screen with the recommended build for this hero's alias under the
	 * "heroBuild" extra, with no launch options.
	 */
	private void openRecommendedHeroBuild() {
		Intent intent = new Intent(getActivity(), HeroBuildViewActivity.class);
		intent.putExtra("heroBuild", mHeroBuildController.getRecommendedHeroBuild(mHeroCp.getAlias()));
		ActivityCompat.startActivity(getActivity(), intent, null);
	}

	// Setting up view pager and adapter
	private void setupViewPager() {
		mPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
		mPager.setPageTransformer(true, new ZoomOutPageTransformer());

		// Opens on the page chosen by setTabKind and colors the indicator to match before tabs are
		// linked.
		mPager.setCurrentItem(mTabKind);
		setTabColor(mTabKind);
	}

	// Setting up tabs
	private void setupTabs() {
//		 Hack to prevent crash. the tab layout requires pre populated views. We can use
//		 ViewCompat.isLaidOut to check if the tab layout has already been laid out
		if (ViewCompat.isLaidOut(mTabs)) {
			// Only the layout-change branch below adds the listener that recolors the indicator
			// when a tab is selected.
			mTabs.setupWithViewPager(mPager);
		} else {
			mTabs.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
				@Override
				public void onLayoutChange(final View v, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
					mTabs.setupWithViewPager(mPager);
					mTabs.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mPager) {
						@Override
						public void onTabSelected(final TabLayout.Tab tab) {
							super.onTabSelected(tab);
							setTabColor(tab.getPosition());
						}
					});
					// The listener removes itself so tabs are linked only on the first layout
					// change.
					mTabs.removeOnLayoutChangeListener(this);
				}
			});
		}
	}

	// Set tab indicator color
	private void setTabColor(int position) {
		// Page 1 gets a green indicator, page 2 yellow, and page 0 or any other value red.
		switch (position) {
			case 1:
				mTabs.setSelectedTabIndicatorColor(Color.GREEN);
				break;
			case 2:
				mTabs.setSelectedTabIndicatorColor(Color.YELLOW);
				break;
			default:
				mTabs.setSelectedTabIndicatorColor(Color.RED);
				break;
		}
	}

	/**
	 * Fixed three pages, each built fresh as a CounterPickerRelationFragment for its position.
	 */
	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Records the position of the first page made in a round of getCount calls; when the
			// counter reaches the count, the indicator is colored for that first position and both
			// values reset. For example, pages made in order 0, 1, 2 bring the counter to 3, color
			// for page 0, then reset to -1 and 0.
			if (tabPositionNumber == -1) {
				tabPositionNumber = position;
			}
			tabPositionCounter++;

			if (tabPositionCounter == getCount()) {
				setTabColor(tabPositionNumber);
				tabPositionCounter = 0;
				tabPositionNumber = -1;
			}

			// Every page gets the same hero, team map and flags; only the position differs.
			CounterPickerRelationFragment fragment = CounterPickerRelationFragment.newInstance(mHeroCp, mTeamPick, position, mIsDraftStarted, mIsTrainerStarted);
			fragment.setHeroDescFragment(CounterPickerHeroDescDialog.this);
			fragment.setHeroPickFragment(mHeroPickFragment);
			return fragment;
		}

		// Setting tab names
		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					return getResources().getString(R.string.enemies);
				case 1:
					return getResources().getString(R.string.friend);
				case 2:
					return getResources().getString(R.string.counter);

			}
			// Positions outside 0 to 2 fall back to the enemies title.
			return getResources().getString(R.string.enemies);
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	// Abilities button
	private void setupAbilitiesButton() {
		ImageLoader.loadHeropediaRoundedIcon(mHeroTalents, R.drawable.talent_tree_icon);
		mHeroTalents.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mBaseActivity.showTalentTreeTooltipDialog(mHeroCp.getAlias(), null);
			}
		});
		// The ability icons are built into the skills container from the hero alias by an
		// AbilityController.
		new AbilityController().setupAbilities(mHeroCp.getAlias(), mHeroSkillsContainer, getBaseActivity(), mHeroController);
	}

	private boolean isTeamHasFreeSlot(boolean isRadiant) {
		// Radiant checks keys 1 to 5 and dire keys 6 to 10; a slot counts as free if its key is
		// missing or maps to null. For example, radiant with keys 1 to 4 filled and key 5 absent
		// returns true.
		int teamStart = isRadiant ? 1 : 6;
		for (int i = teamStart; i < teamStart + 5; i++) {
			if (mTeamPick.get(i) == null) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the greeting sound and dismisses the dialog whenever the fragment pauses, such as
		// when the app goes to the background.
		mMediaPlayerManager.completeStopAndRelease();
		dismiss();
	}

	public void onHeroCpUpdate() {
		// Reloads the avatar with the custom flag forced true, not read from the hero.
		ImageLoader.loadHeroCpAvatar(getContext(), mHeroAvatar, mHeroCp.getAlias(), true);
	}

	private void trackUserAction(UserAction actionLabel, String source) {
		Analytics analytics = mBaseActivity.mAnalytics;
		// When the host activity has no analytics instance, the action is not tracked.
		if (analytics != null) {
			analytics.trackUserAction(mBaseActivity, actionLabel, source);
		}
	}

}
