/*
 * Shows one hero's relations of the kind chosen by the page type (friends, enemies or victims) in
 * a four-column grid and, when a relation is tapped, slides to a detail pane with its description,
 * a description list, and edit, delete and video buttons. Construction goes through newInstance,
 * whose arguments bundle is read back in onCreateView; onViewCreated then builds two sets: the
 * hero's own relation set, and a display copy that may also hold an "add" entry. Adding, editing
 * and deleting a relation each change both the hero's set and the other hero's reverse set. They
 * save both heroes through the controller, refresh the grid, and notify the host listener, the
 * parent dialog and analytics. Each action is also gated by a stored preference; when it forbids
 * changes, an unlock dialog opens instead.
 */
package com.ralrilor.android.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrilor.android.adapters.CounterPickerDescriptionDetailsAdapter;
import com.ralrilor.android.adapters.CounterPickerGridHeroDescAdapter;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.fragments.dialogs.SaveHeroCpRelationEditDialog;
import com.ralrilor.android.fragments.dialogs.UnlockerForwardingDialog;
import com.ralrilor.android.fragments.dialogs.VideoPlayerDialog;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.HeroCp;
import com.ralrilor.android.model.HeroTextTuple;
import com.ralrilor.android.utils.Preferences;
import com.ralrilor.android.utils.analytics.UserAction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeSet;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * Fragment for displaying selected hero's relations.
 * Relations can be added, edited and deleted only when there is no team pick and trainer mode is not started.
 */
