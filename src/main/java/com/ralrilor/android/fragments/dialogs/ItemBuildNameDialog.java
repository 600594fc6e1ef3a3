/*
 * Builds an alert dialog with a text field that starts with the current build name. On OK, it
 * hands the trimmed text back to the activity with the index it was created with, and Cancel just
 * closes the dialog.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.ralrilor.android.lite.R;

/**
 * Renames one item build of a hero build. The hosting activity must implement Listener, or the
 * cast in onAttach throws a ClassCastException.
 */
public class ItemBuildNameDialog extends BaseDialog {
  public static final String TAG = ItemBuildNameDialog.class.getSimpleName();

  public interface Listener {
    void onItemBuildNameChanged(int index, String name);
  }

  /**
   * The index and name go into the fragment arguments, so they survive when the system recreates
   * the dialog. onCreateDialog reads them back from there.
   */
  public static ItemBuildNameDialog newInstance(int index, String name) {
    ItemBuildNameDialog dialog = new ItemBuildNameDialog();
    Bundle args = new Bundle();
    args.putInt("index", index);
    args.putString("name", name);

    dialog.setArguments(args);

    return dialog;
  }

  /**
   * onCreateDialog reads this field right after createContentView, so it must be bound by then.
   */
  @BindView(R.id.item_build_name) EditText mItemBuildName;

  private Listener mListener;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    mListener = (Listener) activity;
  }

  @Override public void onDetach() {
    super.onDetach();
    // Clearing the listener makes a late OK click skip the callback instead of calling a detached
    // activity.
    mListener = null;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final int index = getArguments().getInt("index");
    String name = getArguments().getString("name");

    final View view = createContentView(R.layout.dialog_item_build_name);
    mItemBuildName.setText(name);
    // Puts the cursor after the prefilled text. For example, the name "Core" has length 4, so the
    // cursor goes to position 4.
    mItemBuildName.setSelection(mItemBuildName.getText().length());

    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.title_item_build_name)
        .setView(view)
        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (mListener != null) {
              // Surrounding spaces are dropped, so "  Late game " becomes "Late game". An
              // all-blank entry is still passed on, as an empty string.
              String itemBuildName = mItemBuildName.getText().toString().trim();
              mListener.onItemBuildNameChanged(index, itemBuildName);
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(android.R.string.cancel, null)
        .create();

    // When the field gains focus, the window is told to show the soft keyboard, so the user can
    // type at once.
    mItemBuildName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          alertDialog.getWindow().setSoftInputMode(
              WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
      }
    });

    return alertDialog;
  }
}
