/*
 * Base screen for the app's activities, built on UnderActivity. It supplies the toolbar, drawer
 * icon and custom drawer layout through the builder hook, binds the toolbar title view, and sends
 * the two drawer entries to the rotation and tracker screens, closing the drawer after each.
 */
package com.talnolin.chesttracker.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talnolin.chesttracker.R;
import com.talnolin.underactivity.UnderActivity;

public class BaseActivity extends UnderActivity {

    @Bind(R.id.toolbar_title)
    protected TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        // The toolbar_title, drawer_rotation and drawer_tracker views must already exist at this
        // point, since the binder requires all three.
        ButterKnife.bind(this);
    }

    @Override
    protected UnderActivity.Builder configureActivityBuilder(UnderActivity.Builder builder) {
        return builder.setToolbarResource(R.layout.toolbar)
                .setToolbarDrawerIcon(R.drawable.ic_menu_24dp)
                .setDrawerCustomLayoutResource(R.layout.drawer);
    }

    @OnClick(R.id.drawer_rotation)
    public void onRotation() {
        RotationActivity.start(this);
        getDrawerLayout().closeDrawers();
    }

    @OnClick(R.id.drawer_tracker)
    public void onTracker() {
        MainActivity.start(this);
        getDrawerLayout().closeDrawers();
    }
}
