/*
 * Checks RotationActivity's list of rotation slots, opened by an explicit intent rather than
 * through the launcher, with setup already saved. Rows are read after a forced layout and compared
 * by background colour against R.color.selected. The info button's dialog is read as the texts it
 * shows.
 */
package com.talnolin.chesttracker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.Screens;
import com.talnolin.chesttracker.util.SessionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RotationActivityTest {

    private SessionData sessionData;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        sessionData = Screens.freshSession();
        sessionData.saveSetup(true);
    }

    private void open() throws Exception {
        // Started by class, so the test does not depend on where the drawer or the launcher leads.
        activity = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RotationActivity.class));
    }

    private View row(int position) {
        return Screens.row((RecyclerView) activity.findViewById(R.id.recycler), position);
    }

    private int background(int position) {
        // The cast needs the row background to be a plain ColorDrawable.
        return ((ColorDrawable) row(position).getBackground()).getColor();
    }

    private List<String> infoDialogTexts(int position) {
        // Taps the info button inside the row at that position and collects every visible text of
        // the dialog it opens.
        Screens.tap(row(position).findViewById(R.id.row_info));
        List<String> texts = new ArrayList<>();
        Screens.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts;
    }

    @Test
    public void listsEverySlotWithoutHighlightOrBanner() throws Exception {
        open();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        // 240 rows, one for each slot of the cycle.
        assertEquals(240, list.getAdapter().getItemCount());
        TextView label = (TextView) row(3).findViewById(R.id.row_text);
        assertEquals("#3", label.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.gold), label.getCurrentTextColor());
        int selected = activity.getResources().getColor(R.color.selected);
        for (int position = 0; position < 6; position++) {
            // With no location saved, none of the first six rows is highlighted.
            assertNotEquals(selected, background(position));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void highlightsTheLocationAndFollowsItsChanges() throws Exception {
        sessionData.saveLocation(251);
        open();
        int selected = activity.getResources().getColor(R.color.selected);
        // 251 - 240 = 11, so row 11 is the one highlighted.
        assertEquals(selected, background(11));

        // Changed while the screen is open: the highlight must move to 14 and leave 15 plain
        // without reopening.
        sessionData.saveLocation(14);
        assertEquals(selected, background(14));
        assertNotEquals(selected, background(15));
    }

    @Test
    public void infoButtonShowsThatRowsChest() throws Exception {
        sessionData.saveLocation(11);
        open();
        // Row 11 is the saved location and row 14 is not, so the dialog's text does not depend on
        // the highlight.
        assertTrue(infoDialogTexts(11).contains(activity.getString(R.string.chest_magical)));
        assertTrue(infoDialogTexts(14).contains(activity.getString(R.string.chest_gold)));
    }
}
