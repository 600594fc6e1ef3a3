/*
 * Shows an item's tooltip in an alert dialog: icon, name colored by item type, cost, optional text
 * sections, cooldown, mana cost, lore and a recipe view. newInstance stores the item alias and a
 * hasOctarineCore flag. onCreateDialog resolves the alias through the injected ItemController,
 * fills each view and hides those with nothing to show. Clicking a recipe component reopens a
 * tooltip for that item through the host's Listener, carrying the same flag, and dismisses this
 * one.
 */
package com.ralrilor.android.fragments.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.dagger.ApplicationComponent;
import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.Item;
import com.ralrilor.android.utils.ImageLoader;
import com.ralrilor.android.views.ItemRecipeCompositeView;

public class ItemTooltipDialog extends BaseDialog implements ItemRecipeCompositeView.OnItemClickListener {

    public static final String TAG = ItemTooltipDialog.class.getSimpleName();

    /**
     * Set through inject(component); onCreateDialog depends on it to turn the item alias into an
     * Item.
     */
    @Inject ItemController mItemController;

    @BindView(R.id.item_icon) ImageView mItemIcon;
    @BindView(R.id.item_name) TextView mItemName;
    @BindView(R.id.item_cost) TextView mItemCost;
    @BindView(R.id.item_description) TextView mItemDescription;
    @BindView(R.id.item_notes) TextView mItemNotes;
    @BindView(R.id.item_effects) TextView mItemEffects;
    @BindView(R.id.item_cooldown) TextView mItemCooldown;
    @BindView(R.id.item_mana_cost) TextView mItemManaCost;
    @BindView(R.id.item_lore) TextView mItemLore;
    @BindView(R.id.item_recipe) ItemRecipeCompositeView mItemRecipe;

    private Listener mListener;
    /**
     * Read from the arguments in onCreateDialog and reused by onItemClick, so follow-up tooltips
     * keep the same cooldown adjustment.
     */
    private boolean mHasOctarineCore;

    @Override
    void inject(ApplicationComponent component) {
        component.inject(this);
    }

    public static ItemTooltipDialog newInstance(String itemAlias, boolean hasOctarineCore) {
        ItemTooltipDialog dialog = new ItemTooltipDialog();

        Bundle args = new Bundle();
        args.putSerializable("itemAlias", itemAlias);
        args.putBoolean("hasOctarineCore", hasOctarineCore);
        dialog.setArguments(args);

        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = createContentView(R.layout.dialog_item);
        String itemAlias = (String) getArguments().getSerializable("itemAlias");
        Item item = mItemController.getItem(itemAlias);
        mHasOctarineCore = getArguments().getBoolean("hasOctarineCore");

        ImageLoader.loadItemImage(mItemIcon, item.alias);
        mItemName.setText(item.name);

        // Types not matched below keep white. The value is a color resource id, which is resolved
        // to an actual color only after the switch.
        int color = android.R.color.white;
        switch (item.type) {
            case CONSUMABLE:
            case SUPPORT:
            case CASTER:
                color = R.color.material_blue_500;
                break;
            case COMMON:
                color = R.color.material_green_500;
                break;
            case WEAPON:
            case ARMOR:
                color = R.color.material_purple_500;
                break;
            case ARTIFACT:
                color = R.color.material_yellow_500;
                break;
        }

        mItemName.setTextColor(ContextCompat.getColor(getContext(), color));
        mItemCost.setText(String.valueOf(item.cost));

        if (TextUtils.isEmpty(item.description)) {
            mItemDescription.setVisibility(View.GONE);
        } else {
            mItemDescription.setText(Html.fromHtml(item.description));
        }

        if (TextUtils.isEmpty(item.notes)) {
            mItemNotes.setVisibility(View.GONE);
        } else {
            mItemNotes.setText(Html.fromHtml(item.notes));
        }

        if (TextUtils.isEmpty(item.effectsDescription)) {
            mItemEffects.setVisibility(View.GONE);
        } else {
            mItemEffects.setText(Html.fromHtml(item.effectsDescription));
        }

        // A cooldown of zero or less hides the row instead of showing 0.
        if (item.cooldown > 0) {
            int cooldown;
            if (mHasOctarineCore) {
                // With the flag, the cooldown is cut to three quarters using integer division,
                // which drops any fraction: 10 becomes 30 / 4 = 7, and 60 becomes 45.
                cooldown = item.cooldown * 3 / 4;
            } else {
                cooldown = item.cooldown;
            }
            mItemCooldown.setText(String.valueOf(cooldown));
        } else {
            mItemCooldown.setVisibility(View.GONE);
        }

        if (item.manaCost > 0) {
            mItemManaCost.setText(String.valueOf(item.manaCost));
        } else {
            mItemManaCost.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(item.lore)) {
            mItemLore.setVisibility(View.GONE);
        } else {
            mItemLore.setText(Html.fromHtml(item.lore));
        }

        mItemRecipe.setOnItemClickListener(this);
        // The recipe view appears when either components or part has entries; otherwise it is
        // hidden.
        if (!item.components.isEmpty() || !item.part.isEmpty()) {
            mItemRecipe.update(item);
        } else {
            mItemRecipe.setVisibility(View.GONE);
        }

        return new AlertDialog.Builder(getActivity())
                .setView(content)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement Listener; otherwise this cast throws
        // ClassCastException.
        mListener = (Listener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so a late recipe click does not reach a departed activity; onItemClick
        // checks for null.
        mListener = null;
    }

    @Override
    public void onItemClick(String itemAlias) {
        // Without a listener, the click only dismisses this dialog.
        if (mListener != null) {
            mListener.showItemTooltipDialog(itemAlias, mHasOctarineCore);
        }

        dismiss();
    }

    /**
     * Implemented by the host activity to open a new item tooltip for a given alias and
     * hasOctarineCore flag.
     */
    public interface Listener {
        void showItemTooltipDialog(String itemAlias, boolean hasOctarineCore);
    }
}
