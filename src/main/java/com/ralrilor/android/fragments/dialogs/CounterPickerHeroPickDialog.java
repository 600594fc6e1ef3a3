/*
 * Shows a searchable four-column grid of heroes in an alert dialog so a hero can be picked during
 * the counter-picker draft. The caller hands over the hero list, the team map and the relation
 * fragment through the setters before the dialog is created; onCreateDialog inflates and binds the
 * layout, then either dismisses at once when no hero list was set or builds the grid adapter with
 * these values and the DraftFragment found by tag. Each edit of the search field passes the whole
 * current text to the adapter. clearSearch empties the field, which also resets the adapter's
 * search through the same listener, and hides the keyboard.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrilor.android.adapters.CounterPickerGridHeroCounterAdapter;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Counter picker dailog fo hero picking mechanic
 */
public class CounterPickerHeroPickDialog extends BaseDialog {

	@Inject
	HeroController mHeroController;

	/**
	 * Passed to the grid adapter unchanged; set through setRelationFragment.
	 */
	private CounterPickerRelationFragment mRelationFragment;
	/**
	 * Set through setAlreadyPicked and passed to the grid adapter.
	 */
	private HashMap<Integer, HeroCp> mTeamPick;

	@BindView(R.id.search)
	EditText mSearch;
	@BindView(R.id.hero_name)
	TextView mHeroName;
	@BindView(R.id.heroesList)
	RecyclerView mRecyclerView;

	/**
	 * Must be set through setAllHeroes before the dialog is created; when null, the dialog
	 * dismisses itself.
	 */
	private List<HeroCp> mHeroCps;

	@Override
	void inject(ApplicationComponent component) {
		component.inject(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		checkForFreshDialog();
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.dialog_counter_hero_pick, null);
		ButterKnife.bind(this, view);
		builder.setView(view);

		mHeroName.setText(getResources().getString(R.string.choose_hero));

		// The listener does nothing itself; the alert dialog closes when its button is pressed.
		builder.setNegativeButton(getResources().getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//on call dismiss hero pick dialog
			}
		});
		if (mHeroCps == null) {
			dismiss();
		} else {
			// Search setup reads the adapter from the recycler view, so the grid must be set up
			// first.
			setupRecyclerView();
			setupSearch();
		}
		// Create the AlertDialog object and return it
		return builder.create();
	}

	private void checkForFreshDialog() {

	}

	//init recycler view
	private void setupRecyclerView() {
		mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

		// May be null when the activity holds no DraftFragment; it is passed to the adapter as is.
		DraftFragment draftFragment = (DraftFragment) getActivity().getSupportFragmentManager().findFragmentByTag(DraftFragment.TAG);
		CounterPickerGridHeroCounterAdapter adapter = new CounterPickerGridHeroCounterAdapter(this, mHeroCps, mHeroController, draftFragment, mRelationFragment, mTeamPick);

		DefaultItemAnimator animator = new DefaultItemAnimator();
		// Turning off change animations makes updated items redraw in place instead of
		// cross-fading.
		animator.setSupportsChangeAnimations(false);
		mRecyclerView.setItemAnimator(animator);
		mRecyclerView.setAdapter(adapter);
	}

	//invoke method search for user input
	private void setupSearch() {
		mSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				//on text change method
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				CounterPickerGridHeroCounterAdapter adapter = (CounterPickerGridHeroCounterAdapter) mRecyclerView.getAdapter();
				// Uses the field's full current text, not only the changed range.
				adapter.setSearch(mSearch.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
				//on text change method
			}
		});
	}

	public void clearSearch() {
		// Setting the text fires onTextChanged, so the adapter's search is cleared too.
		mSearch.setText("");
		hideKeyBoard();
	}

	public void setAlreadyPicked(HashMap<Integer, HeroCp> teamPick) {
		mTeamPick = teamPick;
	}

	public void setAllHeroes(List<HeroCp> list) {
		mHeroCps = list;
	}

	public void setRelationFragment(CounterPickerRelationFragment fragment) {
		mRelationFragment = fragment;
	}

	public void hideKeyBoard() {
		mSearch.clearFocus();
		// The keyboard is hidden through the search field's window token after its focus is
		// cleared.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
	}
}
