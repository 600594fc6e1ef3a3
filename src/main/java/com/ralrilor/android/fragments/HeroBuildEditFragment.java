/*
 * Lets the user edit a hero build. The level seek bar and the skill grid change the level,
 * abilities and talents. The items grid and small popups insert and remove items, and the
 * item-builds list switches the active build. State lives in fields shared with the base class
 * (mHeroBuild, mHeroBuildOriginal and the grid and list adapters), and most edits end in
 * calculateMechanicsAndUpdateUi. Leaving the screen either finishes at once or, if the build
 * differs from its original, opens a save dialog whose listener callbacks finish with OK or
 * CANCELED. Finishing is posted through a Handler so it runs after the current callback returns.
 */
package com.ralrilor.android.fragments;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ralrilor.android.adapters.BaseHeroBuildPagerAdapter;
import com.ralrilor.android.adapters.HeroBuildEditPagerAdapter;
import com.ralrilor.android.adapters.HeroBuildListItemBuildAdapter;
import com.ralrilor.android.adapters.ItemsGridItemAdapter;
import com.ralrilor.android.fragments.dialogs.ItemBuildNameDialog;
import com.ralrilor.android.fragments.dialogs.SaveHeroBuildDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.List;

public class HeroBuildEditFragment extends BaseHeroBuildFragment implements ItemBuildNameDialog.Listener,
    SaveHeroBuildDialog.Listener {
  /**
   * Bound to the Looper of the thread that creates the fragment; finish posts its Runnable here.
   */
  private final Handler mHandler = new Handler();
  private ItemsGridItemAdapter mItemsGridItemAdapter;
  /**
   * A single popup reference serves both the derivatives popup and the selected-item popup, so at
   * most one of them is showing at a time.
   */
  private PopupWindow mPopupWindow;
  /**
   * Filled by HeroBuildEditFragment_ViewBinding from R.id.items_grid and set back to null on
   * unbind.
   */
  GridView mItemsGrid;

  public static HeroBuildEditFragment newInstance(HeroBuild heroBuild) {
    Bundle args = new Bundle();
    // The build travels as a Serializable in the argument bundle, which the framework keeps across
    // fragment re-creation.
    args.putSerializable("heroBuild", heroBuild);

    HeroBuildEditFragment fragment = new HeroBuildEditFragment();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Both adapters are built after super.onCreate, since they read mItemController and
    // mHeroBuild.
    mItemsGridItemAdapter = new ItemsGridItemAdapter(getActivity(), mItemController.getAllItems());
    mHeroBuildListItemBuildAdapter = new HeroBuildListItemBuildAdapter(getBaseHeroBuildActivity(),
        mHeroBuild.getItemBuilds());
  }

  @Override
  public void onItemBuildNameChanged(int index, String name) {
    mHeroBuildListItemBuildAdapter.setItemBuildName(index, name);

    // The list row is always renamed, but the header text changes only when the renamed build is
    // the active one.
    if (index == mHeroBuild.getActiveItemBuild()) {
      mItemBuildName.setText(name);
    }

    mAnalytics.trackUserAction(getContext(), UserAction.CHANGE_ITEMBUILD_NAME, getScreenName());
  }

  @Override
  public void onHeroBuildSaveConfirmed(String newName) {
    // The order is rename, persist, toast, then finish; because finish is only posted, the
    // tracking call below still runs before the activity closes.
    mHeroBuild.setName(newName);
    mHeroBuildController.saveHeroBuild(mHeroBuild);

    Toast.makeText(getActivity(), R.string.toast_build_saved, Toast.LENGTH_SHORT).show();
    finish(Activity.RESULT_OK);

    mAnalytics.trackUserAction(getContext(), UserAction.CONFIRM_SAVE_HEROBUILD, getScreenName());
  }

  @Override
  public void onHeroBuildSaveDiscarded() {
    // Nothing is saved; the activity ends with RESULT_CANCELED.
    finish(Activity.RESULT_CANCELED);

    mAnalytics.trackUserAction(getContext(), UserAction.DISCARD_SAVE_HEROBUILD, getScreenName());
  }

  public void onTalentTrained() {
    calculateMechanicsAndUpdateUi();

    mAnalytics.trackUserAction(getContext(), UserAction.TRAIN_TALENT, getScreenName());
  }

  public void onBackPressed() {
    // Only a build that no longer equals its original snapshot triggers the save prompt; an
    // untouched build closes with RESULT_CANCELED.
    if (!mHeroBuild.equals(mHeroBuildOriginal)) {
      showSaveHeroBuildConfirmationDialog();
    } else {
      finish(Activity.RESULT_CANCELED);
    }
  }

  @Override
  protected int getHeroBuildLayout() {
    return R.layout.fragment_hero_build_edit;
  }

  @Override
  protected BaseHeroBuildPagerAdapter getHeroBuildPagerAdapter() {
    return new HeroBuildEditPagerAdapter(getContext());
  }

  @Override
  protected String getScreenName() {
    return "Hero build edit";
  }

  @Override
  protected void initStaticUi() {
    super.initStaticUi();

    // The edit button is hidden because this screen is already the editor.
    mButtonEditHeroBuild.setVisibility(View.GONE);

    mLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        updateHeroLevel();
        calculateMechanicsAndUpdateUi();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {}

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {}
    });

    mSkillBuildGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Maps the flat grid position to its column, e.g. with 4 columns position 9 gives column
        // 1.
        int col = position % mSkillBuildGrid.getNumColumns();
        int level = mHeroBuild.getHeroLevel();

        // The talent-tree check comes first; if a talent column is not allowed to update at this
        // level, the ability branch is tried for the same column. If neither is allowed, the click
        // does nothing.
        if (mHeroBuildGridSkillAdapter.isViewTypeTalentTree(col)
            && mHeroBuildGridSkillAdapter.isTalentTreeUpdateAllowed(level)) {
          mBaseHeroBuildActivity.showTalentTreeTooltipDialog(mHero.alias, mHeroBuild);

          mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_TALENT_TREE_DIALOG, getScreenName());
        } else if (mHeroBuildGridSkillAdapter.isAbilityUpdateAllowed(col, level)) {
          mHeroBuildGridSkillAdapter.incrementAbilityLevel(col);
          calculateMechanicsAndUpdateUi();

          mAnalytics.trackUserAction(getContext(), UserAction.TRAIN_ABILITY, getScreenName());
        }
      }
    });

    mItemsGrid.setAdapter(mItemsGridItemAdapter);
    mItemsGrid.setHapticFeedbackEnabled(true);
    mItemsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The range check ignores positions that fall outside the adapter's items.
        if (position >= 0 && position < mItemsGridItemAdapter.getCount()) {
          Item item = mItemsGridItemAdapter.getItem(position);
          // An item with no derivatives goes straight into the build; otherwise a popup lets the
          // user pick one of its derivatives.
          if (item.derivatives.isEmpty()) {
            mHeroBuildGridSelectedItemAdapter.insertItem(item);

            mAnalytics.trackUserAction(getContext(), UserAction.INSERT_ITEM, getScreenName());
          } else {
            showItemDerivativesPopup(view, item);
          }
        }
      }
    });
    mItemsGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (position >= 0 && position < mItemsGridItemAdapter.getCount()) {
          // Returning true consumes the long press; positions out of range return false so normal
          // handling continues.
          mItemsGrid.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

          mBaseHeroBuildActivity.showItemTooltipDialog(mItemsGridItemAdapter.getItem(position).alias,
              mHeroBuild.containsOctarineCore());

          mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_ITEM_INFO_DIALOG, getScreenName());
          return true;
        }

        return false;
      }
    });
  }

  @Override
  protected AdapterView.OnItemClickListener getItemBuildsListOnClickListener() {
    return new AdapterView.OnItemClickListener() {
      boolean mIsUserClick = true;

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is checked before onItemBuildSelected runs, so getItemBuildsListCheckedPosition
        // already reports the new position.
        mItemBuildsList.setItemChecked(position, true);
        onItemBuildSelected();

        // When the chosen item build is empty, the pager scrolls smoothly to page 1.
        if (mIsUserClick && mHeroBuildListItemBuildAdapter.getItem(position).isEmpty()) {
          mPager.setCurrentItem(1, true);
        }
        mIsUserClick = true;

        mAnalytics.trackUserAction(getContext(), UserAction.ACTIVATE_ITEMBUILD, getScreenName());
      }
    };
  }

  @Override
  protected int getItemBuildsListCheckedPosition() {
    // Returns ListView's INVALID_POSITION when no row is checked.
    return mItemBuildsList.getCheckedItemPosition();
  }

  @Override
  protected AdapterView.OnItemClickListener getSelectedItemsGridOnClickListener() {
    return new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item item = mHeroBuildGridSelectedItemAdapter.getItem(position);
        // Slots whose alias is "empty" open no popup.
        if (!"empty".equals(item.alias)) {
          showSelectedItemPopup(view, item, position);
        }
      }
    };
  }

  private void showItemDerivativesPopup(View view, final Item item) {
    // While a popup is showing, further taps are ignored instead of stacking a second popup.
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      return;
    }
    mPopupWindow = createItemGroupPopup();

    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The derivative is read from the tapped icon's tag, which
        // createItemDerivativesContentView sets.
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }
        Item itemDerivative = (Item) view.getTag();
        mHeroBuildGridSelectedItemAdapter.insertItem(itemDerivative);

        // Unlike the direct insert in the items grid listener, this path also refreshes the hero's
        // items and recalculates.
        updateHeroItems();
        calculateMechanicsAndUpdateUi();

        mAnalytics.trackUserAction(getContext(), UserAction.INSERT_ITEM, getScreenName());
      }
    };

    ViewGroup layout = createItemDerivativesContentView(item, onClickListener);
    mPopupWindow.setContentView(layout);
    // Shifting up by the anchor's height lays the popup over the tapped cell instead of below it.
    mPopupWindow.showAsDropDown(view, 0, -view.getHeight());
  }

  private void showSelectedItemPopup(final View view, final Item item, final int position) {
    if (mPopupWindow != null && mPopupWindow.isShowing()) {
      return;
    }
    mPopupWindow = createItemGroupPopup();

    LayoutInflater inflater = LayoutInflater.from(getActivity());
    ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.hero_build_popup_item_group, null);

    // Every button gets the width of a derivative icon and the full height of the popup row.
    int width = getActivity().getResources().getDimensionPixelOffset(R.dimen.derivative_item_size);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT);

    ImageButton imageButtonShowInfo = createSelectedItemButton(layoutParams, R.drawable.ic_info_white_24dp, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }

        mBaseHeroBuildActivity.showItemTooltipDialog(item.alias, mHeroBuild.containsOctarineCore());

        mAnalytics.trackUserAction(getContext(), UserAction.DISPLAY_ITEM_INFO_DIALOG, getScreenName());
      }
    });

    ImageButton imageButtonRemove = createSelectedItemButton(layoutParams, R.drawable.ic_delete_white_24dp, new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (mPopupWindow.isShowing()) {
          mPopupWindow.dismiss();
        }

        // Removes the slot captured when the popup opened, not a position read again at tap time.
        mHeroBuildGridSelectedItemAdapter.removeItem(position);

        mAnalytics.trackUserAction(getContext(), UserAction.REMOVE_ITEM, getScreenName());
      }
    });

    // Slots 0 to 4 put the remove button before the info button; from slot 5 on, the order is
    // reversed, e.g. slot 7 shows info first.
    if (position < 5) {
      layout.addView(imageButtonRemove);
      layout.addView(imageButtonShowInfo);
    } else {
      layout.addView(imageButtonShowInfo);
      layout.addView(imageButtonRemove);
    }
    mPopupWindow.setContentView(layout);
    mPopupWindow.showAsDropDown(view, 0, -view.getHeight());
  }

  private ImageButton createSelectedItemButton(LinearLayout.LayoutParams params, int drawableId, View.OnClickListener onClickListener) {
    ImageButton imageButton = new ImageButton(getActivity());
    imageButton.setAdjustViewBounds(true);
    imageButton.setLayoutParams(params);
    imageButton.setImageResource(drawableId);
    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    imageButton.setOnClickListener(onClickListener);

    return imageButton;
  }

  private PopupWindow createItemGroupPopup() {
    PopupWindow popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // With a background set and outside touches enabled, a touch outside the popup dismisses it.
    popup.setBackgroundDrawable(
        new ColorDrawable(ContextCompat.getColor(getContext(), R.color.secondary_dark)));
    popup.setOutsideTouchable(true);

    return popup;
  }

  private ViewGroup createItemDerivativesContentView(Item item, View.OnClickListener onClickListener) {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.hero_build_popup_item_group, null);

    // The loop is bounded by item.derivatives.size() but reads the returned list, so getItems must
    // return one item per alias in the same order.
    List<Item> derivatives = mItemController.getItems(item.derivatives);
    for (int i = 0; i < item.derivatives.size(); i++) {
      Item derivative = derivatives.get(i);
      // Inflating against layout without attaching keeps the XML layout params; the view is added
      // explicitly below.
      ImageView iconView = (ImageView) inflater.inflate(R.layout.hero_build_item_derivative_image, layout, false);
      // The tag carries the derivative to the shared click listener.
      iconView.setTag(derivative);
      ImageLoader.loadItemImage(iconView, derivative.alias);
      iconView.setOnClickListener(onClickListener);

      layout.addView(iconView);
    }

    return layout;
  }

  private void finish(final int resultCode) {
    // Posting defers setResult and finish until the current dialog or click callback has returned;
    // getActivity must still be non-null when the Runnable runs.
    mHandler.post(new Runnable() {
      @Override
      public void run() {
        getActivity().setResult(resultCode);
        getActivity().finish();
      }
    });
  }

  private void showSaveHeroBuildConfirmationDialog() {
    // The dialog opens with the build's current name, and its answer returns through
    // onHeroBuildSaveConfirmed or onHeroBuildSaveDiscarded.
    SaveHeroBuildDialog.newInstance(mHeroBuild.getName())
        .show(getActivity().getSupportFragmentManager(), SaveHeroBuildDialog.TAG);
  }
}
