/*
 * Shows an alert dialog whose content is the layout for the given chest, with one layout per chest
 * type.
 */
package com.talnolin.chesttracker.ui.dialog;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Chest;

public class ChestDialog {

    public static void showChestDialog(Activity activity, Chest chest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // A null chest makes the switch throw NullPointerException before any dialog is built.
        switch (chest) {
            case SILVER:
                builder.setView(R.layout.dialog_silver);
                break;

            case GOLD:
                builder.setView(R.layout.dialog_gold);
                break;

            case GIANT:
                builder.setView(R.layout.dialog_giant);
                break;

            case MAGICAL:
                builder.setView(R.layout.dialog_magical);
                break;
        }
        AlertDialog dialog = builder.create();
        // No buttons are added, so closing relies on the dialog's default cancel behaviour.
        dialog.show();
    }
}