public class CounterPickerRelationFragment extends BaseFragment implements
        CounterPickerGridHeroDescAdapter.Listener {

    public static final String TAG = CounterPickerRelationFragment.class.getSimpleName();

    /**
     * Selects which relation sets are used: 1 means friends, 2 victims, and any other value
     * enemies; see getHeroTextTuplesByPageType.
     */
    private int mPageType;
    private HeroCp mHeroCp;
    private String mSelectedHeroCpAlias; //alias of hero for which relation is selected

    @Inject
    HeroController mHeroController;

    @Inject
    HeroCpController mHeroCpController;

    @Inject
    HeroBuildController mHeroBuildController;

    @BindView(R.id.recycler_view_relations)
    RecyclerView mRecyclerViewRelations;

    @BindView(R.id.recycler_view_description)
    RecyclerView mRecyclerViewDescription;

    @BindView(R.id.delete_relation)
    ImageView mDeleteRelation;

    @BindView(R.id.edit_relation)
    ImageView mEditRelation;

    @BindView(R.id.back_to_grid)
    ImageView mBackToGrid;

    @BindView(R.id.open_youtube)
    ImageView mOpenYoutube;

    @BindView(R.id.description_details_edit_text)
    TextView mDescriptionText;

    @BindView(R.id.selected_relation_container)
    LinearLayout mSelectedRelationContainer;

    private CounterPickerGridHeroDescAdapter mRelationsAdapter;
    private CounterPickerDescriptionDetailsAdapter mDescriptionAdapter;

    /**
     * A non-null value disables all relation editing through isRelationModificationAllowed; it is
     * also handed to both adapters.
     */
    private HashMap<Integer, HeroCp> mTeamPick;
    private TreeSet<HeroTextTuple> mInitialHeroTextTuples; //pure set from HeroCp without custom elements (like "add relation")
    private TreeSet<HeroTextTuple> mDisplayedHeroTextTuples; //set for displaying relations in grid

    /**
     * Not read here except to pass it to the description adapter.
     */
    private boolean mIsDraftStarted;
    /**
     * When true, the edit and delete buttons and the add entry are not set up.
     */
    private boolean mIsTrainerStarted;
    private boolean isRelationsGridVisible = true; //boolean flag used for switching between grid view and description details view (selected relation)

    private Listener mListener; //is used to notify the hosting activity about data change
    /**
     * Both references are read when the description adapter is built in onViewCreated, so the
     * setters must be called before that for the adapter to receive them.
     */
    private CounterPickerHeroPickDialog mHeroPickFragment;
    private CounterPickerHeroDescDialog mParentInstance;

    private HeroCp mNewRelationHeroCp; //is used to temporarily store HeroCp for which relation is being added

    /**
     * Puts the inputs in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment; the two dialog setters are called separately afterwards.
     */
    public static CounterPickerRelationFragment newInstance(HeroCp heroCp,
                                                            HashMap<Integer, HeroCp> teamPick,
                                                            int pageType,
                                                            boolean isDraftStarted,
                                                            boolean isTrainerStarted) {
        return saveFieldsAndReturnFragment(heroCp, teamPick, pageType, isDraftStarted, isTrainerStarted);
    }

    public void setHeroPickFragment(CounterPickerHeroPickDialog heroPickFragment) {
        mHeroPickFragment = heroPickFragment;
    }

    public void setHeroDescFragment(CounterPickerHeroDescDialog heroDescFragment) {
        mParentInstance = heroDescFragment;
    }

    private static CounterPickerRelationFragment saveFieldsAndReturnFragment(HeroCp heroCp,
                                                                             HashMap<Integer, HeroCp> teamPick,
                                                                             int pageType,
                                                                             boolean isDraftStarted,
                                                                             boolean isTrainerMode) {
        Bundle args = new Bundle();

        // These keys must match the ones loadFields reads back.
        args.putSerializable("hero", heroCp);
        args.putSerializable("team_pick", teamPick);
        args.putInt("page_type", pageType);
        args.putBoolean("is_draft_started", isDraftStarted);
        args.putBoolean("is_trainer_started", isTrainerMode);

        CounterPickerRelationFragment fragment = new CounterPickerRelationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadFields() {
        Bundle args = getArguments();

        mHeroCp = (HeroCp) args.getSerializable("hero");
        // Unchecked cast; a team pick stored as null comes back as null, which is the state that
        // allows editing.
        mTeamPick = (HashMap<Integer, HeroCp>) args.getSerializable("team_pick");
        mPageType = args.getInt("page_type");
        mIsDraftStarted = args.getBoolean("is_draft_started");
        mIsTrainerStarted = args.getBoolean("is_trainer_started");
    }

    @Override
    void inject(ApplicationComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Loading here sets mHeroCp, mTeamPick, the page type and the flags before onViewCreated,
        // which needs all of them.
        loadFields();
        return inflater.inflate(R.layout.fragment_hero_counter_description, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The first call keeps the hero's own set (asView true), so adding to or removing from it
        // changes the hero object that saveHeroCp(mHeroCp) later stores; the second gets a copy
        // that can hold the add entry without touching hero data.
        mInitialHeroTextTuples = getHeroTextTuplesByPageType(mHeroCp, false, true);
        mDisplayedHeroTextTuples = getHeroTextTuplesByPageType(mHeroCp, false, false);

        // The sets must exist before setupViews, since setupAddRelationView adds to the display
        // copy and the grid adapter is built on it; with isRelationsGridVisible still true, the
        // next call shows the grid and hides the detail pane.
        setupViews();
        handleViewsForRelationSelection();
    }

    /**
     * The grid calls this for a tapped relation: the matching tuple fills the description text and
     * switches to the detail pane, then the description adapter gets that hero and the custom flag
     * and video button are refreshed. The alias is stored first because handleIsRelationCustom and
     * getVideoUrl read it.
     */
    @Override
    public void onHeroCpSelection(String alias) {
        mSelectedHeroCpAlias = alias;

        for (HeroTextTuple currentTuple : mDisplayedHeroTextTuples) {
            if (currentTuple.getAlias().equals(alias)) {
                setupDescriptionText(currentTuple.getText());

                isRelationsGridVisible = false;
                handleViewsForRelationSelection();
            }
        }

        // mDescriptionAdapter is null only when the display set was empty at setup; that happens
        // only when editing is not allowed, so nothing can be added and the grid has no entry to
        // select.
        mDescriptionAdapter.setHeroCp(mHeroCpController.getHeroCpByAlias(alias));
        handleIsRelationCustom();
        setupOpenYouTubeView();
    }

    /**
     * Called by the grid's add entry. After the preference gate, it opens a picker over all
     * heroes, giving it the already-existing relations and this fragment.
     */
    @Override
    public void onAddRelation() {
        if (isToShowUnlockerForwardingDialog()) {
            return;
        }

        CounterPickerHeroPickDialog pickFragment = new CounterPickerHeroPickDialog();
        pickFragment.setAllHeroes(mHeroCpController.getAllHeroCps());
        pickFragment.setAlreadyPicked(getAlreadyExistingRelations());
        pickFragment.setRelationFragment(this);
        pickFragment.show(getFragmentManager(), "");

        mAnalytics.trackUserAction(getContext(), UserAction.INIT_ADD_HEROES_RELATION, "Counter picker list");
    }

    /**
     * Builds the picker's already-picked map, keyed by consecutive indices from 0: current
     * relations first, then for enemy and victim pages the relations of the opposite kind, then
     * the hero itself. Example: on the enemies page with two enemies and one victim, keys 0 and 1
     * hold the enemies, 2 the victim and 3 the hero.
     */
    private HashMap<Integer, HeroCp> getAlreadyExistingRelations() {
        HashMap<Integer, HeroCp> result = new HashMap<>();
        int i = 0;

        //skip first element since it is "add relation" custom element
        TreeSet<HeroTextTuple> existingRelations = mDisplayedHeroTextTuples;
        Iterator<HeroTextTuple> iterator = existingRelations.iterator();
        iterator.next(); //skip first element

        while (iterator.hasNext()) {
            String alias = iterator.next().getAlias();
            HeroCp heroCp = mHeroCpController.getHeroCpByAlias(alias);
            result.put(i, heroCp);
            i++;
        }

        //insert reverse relations
        if (mPageType != 1) {
            // Reverse relations come from mHeroCp's opposite set, e.g. victims when the page shows
            // enemies; page 1 skips this because its reverse set is the same friends set already
            // added.
            TreeSet<HeroTextTuple> reverseRelations = getHeroTextTuplesByPageType(mHeroCp, true, false);
            for (HeroTextTuple relation : reverseRelations) {
                String alias = relation.getAlias();
                HeroCp heroCp = mHeroCpController.getHeroCpByAlias(alias);
                result.put(i, heroCp);
                i++;
            }
        }

        //finally, add hero for which relations are created
        result.put(i, mHeroCp);

        return result;
    }

    /**
     * Stores the picked hero, which onHeroRelationCreateSaveConfirmed reads through
     * mNewRelationHeroCp, then opens the edit dialog empty and in new-relation mode.
     */
    public void onAddRelationHeroSelected(HeroCp heroCp) {
        mNewRelationHeroCp = heroCp;
        showHeroCpRelationEditDialog(null, true);
    }

    private void showHeroCpRelationEditDialog(String description, boolean isNewRelation) {
        SaveHeroCpRelationEditDialog editDialog = new SaveHeroCpRelationEditDialog();
        editDialog.setParams(this, description, isNewRelation);
        editDialog.show(getFragmentManager(), SaveHeroCpRelationEditDialog.TAG);
    }

    /**
     * Both heroes are changed and saved before the grid is redrawn and the update notifications go
     * out; mNewRelationHeroCp must already be set by onAddRelationHeroSelected.
     */
    public void onHeroRelationCreateSaveConfirmed(String text) {
        addCoreRelation(text);
        addReverseRelation(text);
        updateRelationGrid();
        onHeroCpUpdate(UserAction.ADD_HEROES_RELATION, "Counter picker list");
    }

    private void addCoreRelation(String text) {
        // Added to both sets because the display set is a copy: the grid shows the first, and the
        // second is the hero's own set that saveHeroCp(mHeroCp) stores.
        HeroTextTuple newTuple = new HeroTextTuple(mNewRelationHeroCp.getAlias(), text, true);

        mDisplayedHeroTextTuples.add(newTuple);
        mInitialHeroTextTuples.add(newTuple);

        mHeroCpController.saveHeroCp(mHeroCp);
    }

    private void addReverseRelation(String text) {
        // The reverse set is taken as a view so the addition lands in the other hero's data; e.g.
        // adding B on A's enemies page (type 0) puts A into B's victims with the same text.
        TreeSet<HeroTextTuple> reverseRelationSet =
                getHeroTextTuplesByPageType(mNewRelationHeroCp, true, true);
        reverseRelationSet.add(new HeroTextTuple(mHeroCp.getAlias(), text, true));
        mHeroCpController.saveHeroCp(mNewRelationHeroCp);
    }

    /**
     * Callback method to be invoked when CounterPickerRelationFragment's data changes.
     */
    public interface Listener {
        void onHeroCpUpdate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener, or this cast throws ClassCastException;
        // onDetach clears it so onHeroCpUpdate skips a detached host.
        mListener = (Listener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * @param isReverse indicates that relations should be reversed (e.g. if we show "Enemies" we actually get "Victims")
     * @param asView    if "true" -> return the hero's own set,
     *                  if "false" -> return a copy of it
     * @return set of relations based on current page type
     */
    private TreeSet<HeroTextTuple> getHeroTextTuplesByPageType(HeroCp heroCp, boolean isReverse, boolean asView) {
        // Trace: type 2 gives victims when isReverse is false and enemies when it is true; type 0
        // or any other value gives enemies and victims the other way round; type 1 gives friends
        // either way. With asView false the result is a new TreeSet over the same elements, so
        // adding or removing tuples leaves the hero unchanged.
        TreeSet<HeroTextTuple> result;
        switch (mPageType) {
            case 1:
                result = heroCp.getFriends();
                break;
            case 2:
                if (isReverse) {
                    result = heroCp.getEnemies();
                } else {
                    result = heroCp.getVictims();
                }
                break;
            default: //this is default state and it is same as Enemies
                if (isReverse) {
                    result = heroCp.getVictims();
                } else {
                    result = heroCp.getEnemies();
                }
                break;
        }

        if (!asView) {
            result = new TreeSet<>(result); //copy, so that custom tuples can be added without touching hero data
        }

        return result;
    }

    private void setupDescriptionText(String text) {
        // Empty text shows the no_description string instead of a blank pane.
        if (text.isEmpty()) {
            String noDescription = getActivity().getString(R.string.no_description);
            mDescriptionText.setText(noDescription);
        } else {
            mDescriptionText.setText(text);
        }
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * The add entry must be in the display set before the grid adapter is created on it, and
     * before setupDescriptionRecyclerView checks that set for emptiness.
     */
    private void setupViews() {
        setupAddRelationView();
        setupRelationsRecyclerView();
        setupDescriptionRecyclerView();
        setupDeleteRelationView();
        setupEditRelationView();
        setupBackToGridView();
    }

    /**
     * This method is used to add custom view ("add" button)
     * It is needed to check whether relations can be edited or not
     */
    private void setupAddRelationView() {
        if (isRelationModificationAllowed()) {
            // The add entry's alias is the add_relation_code string and its text is null; it goes
            // only into the display copy, never into the hero's data.
            HeroTextTuple customTuple = new HeroTextTuple(getString(R.string.add_relation_code), null, true);
            mDisplayedHeroTextTuples.add(customTuple);
        }
    }

    private void setupRelationsRecyclerView() {
        mRelationsAdapter = new CounterPickerGridHeroDescAdapter(
                getBaseActivity(), mHeroController, mHeroCpController,
                mDisplayedHeroTextTuples, mTeamPick, this);

        mRecyclerViewRelations.setAdapter(mRelationsAdapter);
        mRecyclerViewRelations.setLayoutManager(new GridLayoutManager(getContext(), 4));
    }

    private void setupDescriptionRecyclerView() {
        // The add entry counts here, so setup is skipped only when there are no relations and
        // editing is not allowed; mDescriptionAdapter then stays null.
        if (mDisplayedHeroTextTuples.isEmpty()) {
            //if empty, skip setup since there are no relations
            return;
        }

        //initially select the hero itself
        mSelectedHeroCpAlias = mHeroCp.getAlias();

        mDescriptionAdapter = new CounterPickerDescriptionDetailsAdapter(getBaseActivity(), mHeroController,
                mHeroBuildController, mParentInstance, mHeroPickFragment, mHeroCp, mTeamPick,
                mIsDraftStarted, mIsTrainerStarted);
        // Must follow the adapter's creation, since it writes to mDescriptionAdapter.
        handleIsRelationCustom();

        mRecyclerViewDescription.setAdapter(mDescriptionAdapter);
        mRecyclerViewDescription.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Passes the custom flag of the displayed tuple whose alias is selected, or false when none
     * matches, then redraws the description list; mSelectedHeroCpAlias must not be null.
     */
    private void handleIsRelationCustom() {
        Iterator<HeroTextTuple> iterator = mDisplayedHeroTextTuples.iterator();
        boolean isCustom = false;

        while (iterator.hasNext()) {
            HeroTextTuple currentTuple = iterator.next();
            if (mSelectedHeroCpAlias.equals(currentTuple.getAlias())) {
                isCustom = currentTuple.isCustom();
                break;
            }
        }

        mDescriptionAdapter.setIsRelationCustom(isCustom);
        mDescriptionAdapter.notifyDataSetChanged();
    }

    private void setupDeleteRelationView() {
        // When editing is not allowed, the button keeps its layout visibility and gets no click
        // listener.
        if (isRelationModificationAllowed()) {
            mDeleteRelation.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        mDeleteRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preference gate comes first; the confirmation dialog opens only when
                // relations may be changed.
                if (isToShowUnlockerForwardingDialog()) {
                    return;
                }

                showDeleteRelationDialog();
                mAnalytics.trackUserAction(getContext(), UserAction.INIT_DELETE_HEROES_RELATION, "Counter picker list");
            }
        });
    }

    private void showDeleteRelationDialog() {
        // Deletion runs only on the positive button; cancel just dismisses the dialog.
        new AlertDialog.Builder(getContext()).setTitle(R.string.title_delete_relation_confirmation)
                .setPositiveButton(R.string.button_delete, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteRelationsAndUpdateView();
                        Toast.makeText(getContext(), R.string.toast_relation_deleted, Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton(R.string.button_cancel, null).show();
    }


    /**
     * Both sides are removed and saved before the grid is redrawn. The detail pane then closes,
     * since its relation is gone, and listeners and analytics are told last.
     */
    private void deleteRelationsAndUpdateView() {
        deleteSelectedRelation();
        deleteReverseRelation();
        updateRelationGrid();
        closeDeletedRelationDescription();
        onHeroCpUpdate(UserAction.DELETE_HEROES_RELATION, "Counter picker list");
    }

    /**
     * The tuple is found in the display set, then that same tuple is also removed from the hero's
     * own set so the removal reaches the saved data.
     */
    private void deleteSelectedRelation() {
        HeroTextTuple tupleToRemove =
                getHeroTextTupleFromSetByAlias(mDisplayedHeroTextTuples, mSelectedHeroCpAlias);

        mDisplayedHeroTextTuples.remove(tupleToRemove);
        mInitialHeroTextTuples.remove(tupleToRemove);

        mHeroCpController.saveHeroCp(mHeroCp);
    }

    private void deleteReverseRelation() {
        // Looks up the other hero by the selected alias and removes the tuple pointing back at
        // mHeroCp from its reverse set, taken as a view, before saving that hero.
        HeroCp heroCpToUpdate = mHeroCpController.getHeroCpByAlias(mSelectedHeroCpAlias);
        TreeSet<HeroTextTuple> reverseRelationSet = getHeroTextTuplesByPageType(heroCpToUpdate, true, true);
        HeroTextTuple tupleToRemove = getHeroTextTupleFromSetByAlias(reverseRelationSet, mHeroCp.getAlias());
        reverseRelationSet.remove(tupleToRemove);

        mHeroCpController.saveHeroCp(heroCpToUpdate);
    }

    /**
     * Linear scan on alias alone; returns the first match in set order, or null when nothing
     * matches.
     */
    private HeroTextTuple getHeroTextTupleFromSetByAlias(TreeSet<HeroTextTuple> set, String alias) {
        Iterator<HeroTextTuple> iterator = set.iterator();
        HeroTextTuple tuple;

        while (iterator.hasNext()) {
            tuple = iterator.next();
            if (tuple.getAlias().equals(alias)) {
                return tuple;
            }
        }

        return null;
    }

    private void updateRelationGrid() {
        // Hands the adapter the display set again and redraws the whole grid.
        mRelationsAdapter.setHeroTextTuple(mDisplayedHeroTextTuples);
        mRelationsAdapter.notifyDataSetChanged();
    }

    private void closeDeletedRelationDescription() {
        isRelationsGridVisible = true;
        handleViewsForRelationSelection();
    }

    private void setupOpenYouTubeView() {
        // Read once per selection; the click listener keeps this value, and each new selection
        // installs a new listener.
        final String videoUrl = getVideoUrl();

        // Hidden whenever getVideoUrl returns null, which includes every friends page.
        mOpenYoutube.setVisibility(videoUrl != null ? View.VISIBLE : View.GONE);

        mOpenYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startVideoDialog(videoUrl);
            }
        });
    }

    /**
     * Page 0 asks for the enemy video and page 2 for the victim video between mHeroCp and the
     * selected hero; any other type, including 1, yields null.
     */
    private String getVideoUrl() {
        String videoUrl = null;

        if (mPageType == 0) {
            videoUrl = mHeroCpController.
                    getHeroCpEnemyVideoUrl(mHeroCp.getAlias(), mSelectedHeroCpAlias);
        } else if (mPageType == 2) {
            videoUrl = mHeroCpController.
                    getHeroCpVictimVideoUrl(mHeroCp.getAlias(), mSelectedHeroCpAlias);
        }

        return videoUrl;
    }

    private void startVideoDialog(String videoUrl) {
        VideoPlayerDialog dialog = new VideoPlayerDialog();
        // The dialog gets mHeroCp's name, not the name of the selected relation.
        dialog.setHeroName(mHeroController.getHeroNameByAlias(mHeroCp.getAlias()));
        dialog.setHeroCounterVideoUrl(videoUrl);
        dialog.show(getActivity().getSupportFragmentManager(), VideoPlayerDialog.TAG);
    }

    private void setupEditRelationView() {
        if (isRelationModificationAllowed()) {
            mEditRelation.setVisibility(View.VISIBLE);
        } else {
            return;
        }

        mEditRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isToShowUnlockerForwardingDialog()) {
                    return;
                }

                showHeroCpRelationEditDialogForEdit();
                mAnalytics.trackUserAction(getContext(), UserAction.INIT_EDIT_HEROES_RELATION, "Counter picker list");
            }
        });
    }

    private void showHeroCpRelationEditDialogForEdit() {
        // Prefills the edit dialog with the current text; getText is called on the lookup result
        // directly, so the selected alias must be present in the display set.
        String relationText =
                getHeroTextTupleFromSetByAlias(mDisplayedHeroTextTuples, mSelectedHeroCpAlias).getText();
        showHeroCpRelationEditDialog(relationText, false);
    }

    /**
     * Both sides are replaced and saved before handleIsRelationCustom, which then sees the new
     * custom tuple, and before the grid is redrawn. The text is set directly, so an empty edit
     * shows blank text rather than the no_description string.
     */
    public void onHeroRelationEditSaveConfirmed(String text) {
        editSelectedRelation(text);
        editReverseRelation(text);
        handleIsRelationCustom();
        updateRelationGrid();
        mDescriptionText.setText(text);
        onHeroCpUpdate(UserAction.EDIT_HEROES_RELATION, "Counter picker list");
    }

    /**
     * The tuple is replaced rather than changed: the old one is removed from both sets, and a new
     * one with the same alias, the new text and custom true is added to both.
     */
    private void editSelectedRelation(String text) {
        HeroTextTuple tupleToRemove =
                getHeroTextTupleFromSetByAlias(mDisplayedHeroTextTuples, mSelectedHeroCpAlias);
        mDisplayedHeroTextTuples.remove(tupleToRemove);
        mInitialHeroTextTuples.remove(tupleToRemove);

        HeroTextTuple newTuple = new HeroTextTuple(mSelectedHeroCpAlias, text, true);
        mDisplayedHeroTextTuples.add(newTuple);
        mInitialHeroTextTuples.add(newTuple);

        mHeroCpController.saveHeroCp(mHeroCp);
    }

    private void editReverseRelation(String text) {
        // Mirrors editSelectedRelation on the other hero's reverse set: it removes the tuple
        // pointing at mHeroCp, adds one with the new text, then saves that hero.
        HeroCp heroCpToUpdate = mHeroCpController.getHeroCpByAlias(mSelectedHeroCpAlias);
        TreeSet<HeroTextTuple> reverseRelationSet = getHeroTextTuplesByPageType(heroCpToUpdate, true, true);
        HeroTextTuple tupleToRemove = getHeroTextTupleFromSetByAlias(reverseRelationSet, mHeroCp.getAlias());

        reverseRelationSet.remove(tupleToRemove);
        reverseRelationSet.add(new HeroTextTuple(mHeroCp.getAlias(), text, true));

        mHeroCpController.saveHeroCp(heroCpToUpdate);
    }

    private void setupBackToGridView() {
        // Only switches panes; the selected alias and the description adapter keep their values
        // until the next selection.
        mBackToGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isRelationsGridVisible = true;
                handleViewsForRelationSelection();
            }
        });
    }

    private boolean isRelationModificationAllowed() {
        // The draft flag plays no part in this check.
        return mTeamPick == null && !mIsTrainerStarted;
    }

    /**
     * This method prepares animations for creating smooth switching effect between two screens:
     * 1. GridView with relations
     * 2. Relation description details with edit/add/delete and back button
     */
    private void handleViewsForRelationSelection() {
        // Each call loads four animations and uses two: with the grid visible, the detail pane
        // animates and hides while the grid shows and animates in; otherwise the grid animates out
        // and the detail pane appears. The first call, from onViewCreated, animates the grid in.
        FragmentActivity activity = getActivity();

        Animation toLeftGridView = AnimationUtils.loadAnimation(activity, R.anim.slide_right_main_hero);
        Animation toLeftDescriptionDetails = AnimationUtils.loadAnimation(activity, R.anim.slide_left_main_hero);
        Animation toRightGridView = AnimationUtils.loadAnimation(activity, R.anim.slide_right_sub_hero);
        Animation toRightDescriptionDetails = AnimationUtils.loadAnimation(activity, R.anim.slide_left_sub_hero);

        if (isRelationsGridVisible) {
            mSelectedRelationContainer.startAnimation(toRightDescriptionDetails);
            mSelectedRelationContainer.setVisibility(View.GONE);

            mRecyclerViewRelations.setVisibility(View.VISIBLE);
            mRecyclerViewRelations.startAnimation(toRightGridView);
        } else {
            mRecyclerViewRelations.startAnimation(toLeftGridView);
            mRecyclerViewRelations.setVisibility(View.GONE);

            mSelectedRelationContainer.setVisibility(View.VISIBLE);
            mSelectedRelationContainer.startAnimation(toLeftDescriptionDetails);
        }
    }

    private boolean isToShowUnlockerForwardingDialog() {
        // Returns true after showing the unlock dialog when the preference forbids changes, and
        // callers stop on true. This gate is separate from isRelationModificationAllowed, which
        // only decides whether the controls appear.
        boolean isRelationsModificationAllowed = Preferences.isRelationsUpdateAllowed(getContext());
        if (isRelationsModificationAllowed) {
            return false;
        } else {
            new UnlockerForwardingDialog().show(getFragmentManager(), UnlockerForwardingDialog.TAG);
        }

        return true;
    }

    /**
     * Informs the listener and the parent dialog about the update and tracks the user action.
     */
    private void onHeroCpUpdate(UserAction action, String screenName) {
        // mListener is null after onDetach, and mParentInstance is null when setHeroDescFragment
        // was never called; analytics is tracked either way.
        if (mListener != null) {
            mListener.onHeroCpUpdate();
        }

        if (mParentInstance != null) {
            mParentInstance.onHeroCpUpdate();
        }

        mAnalytics.trackUserAction(getContext(), action, screenName);
    }
}
