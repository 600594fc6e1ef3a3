/*
 * Asks the user to name a hero build in an alert dialog whose text field starts with the name from
 * the arguments. The dialog then reports either the trimmed name or a discard to the hosting
 * activity. newInstance stores the starting name, and onAttach takes the activity as the Listener.
 * onCreateDialog builds the dialog, and both of its buttons call that listener.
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

public class SaveHeroBuildDialog extends BaseDialog {
  public static final String TAG = SaveHeroBuildDialog.class.getSimpleName();

  public interface Listener {
    void onHeroBuildSaveConfirmed(String name);

    void onHeroBuildSaveDiscarded();
  }

  public static SaveHeroBuildDialog newInstance(String name) {
    SaveHeroBuildDialog dialog = new SaveHeroBuildDialog();
    Bundle args = new Bundle();
    args.putString("name", name);

    dialog.setArguments(args);

    return dialog;
  }

  @BindView(R.id.hero_build_name) EditText mHeroBuildName;

  private Listener mListener;

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The host activity must implement Listener, or this cast throws ClassCastException.
    mListener = (Listener) activity;
  }

  @Override public void onDetach() {
    super.onDetach();
    mListener = null;
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The name is read from the arguments rather than from a field, so it comes back when the
    // fragment is recreated.
    String name = getArguments().getString("name");

    final View view = createContentView(R.layout.dialog_hero_build_name);
    mHeroBuildName.setText(name);
    // Setting the selection to the text length puts the cursor after the last character, so typing
    // appends to the prefilled name.
    mHeroBuildName.setSelection(mHeroBuildName.getText().length());

    final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
        .setTitle(R.string.title_save_confirmation)
        .setView(view)
        .setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            if (mListener != null) {
              // Trimming removes surrounding whitespace, so a blank entry reaches the listener as
              // an empty string.
              String heroBuildName = mHeroBuildName.getText().toString().trim();
              mListener.onHeroBuildSaveConfirmed(heroBuildName);
            }
            dialog.dismiss();
          }
        })
        .setNegativeButton(R.string.button_discard, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            mListener.onHeroBuildSaveDiscarded();
            dialog.dismiss();
          }
        }).create();

    // The final alertDialog is captured here, so that when the field gains focus its window is
    // told to keep the soft keyboard visible.
    mHeroBuildName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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
