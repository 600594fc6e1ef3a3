/*
 * Shows hero builds in a RecyclerView, keeping a full list and a filtered list, and sends row
 * button actions to a Listener supplied by the screen. replaceWith sets both lists. The Filter
 * builds a new filtered list from the full one on a worker thread and then publishes it.
 * removeItem drops a build from both lists by its shown position. Each row shows the avatar, name,
 * level, the active build's cost and item icons, and which buttons it offers depends on the
 * BuildsScreenType given at construction.
 */
package com.ralrilor.android.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrilor.android.activities.HeroBuildEditActivity;
import com.ralrilor.android.activities.HeroBuildViewActivity;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.core.MechanicsEngine;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.BuildsScreenType;
import com.ralrilor.android.model.HeroBuild;
import com.ralrilor.android.utils.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuildsListHeroBuildAdapter extends RecyclerView.Adapter<BuildsListHeroBuildAdapter.ViewHolder>
		implements Filterable {

	private final Activity mActivity;
	private final Listener mListener;
	private final BuildsScreenType mBuildsScreenType;
	private final HeroController mHeroController;
	private final MechanicsEngine mMechanicsEngine;

	/**
	 * The full set of builds; filtering reads it and removal edits a copy of it.
	 */
	private List<HeroBuild> mHeroBuilds;
	/**
	 * The rows actually shown; the positions used by getItem, onBindViewHolder and the Listener
	 * all index this list.
	 */
	private List<HeroBuild> mFilteredHeroBuilds;


	public BuildsListHeroBuildAdapter(final Activity activity, final HeroController heroController,
									  final MechanicsEngine mechanicsEngine, final Listener listener,
									  final BuildsScreenType buildsScreenType) {
		mActivity = activity;
		mHeroController = heroController;
		mMechanicsEngine = mechanicsEngine;
		mListener = listener;
		mBuildsScreenType = buildsScreenType;
		// Empty lists let getItemCount and binding work before the first replaceWith.
		mHeroBuilds = Collections.emptyList();
		mFilteredHeroBuilds = Collections.emptyList();
	}

	@Override
	public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		final View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.builds_list_item_hero_build, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final HeroBuild heroBuild = mFilteredHeroBuilds.get(position);

		ImageLoader.loadHeroBuildHeroAvatar(mActivity, holder.heroAvatar, heroBuild.getHeroAlias());

		// A row click opens the read-only view screen for the build bound here, with the row
		// itself as the animation origin.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				startHeroBuildActivity(heroBuild, view, false);
			}
		});

		// A null or empty name hides the label and a named build shows it again, since a recycled
		// row may still carry the previous state.
		if (TextUtils.isEmpty(heroBuild.getName())) {
			holder.heroBuildName.setVisibility(View.GONE);
		} else {
			holder.heroBuildName.setText(heroBuild.getName());
			holder.heroBuildName.setVisibility(View.VISIBLE);
		}

		holder.heroLevel.setText(String.valueOf(heroBuild.getHeroLevel()));

		// calculateTotalCosts gives one cost per item build and the label shows the active one:
		// costs {1200, 3400} with active index 1 show 3400.
		final int[] totalCosts = mMechanicsEngine.calculateTotalCosts(heroBuild);
		holder.totalCost.setText(String.valueOf(totalCosts[heroBuild.getActiveItemBuild()]));

		// Every slot is blanked first, because a recycled row may still show icons of a build with
		// more items than this one.
		for (int index = 0; index < holder.itemsGrid.getChildCount(); ++index) {
			ImageView itemPhoto = (ImageView) holder.itemsGrid.getChildAt(index);
			itemPhoto.setImageResource(android.R.color.transparent);
		}
		// Item alias i is drawn into grid child i, in list order.
		for (int index = 0; index < heroBuild.getItemAliases().size(); ++index) {
			ImageView itemPhoto = (ImageView) holder.itemsGrid.getChildAt(index);
			ImageLoader.loadItemImage(itemPhoto, heroBuild.getItemAliases().get(index));
		}

		// One screen type sets up the buttons; a type matching none of the three leaves them as
		// the layout or an earlier bind left them.
		if (mBuildsScreenType.isMyBuilds()) {
			handleButtonsForMyBuildsScreen(holder, heroBuild);
		} else if (mBuildsScreenType.isRecommendedBuilds()) {
			handleButtonsForRecommendedScreen(holder);
		} else if (mBuildsScreenType.isFavoriteBuilds()) {
			handleButtonsForFavoriteScreen(holder);
		}
	}

	/**
	 * On the own-builds screen both buttons show, and the heart icon is filled for favorites and
	 * outlined otherwise.
	 */
	private void handleButtonsForMyBuildsScreen(final ViewHolder holder, final HeroBuild heroBuild) {
		boolean isHeroBuildInFavorites = heroBuild.isFavorite();
		ImageButton buttonFavorite = holder.buttonFavorite;
		buttonFavorite.setVisibility(View.VISIBLE);
		buttonFavorite.setImageResource(isHeroBuildInFavorites
				? R.drawable.ic_favorite_white_24dp
				: R.drawable.ic_favorite_border_white_24dp);
		// Only a non-favorite build gets a click handler: a tap fills the heart at once and asks
		// the listener to add the build at the row's current position. A favorite build's button
		// has its handler removed, so a tap makes no callback.
		if (!isHeroBuildInFavorites) {
			buttonFavorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					holder.buttonFavorite.setImageResource(R.drawable.ic_favorite_white_24dp);
					// getAdapterPosition is read at click time, not captured at bind time, so it
					// reflects rows removed or moved since the bind.
					mListener.onHeroBuildAddToFavorite(holder.getAdapterPosition());
				}
			});
		} else {
			buttonFavorite.setBackgroundResource(android.R.color.transparent);
			buttonFavorite.setOnClickListener(null);
		}
		holder.buttonActions.setVisibility(View.VISIBLE);
		holder.buttonActions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				showMyBuildsActionsPopup(view, holder, heroBuild);
			}
		});
	}

	/**
	 * Edit opens the editor for this build, and delete reports the row's current position to the
	 * listener. Any other menu id returns false, leaving the click unhandled.
	 */
	private void showMyBuildsActionsPopup(final View view, final ViewHolder holder, final HeroBuild heroBuild) {
		PopupMenu popupMenu = new PopupMenu(mActivity, view);
		popupMenu.getMenuInflater().inflate(R.menu.popup_builds_my_builds_actions, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case R.id.hero_build_action_edit:
						startHeroBuildActivity(heroBuild, view, true);
						return true;
					case R.id.hero_build_action_delete:
						mListener.onHeroBuildDelete(holder.getAdapterPosition());
						return true;
					default:
						break;
				}
				return false;
			}
		});
		popupMenu.show();
	}

	/**
	 * The recommended screen offers only a copy action, through the actions button.
	 */
	private void handleButtonsForRecommendedScreen(final ViewHolder holder) {
		holder.buttonActions.setVisibility(View.VISIBLE);
		holder.buttonActions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				showRecommendedActionsPopup(view, holder);
			}
		});
	}

	private void showRecommendedActionsPopup(final View view, final ViewHolder holder) {
		PopupMenu popupMenu = new PopupMenu(mActivity, view);
		popupMenu.getMenuInflater().inflate(R.menu.popup_builds_recommended_actions, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case R.id.hero_build_action_copy:
						mListener.onHeroBuildCopy(holder.getAdapterPosition());
						return true;
					default:
						break;
				}
				return false;
			}
		});
		popupMenu.show();
	}

	/**
	 * The favorites screen offers only removal from favorites, through the actions button.
	 */
	private void handleButtonsForFavoriteScreen(final ViewHolder holder) {
		holder.buttonActions.setVisibility(View.VISIBLE);
		holder.buttonActions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				showFavoriteActionsPopup(view, holder);
			}
		});
	}

	private void showFavoriteActionsPopup(final View view, final ViewHolder holder) {
		PopupMenu popupMenu = new PopupMenu(mActivity, view);
		popupMenu.getMenuInflater().inflate(R.menu.popup_builds_favorite_actions, popupMenu.getMenu());
		popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(final MenuItem menuItem) {
				switch (menuItem.getItemId()) {
					case R.id.hero_build_action_remove:
						mListener.onHeroBuildRemoveFromFavorite(holder.getAdapterPosition());
						return true;
					default:
						break;
				}
				return false;
			}
		});
		popupMenu.show();
	}

	@Override
	public int getItemCount() {
		// Guarded against a null filtered list, which publishResults stores if a result carries no
		// values.
		return mFilteredHeroBuilds == null ? 0 : mFilteredHeroBuilds.size();
	}

	/**
	 * The position indexes the filtered list, the same list the Listener callbacks report
	 * positions in.
	 */
	public HeroBuild getItem(final int position) {
		return mFilteredHeroBuilds.get(position);
	}

	public void removeItem(final int position) {
		// the position refers to the filtered list, so remove the same build from the full list
		HeroBuild removedHeroBuild = mFilteredHeroBuilds.remove(position);
		// Removes the first element equal to the build taken from the filtered list. The full list
		// then matches what is shown. A copy is changed, as a filter pass may be reading the list.
		mHeroBuilds = new ArrayList<>(mHeroBuilds);
		mHeroBuilds.remove(removedHeroBuild);
		// The notification uses the filtered position, which is the position the RecyclerView
		// shows.
		notifyItemRemoved(position);
	}

	@Override
	public Filter getFilter() {
		// A new Filter is made on each call, and both of its methods read mHeroBuilds at the time
		// they run.
		return new Filter() {
			@Override
			protected Filter.FilterResults performFiltering(final CharSequence charSequence) {
				FilterResults heroBuildsFilterResult = new FilterResults();
				// performFiltering runs on the Filter's worker thread, so it builds a new list
				// rather than touching the shown one.
				List<HeroBuild> heroBuilds = filterHeroBuilds(charSequence.toString());
				heroBuildsFilterResult.values = heroBuilds;
				heroBuildsFilterResult.count = heroBuilds.size();
				return heroBuildsFilterResult;
			}

			@Override
			protected void publishResults(final CharSequence charSequence, final Filter.FilterResults filterResults) {
				List<HeroBuild> heroBuilds = (List<HeroBuild>) filterResults.values;
				// Builds removed while the filter ran stay removed.
				if (heroBuilds != null) {
					// retainAll uses equals, keeping only builds that still match one in the full
					// list.
					heroBuilds.retainAll(mHeroBuilds);
				}
				mFilteredHeroBuilds = heroBuilds;
				notifyDataSetChanged();
			}
		};
	}

	/**
	 * Both lists are fresh copies, so the caller's list and the adapter's two lists can change
	 * independently. Any current filter text is not reapplied.
	 */
	public void replaceWith(final List<HeroBuild> heroBuilds) {
		mHeroBuilds = new ArrayList<>(heroBuilds);
		mFilteredHeroBuilds = new ArrayList<>(heroBuilds);
		notifyDataSetChanged();
	}

	/**
	 * Case-insensitive prefix match on hero name or build name. For example, the keyword "Ax"
	 * becomes "ax": a build for hero "Axe" matches, and so does one named "axe rush", but one
	 * named "Max farm" does not. An empty keyword returns a copy of the full list.
	 */
	private List<HeroBuild> filterHeroBuilds(final String keyword) {
		final List<HeroBuild> filteredHeroBuilds;
		if (TextUtils.isEmpty(keyword)) {
			filteredHeroBuilds = new ArrayList<>(mHeroBuilds);
		} else {
			filteredHeroBuilds = new ArrayList<>();
			final String lowerKeyword = keyword.toLowerCase();
			for (HeroBuild heroBuild : mHeroBuilds) {
				final String heroName = mHeroController.getHeroByAlias(heroBuild.getHeroAlias()).name.toLowerCase();
				final String heroBuildName = heroBuild.getName().toLowerCase();
				if (heroName.startsWith(lowerKeyword) || heroBuildName.startsWith(lowerKeyword)) {
					filteredHeroBuilds.add(heroBuild);
				}
			}
		}
		return filteredHeroBuilds;
	}

	/**
	 * Opens the edit screen when startInEditMode is true and the view screen otherwise, passing
	 * the build as the "heroBuild" extra. The new screen scales up from the bounds of the given
	 * view, and its result comes back to the activity with request code 100.
	 */
	private void startHeroBuildActivity(final HeroBuild heroBuild, final View button, final boolean startInEditMode) {
		final Intent intent = new Intent(mActivity, startInEditMode ? HeroBuildEditActivity.class : HeroBuildViewActivity.class);
		intent.putExtra("heroBuild", heroBuild);

		int width = button.getWidth();
		int height = button.getHeight();
		Bundle bundle = ActivityOptionsCompat.makeScaleUpAnimation(button, 0, 0, width, height).toBundle();

		ActivityCompat.startActivityForResult(mActivity, intent, 100, bundle);
	}

	/**
	 * Row views, filled by ButterKnife.bind through the generated binding class in this package.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {

		private final View itemView;
		TextView heroBuildName;
		ImageView heroAvatar;
		TextView heroLevel;
		GridLayout itemsGrid;
		TextView totalCost;
		ImageButton buttonFavorite;
		ImageButton buttonActions;

		public ViewHolder(final View itemView) {
			super(itemView);
			this.itemView = itemView;
			ButterKnife.bind(this, itemView);
		}
	}

	/**
	 * Callbacks for row actions. Each gets the holder's adapter position at the time of the click,
	 * which indexes the filtered list and can be resolved with getItem.
	 */
	public interface Listener {

		void onHeroBuildAddToFavorite(int position);

		void onHeroBuildDelete(int position);

		void onHeroBuildCopy(int position);

		void onHeroBuildRemoveFromFavorite(int position);
	}
}
