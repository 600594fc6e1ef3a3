/*
 * Looks up eight views in an inflated layout by resource id and stores each in a field of a
 * CounterPickerRelationFragment, then clears those fields on unbind. The constructor must run on a
 * root view that already contains every listed id. Unbind is meant to be called once per binding.
 */
package com.ralrilor.android.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrilor.android.lite.R;

public class CounterPickerRelationFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private CounterPickerRelationFragment target;

  public CounterPickerRelationFragment_ViewBinding(CounterPickerRelationFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // with the quoted field name in the message; fields assigned before a failure stay set.
    target.mSelectedRelationContainer = Utils.findRequiredViewAsType(source, R.id.selected_relation_container, "field 'mSelectedRelationContainer'", LinearLayout.class);
    target.mRecyclerViewRelations = Utils.findRequiredViewAsType(source, R.id.recycler_view_relations, "field 'mRecyclerViewRelations'", RecyclerView.class);
    target.mRecyclerViewDescription = Utils.findRequiredViewAsType(source, R.id.recycler_view_description, "field 'mRecyclerViewDescription'", RecyclerView.class);
    target.mDescriptionText = Utils.findRequiredViewAsType(source, R.id.description_text, "field 'mDescriptionText'", TextView.class);
    target.mDeleteRelation = Utils.findRequiredViewAsType(source, R.id.delete_relation, "field 'mDeleteRelation'", ImageView.class);
    target.mOpenYoutube = Utils.findRequiredViewAsType(source, R.id.open_youtube, "field 'mOpenYoutube'", ImageView.class);
    target.mEditRelation = Utils.findRequiredViewAsType(source, R.id.edit_relation, "field 'mEditRelation'", ImageView.class);
    target.mBackToGrid = Utils.findRequiredViewAsType(source, R.id.back_to_grid, "field 'mBackToGrid'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Kept in a local so the fields below can still be cleared after this.target is nulled.
    CounterPickerRelationFragment target = this.target;
    // A second unbind call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views of this layout.
    target.mSelectedRelationContainer = null;
    target.mRecyclerViewRelations = null;
    target.mRecyclerViewDescription = null;
    target.mDescriptionText = null;
    target.mDeleteRelation = null;
    target.mOpenYoutube = null;
    target.mEditRelation = null;
    target.mBackToGrid = null;
  }
}
