/*
 * Maps the four chest kinds to and from the integers 0 to 3 so they can be kept as plain numbers;
 * fromInt and toInt are exact inverses of each other.
 */
package com.talnolin.chesttracker.constants;

public enum Chest {
    SILVER,
    GOLD,
    GIANT,
    MAGICAL;

    public static Chest fromInt(int chest) {
        switch (chest) {
            case 0: return Chest.SILVER;
            case 1: return Chest.GOLD;
            case 2: return Chest.GIANT;
            case 3: return Chest.MAGICAL;
            // Any number outside 0 to 3 throws, with no message.
            default: throw new IllegalArgumentException();
        }
    }

    public static int toInt(Chest chest) {
        switch (chest) {
            case SILVER: return 0;
            case GOLD: return 1;
            case GIANT: return 2;
            case MAGICAL: return 3;
            default: throw new IllegalArgumentException();
        }
    }
}
