/*
 * Exercises MainActivity after a saved setup, in its two modes: history mode, where recorded
 * chests narrow the candidate slots, and location mode, where a known slot drives the rotation
 * grid. Each test seeds SessionData, launches through the launcher, then taps the add dialog, the
 * reset button or the info labels and checks both the screen and SessionData. Several tests change
 * SessionData while the screen is open and expect the screen to follow without being reopened.
 */
package com.talnolin.chesttracker.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.Screens;
import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.ui.adapter.HistoryAdapter;
import com.talnolin.chesttracker.ui.adapter.TrackerAdapter;
import com.talnolin.chesttracker.util.SessionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tracker screen as the launcher reaches it once setup is saved. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Listed in the add dialog's silver, gold, giant, magical order, so the loops can check every
     * button.
     */
    private static final int[] ADD_BUTTONS = {R.id.add_silver, R.id.add_gold, R.id.add_giant, R.id.add_magical};

    private SessionData sessionData;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        sessionData = Screens.freshSession();
        // Saved setup sends the launcher on to MainActivity instead of SetupActivity.
        sessionData.saveSetup(true);
    }

    private void open() throws Exception {
        activity = Screens.launchThrough();
        assertTrue(activity instanceof MainActivity);
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.main_recycler);
    }

    private Dialog openAddDialog() {
        Screens.tap(activity.findViewById(R.id.main_add_button));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void historyModeRecordsChestsUntilOneSlotMatches() throws Exception {
        // One magical counted narrows the start to the first window, which holds two candidate
        // slots.
        sessionData.saveNumMagicals(1);
        open();
        // An empty history shows the register hint in place of the history list.
        assertEquals(View.VISIBLE, shown(R.id.main_register_hint));
        assertEquals(View.GONE, shown(R.id.main_history));

        Dialog dialog = openAddDialog();
        assertEquals(activity.getString(R.string.info_register),
                ((TextView) dialog.findViewById(R.id.add_info)).getText().toString());
        for (int button : ADD_BUTTONS) {
            assertEquals(View.VISIBLE, dialog.findViewById(button).getVisibility());
        }
        // Tapping a chest both records it and closes the dialog.
        Screens.tap(dialog.findViewById(R.id.add_magical));
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(dialog).hasBeenDismissed());

        // Slots 11 and 83 are the magicals of the first window; a silver follows each.
        assertEquals(Collections.singletonList(Chest.MAGICAL), sessionData.getHistory());
        assertEquals(View.GONE, shown(R.id.main_register_hint));
        assertEquals(View.VISIBLE, shown(R.id.main_history));
        assertTrue(list().getAdapter() instanceof HistoryAdapter);
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) list().getLayoutManager()).getSpanCount());
        // There are two candidate slots and both are followed by a silver, so silver's chance is
        // 100% and the containers of the other kinds, all at zero, are hidden.
        assertEquals(activity.getString(R.string.coincidences, 2), text(R.id.main_coincidences));
        assertEquals(activity.getString(R.string.percentage, 100f), text(R.id.tracker_silver_percentage));
        assertEquals(View.VISIBLE, shown(R.id.tracker_silver_container));
        assertEquals(View.GONE, shown(R.id.tracker_gold_container));
        assertEquals(View.GONE, shown(R.id.tracker_giant_container));
        assertEquals(View.GONE, shown(R.id.tracker_magical_container));

        dialog = openAddDialog();
        // With every candidate's next chest a silver, the other buttons turn INVISIBLE rather than
        // GONE, so they keep their place in the dialog's layout.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.add_silver).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.add_gold).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.add_giant).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.add_magical).getVisibility());
        Screens.tap(dialog.findViewById(R.id.add_silver));

        // The history MAGICAL, SILVER now fits a single slot, so location 12 is saved (the slot
        // after the magical at 11). The screen then switches to the rotation grid and hides the
        // coincidence count and the reset button.
        assertEquals(Integer.valueOf(12), sessionData.getLocation());
        assertTrue(list().getAdapter() instanceof TrackerAdapter);
        assertEquals(View.GONE, shown(R.id.main_coincidences));
        assertEquals(View.GONE, shown(R.id.main_reset));
    }

    @Test
    public void resetClearsTheHistoryOnlyWhenConfirmed() throws Exception {
        // A two-chest history starts the screen in history mode with the reset button available.
        sessionData.saveHistory(Arrays.asList(Chest.SILVER, Chest.GOLD));
        open();

        Screens.tap(activity.findViewById(R.id.main_reset));
        // The negative button leaves both the history and the screen unchanged.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, sessionData.getHistory().size());
        assertEquals(View.VISIBLE, shown(R.id.main_history));

        Screens.tap(activity.findViewById(R.id.main_reset));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming stores null, which puts the screen back on the register hint.
        assertNull(sessionData.getHistory());
        assertEquals(View.VISIBLE, shown(R.id.main_register_hint));
        assertEquals(View.GONE, shown(R.id.main_history));

        // Saving a location while the screen is open brings the list back, so the screen follows
        // SessionData changes.
        sessionData.saveLocation(0);
        assertEquals(View.VISIBLE, shown(R.id.main_history));
    }

    @Test
    public void locationModeShowsTheRotationAndMovesToTheChestTapped() throws Exception {
        // One cycle on: slot 100. Its next giant is at 158, its next magical at 131.
        sessionData.saveLocation(340);
        open();
        int selected = activity.getResources().getColor(R.color.selected);
        assertTrue(list().getAdapter() instanceof TrackerAdapter);
        // 340 - 240 = 100, so row 100 carries the selected colour.
        assertEquals(selected, ((ColorDrawable) Screens.row(list(), 100).getBackground()).getColor());
        assertEquals(View.GONE, shown(R.id.main_register_hint));
        assertEquals(View.GONE, shown(R.id.main_coincidences));
        assertEquals(View.GONE, shown(R.id.main_reset));
        // A known location gives no silver or gold forecast; only the giant and magical lines are
        // filled.
        assertEquals(View.GONE, shown(R.id.tracker_silver_container));
        assertEquals(View.GONE, shown(R.id.tracker_gold_container));
        // The second argument counts the chests before each kind: 158 - 100 - 1 = 57 for the giant
        // and 131 - 100 - 1 = 30 for the magical.
        assertEquals(activity.getString(R.string.days, 10, 57), text(R.id.tracker_giant_percentage));
        assertEquals(activity.getString(R.string.days, 5, 30), text(R.id.tracker_magical_percentage));

        Dialog dialog = openAddDialog();
        // In location mode the dialog asks for the chest just received and offers every kind.
        assertEquals(activity.getString(R.string.info_register_position),
                ((TextView) dialog.findViewById(R.id.add_info)).getText().toString());
        for (int button : ADD_BUTTONS) {
            assertEquals(View.VISIBLE, dialog.findViewById(button).getVisibility());
        }
        Screens.tap(dialog.findViewById(R.id.add_giant));

        // Recording the giant moves to the next giant without reducing: 340 + (158 - 100) = 398,
        // and 398 - 240 = 158 is the row highlighted.
        assertEquals(Integer.valueOf(398), sessionData.getLocation());
        assertEquals(selected, ((ColorDrawable) Screens.row(list(), 158).getBackground()).getColor());
        // From 158 the next giant is 190 and the next magical 203, giving 190 - 158 - 1 = 31 and
        // 203 - 158 - 1 = 44 chests before them.
        assertEquals(activity.getString(R.string.days, 5, 31), text(R.id.tracker_giant_percentage));
        assertEquals(activity.getString(R.string.days, 7, 44), text(R.id.tracker_magical_percentage));
    }

    @Test
    public void infoPopupsHideOnATapOrAfterFiveSeconds() throws Exception {
        sessionData.saveHistory(Collections.singletonList(Chest.SILVER));
        open();
        // A saved history opens the screen in history mode, where these labels are tapped.
        Screens.tap(activity.findViewById(R.id.main_next_chest_label));
        assertEquals(View.VISIBLE, shown(R.id.main_next_chest_dialog));
        assertEquals(activity.getString(R.string.info_next_chest_chance), text(R.id.main_next_chest_dialog));
        Screens.tap(activity.findViewById(R.id.main_next_chest_dialog));
        assertEquals(View.GONE, shown(R.id.main_next_chest_dialog));

        Screens.tap(activity.findViewById(R.id.main_history_title));
        assertEquals(View.VISIBLE, shown(R.id.main_recycler_dialog));
        assertEquals(activity.getString(R.string.info_history), text(R.id.main_recycler_dialog));
        // The hide runs on a java.util.Timer thread, in real time, and posts to the main looper.
        Thread.sleep(4000);
        shadowOf(getMainLooper()).idle();
        // Still shown after four seconds, the popup must be gone within another four (40 polls of
        // 100 ms), which pins the hide between 4 and 8 seconds.
        assertEquals(View.VISIBLE, shown(R.id.main_recycler_dialog));
        for (int i = 0; i < 40 && shown(R.id.main_recycler_dialog) == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals(View.GONE, shown(R.id.main_recycler_dialog));
    }

    @Test
    public void recordedChestsSurviveReopeningTheApp() throws Exception {
        sessionData.saveNumMagicals(1);
        open();
        Screens.tap(openAddDialog().findViewById(R.id.add_magical));

        // Only the in-memory singleton is dropped; the new instance and the reopened screen must
        // read back the recorded magical and the same two candidate slots.
        sessionData = Screens.freshSession();
        open();
        assertEquals(1, list().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.coincidences, 2), text(R.id.main_coincidences));
    }
}
