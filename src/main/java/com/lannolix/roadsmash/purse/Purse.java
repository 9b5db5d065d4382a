/*
 * Holds the player's coin total in a static field and mirrors it into the game's preferences file
 * under the key "points"; addCoins and a successful debit write and flush at once, while load must
 * be called to read the stored value back.
 */
package com.lannolix.roadsmash.purse;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.lannolix.monstersmash.Const;

public class Purse {

    public static int points;
    static Preferences prefs = Gdx.app.getPreferences(Const.prefFile);
    static String pid = "points";

    public static void addCoins (int toAdd) {
        points += toAdd;
        save();
    }

    public static boolean debit (int toDebit) {
        if (toDebit <= points) {
            points -= toDebit;
            save();
            return true;
        }
        return false;
    }

    public static boolean hasFunds (int amount) {
        return points >= amount;
    }

    public static void save () {
        prefs.putInteger(pid, points);
        prefs.flush();
    }

    public static void load () {
        points = prefs.getInteger(pid);
    }
}
