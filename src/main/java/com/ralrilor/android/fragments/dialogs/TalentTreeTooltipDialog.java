/*
 * Shows a hero's eight talents in four rows of two, for levels 10, 15, 20 and 25. When a hero
 * build is passed, it highlights the pick made at each trained row and may open the next row for a
 * choice. onCreateView unpacks the alias and build from the arguments and creates a skill grid
 * adapter. onViewCreated then fills the view list, sets the talent texts and draws the tree. A
 * talent click adds a skill point to the build, notifies the host Listener and redraws the whole
 * tree.
 */
package com.ralrilor.android.fragments.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.adapters.HeroBuildGridSkillAdapter;
import com.ralrilor.android.adapters.HeroBuildGridSkillAdapterInvoker;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Hero;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.SkillType;
import com.ralrilor.android.model.Talent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TalentTreeTooltipDialog extends BaseDialog {
  public static final String TAG = TalentTreeTooltipDialog.class.getSimpleName();

  @Inject HeroController mHeroController;

  @BindView(R.id.close) Button mCloseDialogButton;

  @BindView(R.id.talent1_lvl25) TextView mTalent1Lvl25;
  @BindView(R.id.talent2_lvl25) TextView mTalent2Lvl25;

  @BindView(R.id.talent1_lvl20) TextView mTalent1Lvl20;
  @BindView(R.id.talent2_lvl20) TextView mTalent2Lvl20;

  @BindView(R.id.talent1_lvl15) TextView mTalent1Lvl15;
  @BindView(R.id.talent2_lvl15) TextView mTalent2Lvl15;

  @BindView(R.id.talent1_lvl10) TextView mTalent1Lvl10;
  @BindView(R.id.talent2_lvl10) TextView mTalent2Lvl10;

  private String mHeroAlias;
  private HeroBuild mHeroBuild;

  /**
   * The views are ordered row by row from level 10 to level 25, left before right, so row r uses
   * indexes 2r and 2r+1.
   */
  private List<TextView> mTalentTextViewList;

  /**
   * Consulted only to ask whether the hero level allows a new talent. It stays null when no build
   * was passed.
   */
  private HeroBuildGridSkillAdapter mHeroBuildGridSkillAdapter;

  private Listener mListener;

  public interface Listener {
    void onTalentTrained();
  }

  public static TalentTreeTooltipDialog newInstance(String heroAlias, HeroBuild build) {
    TalentTreeTooltipDialog dialog = new TalentTreeTooltipDialog();
    Bundle args = new Bundle();
    args.putString("heroAlias", heroAlias);
    args.putSerializable("heroBuild", build);
    dialog.setArguments(args);
    return dialog;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The host context must implement Listener, or this cast throws ClassCastException.
    mListener = (Listener) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    mHeroAlias = getArguments().getString("heroAlias");
    mHeroBuild = (HeroBuild) getArguments().getSerializable("heroBuild");

    // Without a build, no adapter is created and onViewCreated skips the tree, so the dialog only
    // lists the talent texts.
    if (mHeroBuild != null) {
      Hero hero = mHeroController.getHeroByAlias(mHeroBuild.getHeroAlias());
      // Invoker has its own skill grid adapter.
      if (hero.alias.equals("invoker")) {
        mHeroBuildGridSkillAdapter = new HeroBuildGridSkillAdapterInvoker(getActivity(),
            hero.abilities, mHeroBuild);
      } else {
        mHeroBuildGridSkillAdapter = new HeroBuildGridSkillAdapter(getActivity(),
            hero.abilities, mHeroBuild);
      }
    }
    return createContentView(R.layout.dialog_talent_tree);
  }

  private void setupTalentsText() {
    Hero hero = mHeroController.getHeroByAlias(mHeroAlias);
    List<Talent> talents = hero.talentTree.talents;
    // The tree needs at least eight talents ordered like the view list: talents 0 and 1 fill the
    // level 10 row, and talents 6 and 7 fill the level 25 row.
    for (int i = 0; i < mTalentTextViewList.size(); i++) {
      mTalentTextViewList.get(i).setText(talents.get(i).description);
    }
  }

  @Override void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    // The view list must exist before the texts and the tree are set up, since both index into it.
    setupTalentViewsList();
    setupTalentsText();

    if (mHeroBuild != null) {
      setupTalentTree();
    }

    mCloseDialogButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dismiss();
      }
    });
  }

  private void setupTalentViewsList() {
    mTalentTextViewList = new ArrayList<>();
    mTalentTextViewList.add(mTalent1Lvl10);
    mTalentTextViewList.add(mTalent2Lvl10);

    mTalentTextViewList.add(mTalent1Lvl15);
    mTalentTextViewList.add(mTalent2Lvl15);

    mTalentTextViewList.add(mTalent1Lvl20);
    mTalentTextViewList.add(mTalent2Lvl20);

    mTalentTextViewList.add(mTalent1Lvl25);
    mTalentTextViewList.add(mTalent2Lvl25);
  }

  private void setupTalentTree() {
    // Greying every talent and removing every click listener first lets this method rerun after
    // each pick without leaving an earlier row clickable.
    disableAllTalents();

    // Example: a tree level of 2 highlights rows 0 and 1 (levels 10 and 15). That leaves talentRow
    // at 2, so the level 20 row is the one that may be activated.
    int talentTreeLevel = mHeroBuild.getTalentTreeLevel();
    int talentRow = 0;

    int[] heroBuildSkills = mHeroBuild.getSkillBuild();
    int heroBuildSkillsIndex = 0;

    // Highlight the chosen talent of every already trained tree level.
    for (int i = 0; i < talentTreeLevel; i++) {

      TextView leftTalent = mTalentTextViewList.get(2 * i);
      TextView rightTalent = mTalentTextViewList.get(2 * i + 1);

      // Advance to the next talent point in the skill build.
      while (heroBuildSkills[++heroBuildSkillsIndex] <= SkillType.ATTRIBUTES.get()) ;

      // A talent entry equal to LEFT marks the left talent, and any other value above ATTRIBUTES
      // marks the right one.
      if (heroBuildSkills[heroBuildSkillsIndex] == SkillType.LEFT.get()) {
        setTalentTextColor(leftTalent, R.color.accent);
      } else {
        setTalentTextColor(rightTalent, R.color.accent);
      }

      leftTalent.setBackgroundResource(R.drawable.talents_gradient1);
      rightTalent.setBackgroundResource(R.drawable.talents_gradient2);

      talentRow++;
    }

    // The check for a level below 4 keeps the row at 3 or less, so activateAllowedTalent reads at
    // most indexes 6 and 7. The adapter then decides from the hero level whether a talent may be
    // taken now.
    if (mHeroBuild.getTalentTreeLevel() < 4
        && mHeroBuildGridSkillAdapter.isTalentTreeUpdateAllowed(
        mHeroBuild.getHeroLevel())) {
      activateAllowedTalent(talentRow);
    }
  }

  private View.OnClickListener createTalentClickListener(final boolean isLeft) {
    return new View.OnClickListener() {
      @Override public void onClick(View view) {
        mHeroBuild.addSkillPoint(isLeft ? SkillType.LEFT : SkillType.RIGHT);
        mListener.onTalentTrained();
        // The redraw turns the clicked row into a highlighted trained row and may activate the
        // following one.
        setupTalentTree();
      }
    };
  }

  private void disableAllTalents() {
    for (TextView talentTextView : mTalentTextViewList) {
      setTalentTextColor(talentTextView, R.color.grey);
      talentTextView.setOnClickListener(null);
    }
  }

  private void activateAllowedTalent(int row) {
    TextView leftTalent = mTalentTextViewList.get(2 * row);
    leftTalent.setOnClickListener(createTalentClickListener(true));
    setTalentTextColor(leftTalent, R.color.text_secondary);
    leftTalent.setBackgroundResource(R.drawable.talent_active_gradient_left);

    TextView rightTalent = mTalentTextViewList.get(2 * row + 1);
    rightTalent.setOnClickListener(createTalentClickListener(false));
    setTalentTextColor(rightTalent, R.color.text_secondary);
    rightTalent.setBackgroundResource(R.drawable.talent_active_gradient_right);
  }

  private void setTalentTextColor(TextView textView, int colorId) {
    textView.setTextColor(ContextCompat.getColor(getContext(), colorId));
  }
}
