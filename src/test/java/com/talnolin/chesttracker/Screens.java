package com.talnolin.chesttracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnolin.chesttracker.util.SessionData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start the app as its launcher does, and read what a screen shows. */
public class Screens {

    /** SessionData is a process-wide singleton: each test starts with a new one. */
    public static SessionData freshSession() throws Exception {
        Field instance = SessionData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return SessionData.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** The texts of the shown text views under view, in layout order. */
    public static void shownTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
