/*
 * Pins ChestCalculator's arithmetic on the 240-slot cycle. slotsEndingWith saves a one-chest
 * history and runs calculate; here it returns true while several slots still fit and false once
 * only one does, as aSingleMatchSavesTheLocation shows with the saved location. The static helpers
 * are checked against positions traced by hand.
 */
package com.talnolin.chesttracker.util;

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

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChestCalculatorTest {

    private SessionData sessionData;

    @Before
    public void setUp() throws Exception {
        sessionData = Screens.freshSession();
    }

    private List<Integer> slotsEndingWith(Chest chest) {
        // Each call replaces the saved history and builds a new calculator, which picks up the
        // counts saved so far.
        sessionData.saveHistory(Collections.singletonList(chest));
        ChestCalculator calculator = new ChestCalculator(RuntimeEnvironment.getApplication());
        assertTrue(calculator.calculate());
        return calculator.getCoincidences();
    }

    @Test
    public void theCountsNarrowTheWindowMagicalsFirst() {
        // Neither count: the whole cycle. Giants sit at 51, 158, 190, 230; magicals at 11, 83, 131, 203.
        assertEquals(Arrays.asList(51, 158, 190, 230), slotsEndingWith(Chest.GIANT));
        assertTrue(slotsEndingWith(Chest.SILVER).contains(239));
        sessionData.saveNumGiants(1);
        // One giant counted keeps the window from the first giant to the second, 51 and 158.
        assertEquals(Arrays.asList(51, 158), slotsEndingWith(Chest.GIANT));
        sessionData.saveNumMagicals(2);
        // With both counts saved the magical count decides: the second magical's window runs from
        // 83 to the third magical at 131.
        assertEquals(Arrays.asList(83, 131), slotsEndingWith(Chest.MAGICAL));
        // The fourth magical's window wraps past slot 239 to the first magical, one cycle on.
        sessionData.saveNumMagicals(4);
        assertEquals(Arrays.asList(203, 251), slotsEndingWith(Chest.MAGICAL));
        // Several matches leave the location unsaved.
        assertNull(sessionData.getLocation());
    }

    @Test
    public void aSingleMatchSavesTheLocation() {
        sessionData.saveNumMagicals(1);
        sessionData.saveHistory(Arrays.asList(Chest.MAGICAL, Chest.SILVER));
        assertFalse(new ChestCalculator(RuntimeEnvironment.getApplication()).calculate());
        // MAGICAL then SILVER fits one slot, so calculate returns false and stores 12, the slot
        // after the magical at 11.
        assertEquals(Integer.valueOf(12), sessionData.getLocation());
    }

    @Test
    public void newLocationIsTheNextSlotOfThatKindUnreduced() {
        assertEquals(158, ChestCalculator.getNewLocation(100, Chest.GIANT));
        // The result is not reduced mod 240: from 230 the next magical wraps to 11 and is returned
        // as 11 + 240 = 251.
        assertEquals(251, ChestCalculator.getNewLocation(230, Chest.MAGICAL));
    }

    /**
     * The arrays end with the chests before the giant and before the magical: from 48, 51 - 48 - 1
     * = 2 and 83 - 48 - 1 = 34; from 200, 230 - 200 - 1 = 29 and 203 - 200 - 1 = 2.
     */
    @Test
    public void nextChestTimeSumsHoursAndChestsUntilEachKind() {
        // Slot 48: two silvers, then the giant at 51; the next magical is at 83.
        assertArrayEquals(new int[]{6, 146, 2, 34}, ChestCalculator.getNextChestTime(48));
        // Slot 200: two silvers, then the magical at 203; the next giant is at 230.
        assertArrayEquals(new int[]{126, 6, 29, 2}, ChestCalculator.getNextChestTime(200));
    }
}
