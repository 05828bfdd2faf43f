/*
 * Keeps RotationAdapter's holder and binding unchanged and swaps only the inflated view for the
 * cell_rotation layout, so the same slots render as grid cells.
 */
package com.talnolin.chesttracker.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.talnolin.chesttracker.R;

/**
 * The rotation grid of the tracker screen: the rows of RotationAdapter, with the saved location
 * highlighted, in cells that fit a grid.
 */
public class TrackerAdapter extends RotationAdapter {

    public TrackerAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public RotationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // The row is inflated against the parent but not attached; RecyclerView attaches it
        // itself.
        return new RotationViewHolder(layoutInflater.inflate(R.layout.cell_rotation, parent, false));
    }
}
