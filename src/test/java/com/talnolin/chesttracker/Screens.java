/*
 * Drives the app's activities under Robolectric the way a user would: reset SessionData, start
 * activities from real intents, tap views, then run the main looper so posted work finishes before
 * the caller asserts. row lays a RecyclerView out at a fixed size to reach its holders, and
 * shownTexts collects what a screen displays.
 */
package com.talnolin.chesttracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
        // The static field must be named instance; set(null, null) writes it on the class, since a
        // static field takes no receiver.
        Field instance = SessionData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // The next getInstance builds a new object against the application context.
        return SessionData.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Starts the manifest's MAIN/LAUNCHER activity, as the launcher does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's launcher activity; if there is none it
        // returns null and start fails.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Starts the launcher activity, then the activity that it opens. */
    public static Activity launchThrough() throws Exception {
        // Robolectric records the started intent instead of launching it; a launcher that starts
        // nothing gives null here.
        return start(shadowOf(launch()).getNextStartedActivity());
    }

    /** Creates, starts and resumes the activity that intent names. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /** A user's tap; the looper then runs what it posted (ButterKnife waits for it too). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Lays the list out on a 320 x 470 screen; the row at position, or null when not shown. */
    public static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView has created no holders, so
        // findViewHolderForAdapterPosition would find none.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of the shown text views under view, in layout order. */
    public static void shownTexts(View view, List<String> texts) {
        // A hidden view ends the walk, so the children of a GONE or INVISIBLE group are skipped
        // too; empty texts are also left out.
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
