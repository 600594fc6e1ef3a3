/*
 * Feeds a grid of 20 background thumbnails, of which the first few are active and the rest locked.
 * The active count is read from Preferences once, when the adapter is built, and each bind
 * compares the position with it. Active cells get a selectable style and report clicks to the
 * activity's onSelection; locked cells show a question mark and ignore taps.
 */
package com.ralrilor.android.adapters;

import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrilor.android.activities.BackgroundsActivity;
import com.ralrilor.android.databinding.BackgroundGridItemBinding;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.utils.Preferences;

public class BackgroundGridAdapter extends RecyclerView.Adapter<BackgroundGridAdapter.ViewHolder> {
  private final BackgroundsActivity activity;
  /**
   * Read once; a later change to the preference shows only in a new adapter.
   */
  private final int activeBackgroundsCount;

  public BackgroundGridAdapter(BackgroundsActivity activity) {
    this.activity = activity;
    activeBackgroundsCount = Preferences.getActiveBackgroundsCount();
  }

  @Override
  public BackgroundGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    return new ViewHolder(BackgroundGridItemBinding.inflate(inflater, parent, false));
  }

  @Override public void onBindViewHolder(final ViewHolder holder, final int position) {
    // With a count of 5, positions 0 to 4 are active and 5 to 19 are locked.
    boolean isBackgroundActive = position < activeBackgroundsCount;
    ImageLoader.loadBackgroundThumbnail(activity, holder.backgroundThumbnail, position, isBackgroundActive);
    setupBackgroundLayout(holder.backgroundLayout, position, isBackgroundActive);
    holder.backgroundQuestionMark.setVisibility(isBackgroundActive ? View.INVISIBLE : View.VISIBLE);
  }

  private void setupBackgroundLayout(View view, final int position, boolean isBackgroundActive) {
    // Locked cells keep null, which clears a listener left on a recycled view by an earlier active
    // binding.
    View.OnClickListener clickListener = null;
    // setForeground on a plain View exists only from API 23, so older devices get no touch
    // feedback here.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      TypedValue outValue = new TypedValue();
      activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
      // The theme's selectable background gives active cells a touch highlight; locked cells get
      // null, clearing any old one.
      view.setForeground(isBackgroundActive ? activity.getDrawable(outValue.resourceId) : null);
    }
    view.setBackgroundResource(isBackgroundActive ? R.drawable.rounded_corner_accent : R.drawable.rounded_corner_dark);
    if (isBackgroundActive) {
      clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          activity.onSelection(position);
        }
      };
    }
    view.setOnClickListener(clickListener);
  }

  @Override public int getItemCount() {
    // The grid size is fixed, independent of the active count.
    return 20;
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    View backgroundLayout;
    ImageView backgroundThumbnail;
    View backgroundQuestionMark;

    ViewHolder(BackgroundGridItemBinding binding) {
      super(binding.getRoot());
      backgroundLayout = binding.backgroundItemLayout;
      backgroundThumbnail = binding.backgroundItemThumbnail;
      backgroundQuestionMark = binding.backgroundItemQuestionMark;
    }
  }
}
