/*
 * Shows the changelog as a local HTML page inside a WebView dialog. onCreate works out the page
 * address from the language string resource. onCreateDialog inflates the layout, tints the WebView
 * background and loads that page, then wraps it in a titled alert with an OK button.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.ralrilor.android.lite.R;

import java.util.Locale;

public class ChangelogDialog extends DialogFragment {

	public static final String TAG = ChangelogDialog.class.getSimpleName();

	private String mChangelogUri;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The language resource selects which bundled file opens, so each language value needs a
		// matching asset file.
		mChangelogUri = String.format(Locale.US, "file:///android_asset/changelog/changelog-%s.html",
		                              getString(R.string.lang));
	}

	@Override public Dialog onCreateDialog(Bundle savedInstanceState) {
		//noinspection InflateParams
		View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_changelog, null);
		WebView webView = (WebView) contentView.findViewById(R.id.web_view);
		webView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_light));
		webView.loadUrl(mChangelogUri);

		return new AlertDialog.Builder(getActivity())
				.setTitle(R.string.title_changelog)
                .setView(contentView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
