/*
 * Maps layout resource IDs to generated data binding classes. A static table turns each of six
 * layouts into a small internal number. getDataBinder looks up that number, checks the root view's
 * tag against the one expected tag and constructs the matching binding, throwing on a missing or
 * wrong tag. Layout IDs not in the table yield null, and the multi-view overload never builds a
 * binding. collectDependencies returns the base adapters library's mapper as this mapper's single
 * dependency.
 */
package com.ralrilor.android;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.ralrilor.android.lite.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_backgrounds, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shop_advert, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_grid_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_wallpapers, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_selection, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loading, 6);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: the fragment_loading ID maps to 6, while any unlisted ID maps to 0 and falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout must have a tagged root; a null tag throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only this exact tag string is accepted; any other tag on the root throws
          // IllegalArgumentException instead of returning a binding.
          if ("layout/activity_backgrounds_0".equals(tag)) {
            return new com.ralrilor.android.databinding.ActivityBackgroundsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_backgrounds is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_shop_advert_0".equals(tag)) {
            return new com.ralrilor.android.databinding.ActivityShopAdvertBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_shop_advert is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/background_grid_item_0".equals(tag)) {
            return new com.ralrilor.android.databinding.BackgroundGridItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_grid_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/dialog_wallpapers_0".equals(tag)) {
            return new com.ralrilor.android.databinding.DialogWallpapersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_wallpapers is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_app_selection_0".equals(tag)) {
            return new com.ralrilor.android.databinding.FragmentAppSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_selection is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new com.ralrilor.android.databinding.FragmentLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for IDs absent from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout a null tag throws, but a tagged
      // view still ends in null, because none of the six layouts is built from multiple roots
      // here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
