/*
 * Lets the user write a counter-pick relation description in an alert dialog and sends the trimmed
 * text back to a CounterPickerRelationFragment. setParams must be called before onCreateDialog,
 * which reads the fragment, the starting description and the create flag that setParams stored.
 * These values live only in fields, not in the arguments.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.lite.R;

public class SaveHeroCpRelationEditDialog extends BaseDialog {
  public static final String TAG = SaveHeroCpRelationEditDialog.class.getSimpleName();

  @BindView(R.id.counter_relation_description) EditText mRelationDescription;

  private CounterPickerRelationFragment mRelationFragment;
  private String mDescription;
  private boolean mIsCreate;

  /**
   * isCreate chooses which fragment callback the save button calls: true for the create callback,
   * false for the edit callback.
   */
  public void setParams(CounterPickerRelationFragment fragment, String description, boolean isCreate) {
    mRelationFragment = fragment;
    mDescription = description;
    mIsCreate = isCreate;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final View view = createContentView(R.layout.dialog_counter_relation_descrption);
    mRelationDescription.setText(mDescription);
    // The cursor is placed after the last character of the starting description.
    mRelationDescription.setSelection(mRelationDescription.getText().length());

    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setView(view)
        .setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            // With no fragment set, a save click skips both the callback and the explicit dismiss
            // below.
            if (mRelationFragment != null) {
              // Trimming strips surrounding whitespace, so an all-blank description is passed on
              // as an empty string.
              String description = mRelationDescription.getText().toString().trim();
              if (mIsCreate) {
                mRelationFragment.onHeroRelationCreateSaveConfirmed(description);
              } else {
                mRelationFragment.onHeroRelationEditSaveConfirmed(description);
              }
              dialog.dismiss();
            }
          }
        })
        .setNegativeButton(R.string.button_discard, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }).create();

    // When the description field gains focus, the dialog window is asked to keep the soft keyboard
    // visible.
    mRelationDescription.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
