/*
 * Asks the user whether to open the wallpapers app. Tapping the container inside the dialog's view
 * or the OK button both run openWallpapers, which launches the app through Environment and records
 * the action on the hosting BaseActivity; Cancel only closes the dialog.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrilor.android.activities.BaseActivity;
import com.ralrilor.android.databinding.DialogWallpapersBinding;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;
import com.ralrilor.android.utils.analytics.UserAction;

public class WallpapersDialog extends DialogFragment {

    public static WallpapersDialog newInstance() {
        return new WallpapersDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with a null parent because the AlertDialog attaches the root itself through
        // setView.
        DialogWallpapersBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_wallpapers, null, false);
        binding.openWallpapersContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWallpapers();
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        openWallpapers();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void openWallpapers() {
        // The cast requires the dialog to be hosted by a BaseActivity; any other activity throws
        // ClassCastException.
        Environment.openAgatApp(getContext(), AgatApps.WALLPAPERS);
        ((BaseActivity) getActivity()).trackUserAction(UserAction.OPEN_WALLPAPERS , "Background selection");
    }
}
