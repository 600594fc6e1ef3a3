package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.Environment;

/**
 * Shown when the YouTube player cannot start, usually because the YouTube app is missing or out of
 * date. A platform DialogFragment, since its hosts are not support FragmentActivities.
 */
public class PlayerInitErrorDialog extends DialogFragment {

    private Unbinder mUnbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_player_init_error, null);
        mUnbinder = ButterKnife.bind(this, view);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.title_player_init_error)
                .setView(view)
                .create();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @OnClick(R.id.download)
    void startPlayMarket() {
        Environment.startExternalApp(getActivity(),
                "https://play.google.com/store/apps/details?id=com.google.android.youtube");
        dismiss();
    }

    @OnClick(R.id.close)
    void closeDialog() {
        dismiss();
    }
}
