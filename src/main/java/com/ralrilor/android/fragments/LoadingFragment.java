/*
 * Shows a loading screen inflated through data binding and lets the host change its message text.
 * The text view is cached from the binding when the view is created.
 */
package com.ralrilor.android.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrilor.android.databinding.FragmentLoadingBinding;
import com.ralrilor.android.lite.R;

public class LoadingFragment extends Fragment {
  private FragmentLoadingBinding binding;

  private TextView loadingNotification;

  public static LoadingFragment newInstance() {
    return new LoadingFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_loading, container, false);
    prepareViews();
    return binding.getRoot();
  }

  /**
   * Valid only after onCreateView has run, because loadingNotification is null until prepareViews
   * assigns it. The argument is passed to setText(int), so it is a string resource id.
   */
  public void setLoadingNotification(int notification) {
    loadingNotification.setText(notification);
  }

  private void prepareViews() {
    loadingNotification = binding.loadingNotification;
  }
}
