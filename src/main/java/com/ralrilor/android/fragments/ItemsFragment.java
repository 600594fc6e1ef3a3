/*
 * Shows every item from the injected ItemController in a grid that can be filtered from a search
 * field in the toolbar menu. The adapter is created in onCreate, attached to the grid in
 * onViewCreated, and filtered by the menu's query listener. Tapping an item asks the host
 * BaseActivity to show that item's tooltip dialog and records an analytics action. The host
 * activity is held only between onAttach and onDetach.
 */
package com.ralrilor.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import javax.inject.Inject;

import butterknife.BindView;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.adapters.ItemsGridItemAdapter;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.analytics.UserAction;

public class ItemsFragment extends ToolbarFragment {
  public static final String TAG = ItemsFragment.class.getSimpleName();

  @Inject
  ItemController mItemController;

  @BindView(R.id.items_grid)
  GridView mItemsGrid;

  private ItemsGridItemAdapter mAdapter;
  private BaseActivity mBaseActivity;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // mItemController must already be injected when onCreate runs. The adapter is built once here
    // and kept across view re-creation, so the grid reuses the same adapter and filter state.
    mAdapter = new ItemsGridItemAdapter(getActivity(), mItemController.getAllItems());

    // Without this call onCreateOptionsMenu is never invoked, and the search field and its filter
    // listener are never set up.
    setHasOptionsMenu(true);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Throws ClassCastException if the fragment is attached to an activity that is not a
    // BaseActivity.
    mBaseActivity = (BaseActivity) context;
  }

  @Override
  public void onDetach() {
    super.onDetach();

    // Dropping the reference lets the activity be collected once the fragment is detached.
    mBaseActivity = null;
  }

  @Override
  void inject(ApplicationComponent applicationComponent) {
    applicationComponent.inject(this);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.fragment_items, menu);

    MenuItem searchMenuItem = menu.findItem(R.id.item_search);
    SearchView searchView = (SearchView) searchMenuItem.getActionView();
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView. Filtering already happens as
        // the text changes.
        return false;
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        // Filters on every keystroke using the trimmed query. For example, "  sword " filters by
        // "sword", and an all-space query filters by the empty string.
        mAdapter.getFilter().filter(newText.trim());
        return true;
      }
    });
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_items, container, false);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mItemsGrid.setAdapter(mAdapter);

    mItemsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
        // Checks the index against the adapter's current, possibly filtered, count before reading
        // the item, so a click position outside that range does nothing.
        if (index >= 0 && index < mAdapter.getCount()) {
          final Item item = mAdapter.getItem(index);
          mBaseActivity.showItemTooltipDialog(item.alias, false);
          mBaseActivity.mAnalytics.trackUserAction(mBaseActivity, UserAction.DISPLAY_ITEM_INFO_DIALOG, getScreenName());
        }
      }
    });
  }

  @Override
  protected String getTitle() {
    return getString(R.string.nav_drawer_items);
  }

  @Override
  protected void setupToolbar() {
    super.setupToolbar();
    // Runs after the parent has enabled the home button, replacing its icon with the menu
    // drawable.
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);
  }

  @Override
  @NonNull
  protected String getScreenName() {
    // A fixed name passed to analytics with each item-info action.
    return "Items";
  }
}
