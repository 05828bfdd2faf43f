/*
 * Robolectric tests of SessionData that check what it writes to the "chests_tracker" shared
 * preferences, how absent or negative values read back, how saves notify listeners, and that
 * destroyed screens are not updated. Each test starts from Screens.freshSession() and also reads
 * the same preferences file directly, so it can check the raw stored form and plant values that
 * bypass the save methods.
 */
package com.talnolin.chesttracker.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talnolin.chesttracker.R;

import com.talnolin.chesttracker.Screens;
import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.ui.activity.MainActivity;
import com.talnolin.chesttracker.ui.activity.RotationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class SessionDataTest {

    private SessionData sessionData;
    private SharedPreferences preferences;

    @Before
    public void setUp() throws Exception {
        sessionData = Screens.freshSession();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("chests_tracker", Context.MODE_PRIVATE);
    }

    @Test
    public void historyIsStoredAsAJsonArrayOfChestCodes() {
        List<Chest> history = Arrays.asList(Chest.MAGICAL, Chest.SILVER, Chest.GIANT, Chest.GOLD);
        sessionData.saveHistory(history);
        // The stored form lists each chest's code in list order with no spaces: MAGICAL 3, SILVER
        // 0, GIANT 2, GOLD 1, and it must read back as an equal list.
        assertEquals("[3,0,2,1]", preferences.getString("HISTORY", null));
        assertEquals(history, sessionData.getHistory());
    }

    @Test
    public void missingOrNegativeValuesReadAsNull() {
        assertNull(sessionData.getLocation());
        assertNull(sessionData.getNumMagicals());
        assertNull(sessionData.getHistory());
        // With nothing stored, the setup flag reads as false rather than null.
        assertFalse(sessionData.isSetup());
        // Negative ints are written straight into the preferences, so the getters themselves must
        // turn any value below zero into null; the following save of 0 shows that zero is still a
        // real value.
        preferences.edit().putInt("LOCATION", -1).putInt("NUM_GIANT", -2).commit();
        assertNull(sessionData.getLocation());
        assertNull(sessionData.getNumGiants());
        sessionData.saveNumMagicals(0);
        assertEquals(Integer.valueOf(0), sessionData.getNumMagicals());
    }

    @Test
    public void anEmptyHistoryRemovesTheKey() {
        sessionData.saveHistory(Collections.singletonList(Chest.GOLD));
        // Saving an empty list after a non-empty one must delete the key, so the history reads as
        // null rather than as an empty list.
        sessionData.saveHistory(Collections.<Chest>emptyList());
        assertFalse(preferences.contains("HISTORY"));
        assertNull(sessionData.getHistory());
    }

    @Test
    public void everySaveTellsEachListenerOnce() {
        final int[] calls = {0};
        SessionData.SessionChangeListener listener = new SessionData.SessionChangeListener() {
            @Override
            public void onSessionChange(SessionData sessionData) {
                calls[0]++;
            }
        };
        sessionData.addListener(listener);
        // The same listener is added twice, yet five saves must give exactly 5 calls, so a
        // duplicate registration is ignored.
        sessionData.addListener(listener);
        sessionData.saveLocation(5);
        sessionData.saveSetup(true);
        sessionData.saveNumMagicals(1);
        sessionData.saveNumGiants(1);
        // Saving a null history still counts as a save and notifies listeners.
        sessionData.saveHistory(null);
        assertEquals(5, calls[0]);
    }

    @Test
    public void aDestroyedScreenIsToldNoMore() {
        // Both screens are set up and then destroyed before the save, so any listener they
        // registered must already be removed.
        MainActivity tracker = Robolectric.buildActivity(MainActivity.class).setup().destroy().get();
        RotationActivity rotation = Robolectric.buildActivity(RotationActivity.class).setup().destroy().get();
        RecyclerView.Adapter adapter = ((RecyclerView) rotation.findViewById(R.id.recycler)).getAdapter();
        sessionData.saveHistory(Collections.singletonList(Chest.GOLD));
        // The hint staying VISIBLE and the adapter staying the same object show that neither
        // destroyed screen reacted to the history change.
        assertEquals(View.VISIBLE, tracker.findViewById(R.id.main_register_hint).getVisibility());
        assertSame(adapter, ((RecyclerView) rotation.findViewById(R.id.recycler)).getAdapter());
    }
}
