/*
 * Lists the chest rotation with RotationAdapter and, when the shared session holds a location,
 * scrolls to that point in the cycle. It listens to SessionData from onCreate to onDestroy and
 * rebuilds the list on each change, and loads a banner ad when the layout contains one.
 */
package com.talnolin.chesttracker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Rotation;
import com.talnolin.chesttracker.ui.adapter.RotationAdapter;
import com.talnolin.chesttracker.util.SessionData;
import com.talnolin.underactivity.UnderActivity;

public class RotationActivity extends BaseActivity implements SessionData.SessionChangeListener{

    public static void start(Context context) {
        Intent starter = new Intent(context, RotationActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    private SessionData sessionData;
    private RecyclerView recyclerView;

    @Override
    protected UnderActivity.Builder configureActivityBuilder(UnderActivity.Builder builder) {
        return super.configureActivityBuilder(builder).setContentLayoutResource(R.layout.recycler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionData = SessionData.getInstance(this);
        sessionData.addListener(this);
        title.setText(R.string.drawer_chest_rotation);
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        // The ad view is optional in the layout; when present it is made visible only after an ad
        // has loaded.
        if (mAdView != null){
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
            mAdView.loadAd(adRequest);
        }
        // The layout manager is set before resetData so the new adapter and the scroll have one to
        // work with.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resetData();
    }

    @Override
    protected void onDestroy() {
        // Removing the listener pairs with addListener in onCreate, so the session stops calling
        // resetData on this activity.
        sessionData.removeListener(this);
        super.onDestroy();
    }

    /**
     * A new adapter is created on every refresh; with no location the list is not scrolled and
     * starts at its first item.
     */
    private void resetData(){
        recyclerView.setAdapter(new RotationAdapter(this));
        if (sessionData.getLocation() != null) {
            recyclerView.scrollToPosition(sessionData.getLocation() % Rotation.CHESTS.length);
        }
    }

    @Override
    public void onSessionChange(SessionData sessionData) {
        resetData();
    }
}
