package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.utils.AgatApps;
import com.ralrilor.android.utils.Environment;

import java.util.Calendar;

/**
 * Tells a locked user that relations can be edited once a day, shows the time left until the day
 * ends, and forwards to the unlocker in the shop through the banner.
 */
public class UnlockerForwardingDialog extends BaseDialog {
  public static final String TAG = UnlockerForwardingDialog.class.getSimpleName();

  @BindView(R.id.easy_unlocker_banner) ImageView easyUnlockerBanner;
  @BindView(R.id.day_night_image) ImageView dayNightImage;
  @BindView(R.id.eod_in) TextView eodIn;

  @Override void inject(ApplicationComponent component) {
    component.inject(this);
  }

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    final View view = createContentView(R.layout.dialog_unlocker_forwarding);

    // The daily limit resets at local midnight (Preferences compares the day of the month).
    Calendar now = Calendar.getInstance();
    Calendar endOfDay = (Calendar) now.clone();
    endOfDay.set(Calendar.HOUR_OF_DAY, 0);
    endOfDay.set(Calendar.MINUTE, 0);
    endOfDay.set(Calendar.SECOND, 0);
    endOfDay.set(Calendar.MILLISECOND, 0);
    endOfDay.add(Calendar.DAY_OF_MONTH, 1);
    long minutesLeft = (endOfDay.getTimeInMillis() - now.getTimeInMillis()) / 60000;
    eodIn.setText(getString(R.string.unlocker_forwarding_eod_in, minutesLeft / 60, minutesLeft % 60));

    easyUnlockerBanner.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Environment.openAgatApp(getActivity(), AgatApps.SHOP);
        dismiss();
      }
    });

    return new AlertDialog.Builder(getActivity())
        .setTitle(R.string.title_unlocker_forwarding)
        .setView(view)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
