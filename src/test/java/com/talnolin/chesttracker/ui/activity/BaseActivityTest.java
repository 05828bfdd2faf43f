/*
 * Walks the shared navigation drawer from the tracker to the rotation screen and back. openDrawer
 * taps the toolbar's icon and slides the drawer open; choose taps an entry, waits for the drawer
 * to close and starts the recorded intent by hand. Each toolbar title is checked to confirm which
 * screen opened.
 */
package com.talnolin.chesttracker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer that every screen shares: the toolbar's menu icon opens it, its entries navigate. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** DrawerLayout slides only in computeScroll(), which a frame would call. */
    private static void slide(DrawerLayout drawer) {
        // 100 frames of 16 ms advance the looper clock 1.6 seconds, which covers the open or close
        // slide that the assertions then check.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static DrawerLayout openDrawer(Activity activity) {
        DrawerLayout drawer = ((BaseActivity) activity).getDrawerLayout();
        // The toolbar is expected as the first child of the drawer's first child; a different
        // layout makes this cast fail.
        Toolbar toolbar = (Toolbar) ((ViewGroup) drawer.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // Every ImageButton in the toolbar is tapped, and the test relies on the navigation
            // icon being one of them.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Screens.tap(toolbar.getChildAt(i));
            }
        }
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        return drawer;
    }

    private static Activity choose(Activity activity, int entry, Class<? extends Activity> expected) throws Exception {
        DrawerLayout drawer = openDrawer(activity);
        Screens.tap(activity.findViewById(entry));
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The entry's start is only recorded, so Screens.start must run it for the next screen to
        // exist.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Screens.start(next);
    }

    @Test
    public void drawerEntriesOpenRotationAndTracker() throws Exception {
        // Saved setup makes the launcher forward to MainActivity, which launchThrough then starts.
        Screens.freshSession().saveSetup(true);
        Activity tracker = Screens.launchThrough();
        assertEquals(tracker.getString(R.string.drawer_chest_tracker),
                ((TextView) tracker.findViewById(R.id.toolbar_title)).getText().toString());

        Activity rotation = choose(tracker, R.id.drawer_rotation, RotationActivity.class);
        assertEquals(rotation.getString(R.string.drawer_chest_rotation),
                ((TextView) rotation.findViewById(R.id.toolbar_title)).getText().toString());

        Activity trackerAgain = choose(rotation, R.id.drawer_tracker, MainActivity.class);
        // The add button is the MainActivity view this test uses to tell the tracker screen apart.
        assertEquals(View.VISIBLE, trackerAgain.findViewById(R.id.main_add_button).getVisibility());
    }
}
