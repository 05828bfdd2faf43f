/*
 * Shows a dialog for recording a chest by hand. showChestDialog inflates the layout, binds a
 * DialogHolder to it and hides the buttons for chests that are not allowed. It then shows the
 * dialog and gives the holder a weak reference to it. A button click goes through the holder to
 * addChest, which closes the dialog and writes either the history or the advanced location to
 * SessionData.
 */
package com.talnolin.chesttracker.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.util.ChestCalculator;
import com.talnolin.chesttracker.util.SessionData;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class AddDialog {

    public static void showChestDialog(Activity activity, List<Chest> chestAllowed) {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_add, null);
        DialogHolder dialogHolder = new DialogHolder();
        ButterKnife.bind(dialogHolder, v);

        // A null list keeps all four buttons and uses the info_register_position text. Any list,
        // even an empty one, hides each chest it lacks.
        if (chestAllowed != null) {
            if (!chestAllowed.contains(Chest.SILVER)) {
                // INVISIBLE rather than GONE keeps the button's space, so the remaining buttons
                // hold their places.
                dialogHolder.silver.setVisibility(View.INVISIBLE);
            }
            if (!chestAllowed.contains(Chest.GOLD)) {
                dialogHolder.gold.setVisibility(View.INVISIBLE);
            }
            if (!chestAllowed.contains(Chest.GIANT)) {
                dialogHolder.giant.setVisibility(View.INVISIBLE);
            }
            if (!chestAllowed.contains(Chest.MAGICAL)) {
                dialogHolder.magical.setVisibility(View.INVISIBLE);
            }
            dialogHolder.info.setText(R.string.info_register);
        } else {
            dialogHolder.info.setText(R.string.info_register_position);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.show();

        // Held weakly, so the holder does not keep the dialog alive. addChest skips the dismiss
        // when the reference is unset or cleared.
        dialogHolder.setDialog(dialog);
    }

    public static class DialogHolder {
        WeakReference<AlertDialog> dialog;

        @Bind(R.id.add_silver)
        View silver;
        @Bind(R.id.add_gold)
        View gold;
        @Bind(R.id.add_giant)
        View giant;
        @Bind(R.id.add_magical)
        View magical;
        @Bind(R.id.add_info)
        TextView info;

        public void setDialog(AlertDialog dialog) {
            this.dialog = new WeakReference<>(dialog);
        }

        /**
         * Dismisses the dialog, then records the chest. With no known location, the chest is appended
         * to the stored history (starting a new list when none is stored). Otherwise the stored
         * location moves on to the next occurrence of this chest in the rotation.
         */
        private void addChest(View view, Chest chest) {
            if (dialog != null && dialog.get() != null) {
                dialog.get().dismiss();
            }
            SessionData sessionData = SessionData.getInstance(view.getContext());
            if (sessionData.getLocation() == null) {
                List<Chest> history = sessionData.getHistory();
                if (history == null) {
                    history = new LinkedList<>();
                }
                // getHistory builds a fresh list on each call, so this append is kept only through
                // the saveHistory that follows.
                history.add(chest);
                sessionData.saveHistory(history);
            } else {
                // Unboxing is sound here because this branch runs only when getLocation returned a
                // value.
                sessionData.saveLocation(ChestCalculator.getNewLocation(sessionData.getLocation(), chest));
            }
        }

        /**
         * Each click handler only fixes the chest type; all the work is in addChest.
         */
        @OnClick(R.id.add_silver)
        public void addSilver(View view) {
            addChest(view, Chest.SILVER);
        }

        @OnClick(R.id.add_gold)
        public void addGold(View view) {
            addChest(view, Chest.GOLD);
        }

        @OnClick(R.id.add_giant)
        public void addGiant(View view) {
            addChest(view, Chest.GIANT);
        }

        @OnClick(R.id.add_magical)
        public void addMagical(View view) {
            addChest(view, Chest.MAGICAL);
        }
    }
}
