/*
 * Checks the very first screen. With a fresh session and nothing saved, the launch intent opens
 * SetupActivity, which shows its info text with a visible Next button and a hidden No button.
 */
package com.talnolin.chesttracker;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talnolin.chesttracker.ui.activity.SetupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher intent opens the setup screen of a new user. It prints the activity
 * and the texts that its screen shows (README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSetupInfo() throws Exception {
        // Setup is never saved here, and that keeps the launcher on SetupActivity;
        // SetupActivityTest shows the launcher forwarding once saveSetup(true) is called.
        Screens.freshSession();
        Activity activity = Screens.launch();
        List<String> texts = new ArrayList<>();
        Screens.shownTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Started " + activity.getClass().getSimpleName() + ", showing: " + texts);

        assertTrue(activity instanceof SetupActivity);
        assertEquals(activity.getString(R.string.setup_info),
                ((TextView) activity.findViewById(R.id.setup_text)).getText().toString());
        TextView next = (TextView) activity.findViewById(R.id.setup_yes);
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals(activity.getString(R.string.next), next.getText().toString());
        // On this first step setup_yes acts as Next and setup_no is hidden, so the only way on is
        // forward.
        assertEquals(View.GONE, activity.findViewById(R.id.setup_no).getVisibility());
    }
}
