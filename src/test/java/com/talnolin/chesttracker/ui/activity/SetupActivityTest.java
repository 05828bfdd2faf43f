/*
 * Taps through SetupActivity's question flow from a fresh launch and checks what each path saves
 * to SessionData. The flow runs from the info step to "know the rotation?", then to either the
 * slot list or "know the magical count?", then to "know the giant count?". Every ending saves
 * setup, finishes the activity and starts MainActivity.
 */
package com.talnolin.chesttracker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.Screens;
import com.talnolin.chesttracker.util.SessionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every path of the setup flow, tapped through from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private SessionData sessionData;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        sessionData = Screens.freshSession();
        // A fresh session with nothing saved makes the launcher open SetupActivity.
        activity = Screens.launch();
    }

    private void tap(int id) {
        Screens.tap(activity.findViewById(id));
    }

    private View row(int position) {
        return Screens.row((RecyclerView) activity.findViewById(R.id.setup_recycler), position);
    }

    private void tapRow(int position) {
        Screens.tap(row(position));
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private void assertOpensTracker() {
        assertTrue(sessionData.isSetup());
        // isFinishing shows the setup screen closed itself, and the recorded intent names the
        // tracker as the next screen.
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void positionKnownSavesTheSelectedSlot() {
        // The first Yes is the Next of the info step.
        tap(R.id.setup_yes);
        assertEquals(activity.getString(R.string.setup_know_rotation),
                ((TextView) activity.findViewById(R.id.setup_text)).getText().toString());
        tap(R.id.setup_yes);

        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.setup_recycler);
        // Yes on the rotation question swaps in the list of all 240 slots, and Yes stays hidden
        // until a slot is picked.
        assertEquals(View.VISIBLE, recycler.getVisibility());
        assertEquals(240, recycler.getAdapter().getItemCount());
        assertEquals("#3", ((TextView) row(3).findViewById(R.id.row_text)).getText().toString());
        assertEquals(View.GONE, shown(R.id.setup_yes));

        tapRow(5);
        assertEquals(View.VISIBLE, shown(R.id.setup_yes));
        // Tapping the selected row again deselects it, which hides Yes once more.
        tapRow(5);
        assertEquals(View.GONE, shown(R.id.setup_yes));

        tapRow(5);
        tapRow(7);
        int selected = activity.getResources().getColor(R.color.selected);
        // Picking another row moves the single selection: 7 is highlighted and 5 no longer is.
        assertEquals(selected, ((ColorDrawable) row(7).getBackground()).getColor());
        assertFalse(selected == ((ColorDrawable) row(5).getBackground()).getColor());
        assertEquals(View.VISIBLE, shown(R.id.setup_yes));

        tap(R.id.setup_yes);
        // The saved location is the picked slot as it is, 7.
        assertEquals(Integer.valueOf(7), sessionData.getLocation());
        assertOpensTracker();
    }

    @Test
    public void magicalCountShowsYesOnlyWithANumber() {
        tap(R.id.setup_yes);
        // No to the rotation question asks for the magical count, with an input in place of the
        // list.
        tap(R.id.setup_no);
        assertEquals(View.VISIBLE, shown(R.id.setup_input));
        assertEquals(View.GONE, shown(R.id.setup_yes));

        ((EditText) activity.findViewById(R.id.setup_input)).setText("3");
        assertEquals(View.VISIBLE, shown(R.id.setup_yes));
        ((EditText) activity.findViewById(R.id.setup_input)).setText("");
        // Clearing the input hides Yes again, so an empty count cannot be saved.
        assertEquals(View.GONE, shown(R.id.setup_yes));

        ((EditText) activity.findViewById(R.id.setup_input)).setText("2");
        tap(R.id.setup_yes);
        assertEquals(Integer.valueOf(2), sessionData.getNumMagicals());
        // Only the answered count is saved; the giant count and the location stay null.
        assertNull(sessionData.getNumGiants());
        assertNull(sessionData.getLocation());
        assertOpensTracker();
    }

    @Test
    public void cancelOnThePositionListAsksTheMagicalCount() {
        tap(R.id.setup_yes);
        tap(R.id.setup_yes);
        // No on the slot list falls back to the magical question, hiding the list and showing the
        // input.
        tap(R.id.setup_no);
        assertEquals(activity.getString(R.string.setup_know_magical),
                ((TextView) activity.findViewById(R.id.setup_text)).getText().toString());
        assertEquals(View.GONE, shown(R.id.setup_recycler));
        assertEquals(View.VISIBLE, shown(R.id.setup_input));
    }

    @Test
    public void giantCountAfterNoToMagicals() {
        tap(R.id.setup_yes);
        tap(R.id.setup_no);
        // No to the magical count moves on to the giant count, with Yes hidden until a number is
        // typed.
        tap(R.id.setup_no);
        assertEquals(activity.getString(R.string.setup_know_giant),
                ((TextView) activity.findViewById(R.id.setup_text)).getText().toString());
        assertEquals(View.GONE, shown(R.id.setup_yes));

        ((EditText) activity.findViewById(R.id.setup_input)).setText("1");
        tap(R.id.setup_yes);
        assertEquals(Integer.valueOf(1), sessionData.getNumGiants());
        assertNull(sessionData.getNumMagicals());
        assertOpensTracker();
    }

    @Test
    public void noToEverythingSavesSetupAlone() {
        tap(R.id.setup_yes);
        tap(R.id.setup_no);
        tap(R.id.setup_no);
        // The third No declines the giant count, which ends setup with nothing but the setup flag
        // saved.
        tap(R.id.setup_no);
        assertNull(sessionData.getNumGiants());
        assertNull(sessionData.getNumMagicals());
        assertNull(sessionData.getLocation());
        assertOpensTracker();
    }

    @Test
    public void launcherGoesStraightToTrackerOnceSetUp() throws Exception {
        sessionData.saveSetup(true);
        // A second launch after setup is saved skips the questions: the launcher activity finishes
        // and starts MainActivity.
        activity = Screens.launch();
        assertOpensTracker();
    }
}
