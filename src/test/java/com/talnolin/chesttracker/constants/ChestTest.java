/*
 * Chest.fromInt must reject code 4 with an IllegalArgumentException.
 */
package com.talnolin.chesttracker.constants;

import org.junit.Test;

public class ChestTest {

    @Test(expected = IllegalArgumentException.class)
    public void fromIntRejectsACodeOutOfRange() {
        Chest.fromInt(4);
    }
}
