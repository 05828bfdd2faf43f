/*
 * Shows the chest screen in one of two modes chosen by whether the shared SessionData holds a
 * location. With a location it lists the rotation through TrackerAdapter, scrolls to the current
 * position and fills the giant and magical texts from ChestCalculator.getNextChestTime; without
 * one it lists the recorded history and each chest type's share of the candidates ChestCalculator
 * predicts. initializeView picks the mode and reruns on every session change, which also shows the
 * interstitial ad once loaded. Two info texts appear when their labels are tapped and hide after a
 * delay through a shared Timer.
 */
package com.talnolin.chesttracker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.constants.Rotation;
import com.talnolin.chesttracker.ui.adapter.HistoryAdapter;
import com.talnolin.chesttracker.ui.adapter.TrackerAdapter;
import com.talnolin.chesttracker.ui.dialog.AddDialog;
import com.talnolin.chesttracker.ui.dialog.ResetDialog;
import com.talnolin.chesttracker.util.ChestCalculator;
import com.talnolin.chesttracker.util.SessionData;
import com.talnolin.underactivity.UnderActivity;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements View.OnClickListener, SessionData.SessionChangeListener {


    /**
     * SINGLE_TOP reuses the instance already at the top of the task instead of stacking a second
     * MainActivity.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    @Bind(R.id.main_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.main_register_hint)
    View registerHint;
    @Bind(R.id.main_history)
    View historyContainer;
    @Bind(R.id.main_coincidences)
    TextView coincidences;
    @Bind(R.id.main_reset)
    View reset;
    @Bind(R.id.main_history_title)
    TextView historyTitle;
    @Bind(R.id.main_next_chests)
    View nextChestContainer;
    @Bind(R.id.main_next_chest_label)
    TextView nextChestLabel;
    @Bind(R.id.main_next_chest_dialog)
    TextView nextChestDialog;
    @Bind(R.id.main_recycler_dialog)
    TextView recyclerDialog;


    @Bind(R.id.tracker_silver_percentage)
    TextView silverPercentage;
    @Bind(R.id.tracker_gold_percentage)
    TextView goldPercentage;
    @Bind(R.id.tracker_giant_percentage)
    TextView giantPercentage;
    @Bind(R.id.tracker_magical_percentage)
    TextView magicalPercentage;
    @Bind(R.id.tracker_silver_container)
    View silverPercentageContainer;
    @Bind(R.id.tracker_gold_container)
    View goldPercentageContainer;
    @Bind(R.id.tracker_giant_container)
    View giantPercentageContainer;
    @Bind(R.id.tracker_magical_container)
    View magicalPercentageContainer;

    /**
     * Chest types passed to the add dialog: null in location mode, otherwise the types with at
     * least one predicted candidate from the last successful calculation.
     */
    List<Chest> chestAllowed = null;


    /**
     * One timer thread serves both info-text tasks; cancelling it in onDestroy also drops any hide
     * still pending.
     */
    private Timer timer = new Timer();
    private TimerTask hideNextChestDialog;
    private TimerTask hideRecyclerDialog;

    private InterstitialAd mInterstitialAd;


    SessionData sessionData;

    @Override
    protected UnderActivity.Builder configureActivityBuilder(UnderActivity.Builder builder) {
        return super.configureActivityBuilder(builder).setContentLayoutResource(R.layout.main_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must already be in the activity's hierarchy here, since the binder throws for
        // any missing required id.
        ButterKnife.bind(this);
        sessionData = SessionData.getInstance(this);
        sessionData.addListener(this);
        title.setText(R.string.drawer_chest_tracker);
        initializeView();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_interticial));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
        mInterstitialAd.loadAd(adRequest);

    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the session from calling initializeView on a destroyed activity.
        sessionData.removeListener(this);
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Tracker-mode refresh: the history panel depends on whether SessionData returns a history
     * list at all, not on its size, so an empty non-null list still shows the panel.
     */
    private void resetData() {
        List<Chest> history = sessionData.getHistory();
        if (history != null) {
            historyContainer.setVisibility(View.VISIBLE);
            registerHint.setVisibility(View.GONE);
            recyclerView.setAdapter(new HistoryAdapter(this, history));
        } else {
            registerHint.setVisibility(View.VISIBLE);
            historyContainer.setVisibility(View.GONE);

        }

        // When calculate() returns false nothing below runs, so the percentage views, the
        // coincidences text and chestAllowed keep whatever the previous successful run left.
        ChestCalculator chestCalculator = new ChestCalculator(this);
        if (chestCalculator.calculate()) {
            List<Chest> nexts = chestCalculator.getNexts();
            int silver = 0;
            int gold = 0;
            int giant = 0;
            int magical = 0;
            int count = 0;

            // count includes every element of nexts, so the four shares add up to 100% only when
            // each element is one of the four listed types.
            for (Chest next : nexts) {
                count++;
                switch (next) {
                    case SILVER:
                        silver++;
                        break;
                    case GOLD:
                        gold++;
                        break;
                    case GIANT:
                        giant++;
                        break;
                    case MAGICAL:
                        magical++;
                        break;
                }

            }
            // A fresh list is built on each successful run, in the fixed order silver, gold,
            // giant, magical, holding only types with a nonzero tally.
            chestAllowed = new LinkedList();

            coincidences.setText(getString(R.string.coincidences, chestCalculator.getCoincidences().size()));

            // Example: nexts of SILVER, SILVER, GOLD, GIANT gives count 4, so silver shows 50,
            // gold 25, giant 25, and the magical container is hidden; division by zero cannot
            // occur because a nonzero tally means count is at least 1.
            if (silver == 0) {
                silverPercentageContainer.setVisibility(View.GONE);
            } else {
                chestAllowed.add(Chest.SILVER);
                silverPercentageContainer.setVisibility(View.VISIBLE);
                silverPercentage.setText(getString(R.string.percentage, ((float) silver / count) * 100f));
            }

            if (gold == 0) {
                goldPercentageContainer.setVisibility(View.GONE);
            } else {
                chestAllowed.add(Chest.GOLD);
                goldPercentageContainer.setVisibility(View.VISIBLE);
                goldPercentage.setText(getString(R.string.percentage, ((float) gold / count) * 100f));
            }

            if (giant == 0) {
                giantPercentageContainer.setVisibility(View.GONE);
            } else {
                chestAllowed.add(Chest.GIANT);
                giantPercentageContainer.setVisibility(View.VISIBLE);
                giantPercentage.setText(getString(R.string.percentage, ((float) giant / count) * 100f));
            }

            if (magical == 0) {
                magicalPercentageContainer.setVisibility(View.GONE);
            } else {
                chestAllowed.add(Chest.MAGICAL);
                magicalPercentageContainer.setVisibility(View.VISIBLE);
                magicalPercentage.setText(getString(R.string.percentage, ((float) magical / count) * 100f));
            }


        }
    }

    /**
     * Called from onCreate and on every session change, so switching modes relies on each branch
     * resetting the views the other changed; in the tracker branch the history, hint and
     * percentage containers are left to resetData.
     */
    private void initializeView() {

        // The add button is looked up directly rather than bound, and this activity's onClick
        // routes it to addButton.
        findViewById(R.id.main_add_button).setOnClickListener(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        if (sessionData.getLocation() != null) {
            chestAllowed = null;
            historyContainer.setVisibility(View.VISIBLE);
            registerHint.setVisibility(View.GONE);
            coincidences.setVisibility(View.GONE);
            reset.setVisibility(View.GONE);
            historyTitle.setText(R.string.drawer_chest_rotation);
            nextChestLabel.setText(R.string.drawer_next_chest_time);
            nextChestDialog.setText(R.string.info_next_chest_time);
            recyclerDialog.setText(R.string.info_rotation);
            silverPercentageContainer.setVisibility(View.GONE);
            goldPercentageContainer.setVisibility(View.GONE);
            giantPercentageContainer.setVisibility(View.VISIBLE);
            magicalPercentageContainer.setVisibility(View.VISIBLE);
            resetPosition();
        } else {
            coincidences.setVisibility(View.VISIBLE);
            reset.setVisibility(View.VISIBLE);
            historyTitle.setText(R.string.drawer_chest_history);
            nextChestLabel.setText(R.string.drawer_next_chest_chance);
            nextChestDialog.setText(R.string.info_next_chest_chance);
            recyclerDialog.setText(R.string.info_history);
            resetData();
        }



    }

    private void resetPosition() {
        recyclerView.setAdapter(new TrackerAdapter(this));
        // The position wraps around the rotation: with a 10-entry Rotation.CHESTS, a location of
        // 23 scrolls to index 3.
        recyclerView.scrollToPosition(sessionData.getLocation() % Rotation.CHESTS.length);

        // Indexes 0 and 2 feed the giant text and indexes 1 and 3 the magical one; the first of
        // each pair is divided by 24 with integer division, so 50 shows as 2.
        int[] days = ChestCalculator.getNextChestTime(sessionData.getLocation());


        giantPercentage.setText(getString(R.string.days,days[0] /24,days[2]));
        magicalPercentage.setText(getString(R.string.days,days[1] /24,days[3]));


    }


    public void addButton() {
        AddDialog.showChestDialog(this, chestAllowed);
    }


    @Override
    public void onSessionChange(SessionData sessionData) {
        // The whole screen is rebuilt, so a location set or cleared elsewhere switches modes here.
        initializeView();
        // The interstitial is shown only if the single load started in onCreate has completed.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    @Override
    public void onClick(View v) {
        addButton();
    }

    @OnClick(R.id.main_next_chest_label)
    public void onNextChestInfo() {
        // The returned task replaces the stored one, so a later tap or dismiss cancels the current
        // hide.
        hideNextChestDialog = showInfoDialog(hideNextChestDialog, nextChestDialog);
    }

    @OnClick(R.id.main_history_title)
    public void onReciclerInfo() {
        hideRecyclerDialog = showInfoDialog(hideRecyclerDialog,recyclerDialog);
    }

    @OnClick(R.id.main_next_chest_dialog)
    public void onDialogClick() {
        // Hiding on tap also cancels the pending hide and clears the field, so the stale task
        // cannot run and the next showInfoDialog has nothing to cancel.
        nextChestDialog.setVisibility(View.GONE);
        if (hideNextChestDialog != null) {
            hideNextChestDialog.cancel();
            hideNextChestDialog = null;
        }
    }
    @OnClick(R.id.main_recycler_dialog)
    public void onReciclerDialogClick() {
        recyclerDialog.setVisibility(View.GONE);
        if (hideRecyclerDialog != null) {
            hideRecyclerDialog.cancel();
            hideRecyclerDialog = null;
        }
    }


    /**
     * Each call makes a new task because a TimerTask can be scheduled only once; cancelling the
     * old one restarts the delay, so taps at 0 s and 3 s hide the text at 8 s instead of 5 s.
     */
    private TimerTask showInfoDialog(TimerTask timerTask , final View dialog) {
        dialog.setVisibility(View.VISIBLE);
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask()  {
            @Override
            public void run() {
                // The task runs on the timer's background thread, so the view change is posted to
                // the UI thread, where Android requires view updates.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.setVisibility(View.GONE);
                    }
                });
            }
        };
        // hide the info dialog again after five seconds
        timer.schedule(timerTask,  5000);
        return timerTask;
    }


    @OnClick(R.id.main_reset)
    public void onResetClick(){
        ResetDialog.showChestDialog(this);
    }

}
