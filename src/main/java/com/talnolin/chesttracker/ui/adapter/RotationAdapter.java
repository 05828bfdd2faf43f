/*
 * Shows the chest list from Rotation.CHESTS as rows, each with an icon, a label formatted with the
 * row index and a colour for that chest. The row matching the saved location is highlighted. The
 * constructor reads the location from SessionData once and wraps it into the list's index range.
 * Nothing in this class changes positionSelected later, so the highlight stays fixed for the
 * adapter's lifetime. Each row's info button opens ChestDialog for that row's chest, using the
 * weakly held activity.
 */
package com.talnolin.chesttracker.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.constants.Rotation;
import com.talnolin.chesttracker.ui.dialog.ChestDialog;
import com.talnolin.chesttracker.util.SessionData;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class RotationAdapter extends UnderRecyclerViewAdapter<Chest, RotationAdapter.RotationViewHolder> {

    /**
     * Held weakly so the adapter does not keep a closed activity alive; onInfo checks for null
     * before use.
     */
    private WeakReference<Activity> activityWR;
    /**
     * Index of the highlighted row, or null when no location is saved.
     */
    private Integer positionSelected;

    public RotationAdapter(Activity activity) {
        super(Arrays.asList(Rotation.CHESTS));
        this.activityWR = new WeakReference<>(activity);
        if (SessionData.getInstance(activity).getLocation() != null) {
            // Wraps the stored location into the list's range; for example, with a 12-entry list a
            // saved location of 30 highlights row 6.
            this.positionSelected = SessionData.getInstance(activity).getLocation() % Rotation.CHESTS.length;
        }
    }

    @Override
    public RotationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new RotationViewHolder(layoutInflater.inflate(R.layout.row_rotation, parent, false));
    }

    @Override
    protected void bindViewHolder(RotationViewHolder holder, Chest item, int position) {
        switch (item) {
            case SILVER:
                holder.image.setImageResource(R.drawable.silver);
                // The row index is passed as the format argument, so the label shows the row's
                // place in the list.
                holder.text.setText(holder.text.getContext().getString(R.string.rotation_row_silver, position));
                holder.text.setTextColor(holder.text.getResources().getColor(R.color.silver));
                break;

            case GOLD:
                holder.image.setImageResource(R.drawable.gold);
                holder.text.setText(holder.text.getContext().getString(R.string.rotation_row_gold, position));
                holder.text.setTextColor(holder.text.getResources().getColor(R.color.gold));
                break;

            case GIANT:
                holder.image.setImageResource(R.drawable.giant);
                holder.text.setText(holder.text.getContext().getString(R.string.rotation_row_giant, position));
                holder.text.setTextColor(holder.text.getResources().getColor(R.color.giant));
                break;

            case MAGICAL:
                holder.image.setImageResource(R.drawable.magical);
                holder.text.setText(holder.text.getContext().getString(R.string.rotation_row_magical, position));
                holder.text.setTextColor(holder.text.getResources().getColor(R.color.magical));
                break;
        }

        // Both branches set the background because recycled holders keep the colour of the row
        // they showed before.
        if (positionSelected != null && position == positionSelected) {
            holder.container.setBackgroundColor(holder.text.getResources().getColor(R.color.selected));
        } else {
            // translucent black for rows that are not selected
            holder.container.setBackgroundColor(0x44000000);
        }
    }

    /**
     * Inner class, so onInfo can reach the adapter's activity reference.
     */
    public class RotationViewHolder extends UnderRecyclerViewAdapter.BaseViewHolder<Chest> {

        @Bind(R.id.row_image)
        ImageView image;
        @Bind(R.id.row_text)
        TextView text;

        @Bind(R.id.row_container)
        View container;

        public RotationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.row_info)
        public void onInfo() {
            // The check only covers the activity having been collected before the click.
            if (activityWR.get() != null) {
                ChestDialog.showChestDialog(activityWR.get(), getItem(getAdapterPosition()));
            }
        }
    }
}
