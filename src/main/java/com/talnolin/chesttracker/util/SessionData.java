/*
 * Single shared store for the tracker's state in a private SharedPreferences file: the rotation
 * location, the magical and giant counts, the chest history as a JSON array of ints, and a setup
 * flag. Each save writes through apply and then calls each registered listener synchronously with
 * this instance. Integer values use -1 as the absent default and come back as null, and saving
 * null removes the key.
 */
package com.talnolin.chesttracker.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnolin.chesttracker.constants.Chest;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SessionData {
    private static final String KEY_NUM_MAGICALS = "NUM_MAGICALS";
    private static final String KEY_NUM_GIANT = "NUM_GIANT";
    private static final String KEY_HISTORY = "HISTORY";
    private static final String KEY_LOCATION = "LOCATION";
    private static final String KEY_SETUP = "SETUP";

    /**
     * Created on the first getInstance call with that call's context, and later contexts are
     * ignored.
     */
    private static SessionData instance;

    private WeakReference<Context> contextWR;
    private SharedPreferences sharedPreferences;
    private List<SessionChangeListener> listeners = new LinkedList<>();

    private SessionData(Context context) {
        this.contextWR = new WeakReference<>(context);
    }

    public static SessionData getInstance(Context context) {
        if (instance == null) {
            instance = new SessionData(context);
        }
        return instance;
    }

    /**
     * The preferences are looked up once and cached. Before that, a context that has been
     * collected yields null here.
     */
    private SharedPreferences getSharedPreferences() {
        if (sharedPreferences == null && contextWR.get() != null) {
            sharedPreferences = contextWR.get().getSharedPreferences("chests_tracker", Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public void addListener(SessionChangeListener listener) {
        // Registering the same listener twice has no effect. Listeners are held strongly until
        // removeListener drops them.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionChangeListener listener) {
        listeners.remove(listener);
    }

    public Integer getLocation() {
        int location = getSharedPreferences().getInt(KEY_LOCATION, -1);
        // Any negative stored value reads as null, the same as an absent key.
        return location >= 0 ? location : null;
    }

    public void saveLocation(Integer location) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        if (location == null) {
            editor.remove(KEY_LOCATION);
        } else {
            editor.putInt(KEY_LOCATION, location);
        }

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the listeners notified next already read the new value.
        editor.apply();
        notifyListeners();
    }

    public boolean isSetup() {
        return getSharedPreferences().getBoolean(KEY_SETUP, false);
    }

    public void saveSetup(boolean setup) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_SETUP, setup);
        editor.apply();
        notifyListeners();
    }

    /**
     * Null entries are removed in place and the index is stepped back, so the next entry is not
     * skipped.
     */
    private void notifyListeners() {
        for (int i = 0; i < listeners.size(); i++) {
            SessionChangeListener listener = listeners.get(i);
            if (listener == null) {
                listeners.remove(i);
                i--;
            } else {
                listener.onSessionChange(this);
            }
        }
    }

    public Integer getNumMagicals() {
        int numMagicals = getSharedPreferences().getInt(KEY_NUM_MAGICALS, -1);
        return numMagicals >= 0 ? numMagicals : null;
    }

    public void saveNumMagicals(Integer numMagicals) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        if (numMagicals == null) {
            editor.remove(KEY_NUM_MAGICALS);
        } else {
            editor.putInt(KEY_NUM_MAGICALS, numMagicals);
        }

        editor.apply();
        notifyListeners();
    }

    public Integer getNumGiants() {
        int numGiants = getSharedPreferences().getInt(KEY_NUM_GIANT, -1);
        return numGiants >= 0 ? numGiants : null;
    }

    public void saveNumGiants(Integer numGiants) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        if (numGiants == null) {
            editor.remove(KEY_NUM_GIANT);
        } else {
            editor.putInt(KEY_NUM_GIANT, numGiants);
        }


        editor.apply();
        notifyListeners();
    }

    /**
     * Returns a new list on each call, or null when nothing is stored or the string is not a JSON
     * array. If reading fails partway, the entries read so far are returned.
     */
    public List<Chest> getHistory() {
        List<Chest> history = null;
        String historyJSON = getSharedPreferences().getString(KEY_HISTORY, null);
        if (historyJSON != null) {
            try {
                JSONArray historyArray = new JSONArray(historyJSON);
                history = new LinkedList<>();
                for (int i = 0; i < historyArray.length(); i++) {
                    history.add(i, Chest.fromInt(historyArray.getInt(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return history;
    }

    public void saveHistory(List<Chest> chestsHistory) {
        SharedPreferences.Editor editor = getSharedPreferences().edit();

        // An empty list removes the key, so getHistory then returns null rather than an empty
        // list.
        if (chestsHistory == null || chestsHistory.size() == 0) {
            editor.remove(KEY_HISTORY);
        } else {
            try {
                JSONArray historyArray = new JSONArray();

                for (int i = 0; i < chestsHistory.size(); i++) {
                    historyArray.put(i, Chest.toInt(chestsHistory.get(i)));
                }

                editor.putString(KEY_HISTORY, historyArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Reached even when serializing failed. In that case the key stays unchanged and listeners
        // are still notified.
        editor.apply();
        notifyListeners();
    }

    /**
     * Called after every save with the shared instance.
     */
    public interface SessionChangeListener {
        void onSessionChange(SessionData sessionData);
    }
}
