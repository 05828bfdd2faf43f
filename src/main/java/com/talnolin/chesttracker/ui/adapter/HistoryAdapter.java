/*
 * Binds each recorded Chest to one image row: the inflated row view is itself the ImageView, and
 * the switch picks the drawable for the chest's kind. Item storage, counting and tap handling come
 * from UnderRecyclerViewAdapter, and MainActivityTest shows this adapter on a four-column grid.
 */
package com.talnolin.chesttracker.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Chest;

import java.util.List;

/**
 * The recorded chests, oldest first, one image each.
 */
public class HistoryAdapter extends UnderRecyclerViewAdapter<Chest, UnderRecyclerViewAdapter.BaseViewHolder<Chest>> {

    public HistoryAdapter(Activity activity, List<Chest> history) {
        super(history);
    }

    @Override
    public BaseViewHolder<Chest> onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new BaseViewHolder<>(layoutInflater.inflate(R.layout.row_history, parent, false));
    }

    @Override
    protected void bindViewHolder(BaseViewHolder<Chest> holder, Chest item, int position) {
        // The cast needs the root view of row_history to be an ImageView; any other root throws
        // ClassCastException here.
        ImageView image = (ImageView) holder.itemView;
        // A null item throws NullPointerException at this switch.
        switch (item) {
            case SILVER:
                image.setImageResource(R.drawable.silver);
                break;

            case GOLD:
                image.setImageResource(R.drawable.gold);
                break;

            case GIANT:
                image.setImageResource(R.drawable.giant);
                break;

            case MAGICAL:
                image.setImageResource(R.drawable.magical);
                break;
        }
    }
}
