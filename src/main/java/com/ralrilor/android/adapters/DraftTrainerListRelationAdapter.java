package com.ralrilor.android.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralrilor.android.lite.R;
import com.ralrilor.android.model.RelationDraftTrainer;

import java.util.List;

/**
 * Shows one icon for each relation of a drafted hero.
 */
public class DraftTrainerListRelationAdapter extends RecyclerView.Adapter<DraftTrainerListRelationAdapter.ViewHolder> {

    private final List<RelationDraftTrainer> mRelations;

    public DraftTrainerListRelationAdapter(List<RelationDraftTrainer> relations) {
        mRelations = relations;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = (ImageView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.draft_trainer_list_item_relation, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.relationIcon.setImageResource(mRelations.get(position).drawable);
    }

    @Override
    public int getItemCount() {
        return mRelations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView relationIcon;

        ViewHolder(ImageView itemView) {
            super(itemView);
            relationIcon = itemView;
        }
    }
}
