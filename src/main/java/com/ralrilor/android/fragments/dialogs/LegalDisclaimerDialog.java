/*
 * Shows the legal disclaimer in a titled alert dialog with an OK button, reading HTML text from a
 * raw resource and rendering it with Html.fromHtml. Unlike the BaseDialog subclasses, it extends
 * DialogFragment directly and uses no bound layout.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class LegalDisclaimerDialog extends DialogFragment {

    public static final String TAG = LegalDisclaimerDialog.class.getSimpleName();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_title_legal_disclaimer)
                .setMessage(Html.fromHtml(getLegalDisclaimerText()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    private String getLegalDisclaimerText() {
        InputStream inputStream = null;
        try {
            // Any read failure is logged and rethrown unchecked, so dialog creation fails instead
            // of showing an empty message. The stream is closed in finally either way.
            inputStream = getResources().openRawResource(R.raw.legal_disclaimer);
            return IOUtils.toString(inputStream);
        } catch (IOException e) {
            Timber.e(e, "Cannot read legal disclaimer text");
            throw new RuntimeException(e);
        } finally {
            IOUtils.closeSilently(inputStream);
        }
    }
}
