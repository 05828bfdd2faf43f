package com.talnolin.chesttracker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnolin.chesttracker.Screens;
import com.talnolin.chesttracker.constants.Chest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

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
        assertEquals("[3,0,2,1]", preferences.getString("HISTORY", null));
        assertEquals(history, sessionData.getHistory());
    }

    @Test
    public void missingOrNegativeValuesReadAsNull() {
        assertNull(sessionData.getLocation());
        assertNull(sessionData.getNumMagicals());
        assertNull(sessionData.getHistory());
        assertFalse(sessionData.isSetup());
        preferences.edit().putInt("LOCATION", -1).putInt("NUM_GIANT", -2).commit();
        assertNull(sessionData.getLocation());
        assertNull(sessionData.getNumGiants());
        sessionData.saveNumMagicals(0);
        assertEquals(Integer.valueOf(0), sessionData.getNumMagicals());
    }

    @Test
    public void anEmptyHistoryRemovesTheKey() {
        sessionData.saveHistory(Collections.singletonList(Chest.GOLD));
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
        sessionData.addListener(listener);
        sessionData.saveLocation(5);
        sessionData.saveSetup(true);
        sessionData.saveNumMagicals(1);
        sessionData.saveNumGiants(1);
        sessionData.saveHistory(null);
        assertEquals(5, calls[0]);
    }
}
