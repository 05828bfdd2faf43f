/*
 * Shows a yes/no confirmation built with AlertDialog.Builder. Only the positive button touches
 * SessionData, and the activity serves as the dialog's context and the argument to
 * SessionData.getInstance.
 */
package com.talnolin.chesttracker.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.util.SessionData;

public class ResetDialog {

    /**
     * Asks to confirm, then clears the recorded history. Cancelling changes nothing.
     */
    public static void showChestDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.reset_confirm);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // History is saved as null, not as an empty list; MainActivityTest then reads null
                // back from getHistory.
                SessionData.getInstance(activity).saveHistory(null);
            }
        });
        // A null listener leaves this button only to dismiss the dialog.
        builder.setNegativeButton(R.string.no, null);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
