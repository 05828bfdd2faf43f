/*
 * Locates the player in the fixed chest cycle Rotation.CHESTS. An instance reads the history once,
 * and calculate reads the magical or giant count. calculate tests each position in a window
 * against the history, keeps the matches and the chests after them, and stores the location when
 * exactly one matches. The static helpers advance a known location and count the days until the
 * next giant and magical.
 */
package com.talnolin.chesttracker.util;

import android.content.Context;

import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.constants.Rotation;

import java.util.LinkedList;
import java.util.List;

public class ChestCalculator {

    private List<Integer> coincidences;
    private List<Chest> nexts;

    private int startIndex = 0;
    private int endIndex = Rotation.CHESTS.length;

    private final SessionData sessionData;

    private int chestSize = Rotation.CHESTS.length;
    /**
     * Read once in the constructor, so history saved later is not seen by this instance.
     */
    private List<Chest> history;
    private int historySize;

    public ChestCalculator(Context context) {
        sessionData = SessionData.getInstance(context);
        history = sessionData.getHistory();

        if (history == null) {
            historySize = 0;
        } else {
            historySize = history.size();
        }

        nexts = new LinkedList<>();
        coincidences = new LinkedList<>();
    }

    public boolean calculate() {
        startIndex = 0;
        endIndex = Rotation.CHESTS.length;

        Integer numMagicals = sessionData.getNumMagicals();
        Integer numGiants = sessionData.getNumGiants();

        // A magical count takes precedence over a giant count. For example, with numMagicals 1 the
        // window starts at MAGICALS_POSITION[0] and ends just after MAGICALS_POSITION[1]. A count
        // of 0 starts at position 0, and counts past the array length wrap.
        if (numMagicals != null) {
            if (numMagicals == 0) {
                startIndex = 0;
            } else {
                startIndex = Rotation.MAGICALS_POSITION[(numMagicals - 1) % Rotation.MAGICALS_POSITION.length];
            }
            endIndex = Rotation.MAGICALS_POSITION[(numMagicals % Rotation.MAGICALS_POSITION.length)] + 1;
        } else if (numGiants != null) {
            if (numGiants == 0) {
                startIndex = 0;
            } else {
                startIndex = Rotation.GIANTS_POSITION[(numGiants - 1) % Rotation.GIANTS_POSITION.length];
            }
            endIndex = Rotation.GIANTS_POSITION[(numGiants % Rotation.GIANTS_POSITION.length)] + 1;
        }

        // Collect every rotation position whose preceding chests match the recorded history. An
        // end that meets the start, as with neither count, covers the whole cycle.
        for (int i = startIndex % chestSize; i == startIndex % chestSize || i % chestSize != endIndex % chestSize; i++) {
            boolean found = true;
            for (int n = 1; n <= historySize; n++) {
                // Position i is taken as the latest recorded chest. History's last entry is
                // checked against get(i), the one before it against get(i - 1), and so on. An
                // empty history matches every position in the window.
                if (!history.get(historySize - n).equals(get(i - n + 1))) {
                    found = false;
                    break;
                }
            }

            if (found) {
                coincidences.add(i);
                nexts.add(get(i + 1));
            }
        }

        if (coincidences.size() == 1) {
            sessionData.saveLocation(coincidences.get(0));
        }

        // True means the location is still open, because either several positions matched or none
        // did.
        return coincidences.size() != 1;
    }

    /**
     * Adding chestSize before the modulo wraps indexes down to -chestSize, which are reached when
     * the history looks back past position 0, to the cycle's end.
     */
    private Chest get(int i) {
        return Rotation.CHESTS[(chestSize + i) % chestSize];
    }

    public List<Integer> getCoincidences() {
        return coincidences;
    }

    public List<Chest> getNexts() {
        return nexts;
    }

    /**
     * Advances at least one step to the next index holding the chest. The result is not reduced
     * modulo the cycle length, so it can exceed it.
     */
    public static int getNewLocation(int location, Chest chest) {
        location++;
        while(!Rotation.CHESTS[location % Rotation.CHESTS.length].equals(chest)) {
            location++;
        }
        return location;
    }

    /**
     * Walks forward until both a giant and a magical have been seen. Slots 0 and 1 sum the days
     * until each: 3 per silver, 8 per gold and 12 per giant or magical. Slots 2 and 3 count the
     * chests before each, and the awaited chest is not counted. For example, SILVER, GIANT,
     * MAGICAL gives {3, 15, 1, 2}.
     */
    public static int[] getNextChestTime(int location) {
        int days[] = new int[4];
        days[2] = 0;
        days[3] = 0;
        boolean gotGiant = false;
        boolean gotMagical = false;
        while (!gotGiant || !gotMagical) {
            location++;
            switch (Rotation.CHESTS[location % Rotation.CHESTS.length]) {
                case SILVER:
                    if (!gotGiant) {
                        days[0] += 3;
                        days[2]++;
                    }
                    if (!gotMagical) {
                        days[1] += 3;
                        days[3]++;
                    }
                    break;

                case GOLD:
                    if (!gotGiant) {
                        days[0] += 8;
                        days[2]++;
                    }
                    if (!gotMagical) {
                        days[1] += 8;
                        days[3]++;
                    }
                    break;

                case GIANT:
                    gotGiant = true;
                    if (!gotMagical) {
                        days[1] += 12;
                        days[3]++;
                    }
                    break;

                case MAGICAL:
                    if (!gotGiant) {
                        days[0]+= 12;
                        days[2]++;
                    }
                    gotMagical = true;
                    break;
            }
        }
        return days;
    }

}
