/*
 * Runs a step-by-step setup screen and saves the answers in SessionData before moving on to
 * MainActivity. The private status field holds the current step. yes() and no() advance it and
 * then call reloadScreen(), which sets the text and visibility of each view for that step. Row
 * taps from SetupAdapter arrive in onItemClickListener, which keeps at most one selected row and
 * shows the confirm button only while a row is chosen. onInputChanged does the same for typed
 * numbers. onCreate jumps straight to MainActivity when setup was already saved, unless the intent
 * sets the automatic extra to false.
 */
package com.talnolin.chesttracker.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.talnolin.chesttracker.R;
import com.talnolin.chesttracker.constants.Chest;
import com.talnolin.chesttracker.ui.adapter.SetupAdapter;
import com.talnolin.chesttracker.ui.adapter.UnderRecyclerViewAdapter;
import com.talnolin.chesttracker.util.SessionData;
import com.talnolin.underactivity.UnderActivity;

public class SetupActivity extends BaseActivity implements UnderRecyclerViewAdapter.OnItemClickListener<Chest> {

    /**
     * Intent extra read in onCreate; when it is absent it counts as true, and start() never sets
     * it.
     */
    private static final String KEY_AUTOMATIC = "AUTOMATIC";
    /**
     * Current wizard step, starting at INFO; nothing here writes it to saved state, so a recreated
     * activity begins again at INFO.
     */
    private ScreenStatus status = ScreenStatus.INFO;
    @Bind(R.id.setup_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.setup_no)
    TextView no;
    @Bind(R.id.setup_yes)
    TextView yes;
    @Bind(R.id.setup_text)
    TextView text;
    @Bind(R.id.setup_input)
    EditText input;
    /**
     * Row picked in SELECT_POSITION, or null while no row is chosen.
     */
    Integer positionSelected;
    private SetupAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, SetupActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected UnderActivity.Builder configureActivityBuilder(UnderActivity.Builder builder) {
        return super.configureActivityBuilder(builder).setContentLayoutResource(R.layout.setup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the extra missing and setup already saved, the user is sent straight on to
        // MainActivity.
        if (getIntent().getBooleanExtra(KEY_AUTOMATIC, true) && SessionData.getInstance(this).isSetup()) {
            MainActivity.start(this);
            finish();
        }

        // Binding must come before the view calls below, which would otherwise hit null fields;
        // finish() above does not stop onCreate, so these lines still run.
        ButterKnife.bind(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SetupAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(this);

        reloadScreen();
    }

    /**
     * Each case sets every view it shows or hides, so nothing from the previous step stays
     * visible.
     */
    private void reloadScreen() {
        switch (status) {
            case INFO:
                recyclerView.setVisibility(View.GONE);
                text.setText(R.string.setup_info);
                yes.setText(R.string.next);
                yes.setVisibility(View.VISIBLE);
                input.setVisibility(View.GONE);
                no.setVisibility(View.GONE);
                break;

            case KNOW_POSITION:
                recyclerView.setVisibility(View.GONE);
                text.setText(R.string.setup_know_rotation);
                yes.setText(R.string.yes);
                yes.setVisibility(View.VISIBLE);
                input.setVisibility(View.GONE);
                no.setText(R.string.no);
                no.setVisibility(View.VISIBLE);
                break;

            case SELECT_POSITION:
                recyclerView.setVisibility(View.VISIBLE);
                text.setText(R.string.setup_select_position);
                yes.setText(R.string.ok);
                // Hidden until onItemClickListener records a selected row.
                yes.setVisibility(View.GONE);
                input.setVisibility(View.GONE);
                no.setText(R.string.cancel);
                no.setVisibility(View.VISIBLE);
                break;

            case KNOW_MAGIC:
                recyclerView.setVisibility(View.GONE);
                text.setText(R.string.setup_know_magical);
                yes.setText(R.string.yes);
                yes.setVisibility(View.GONE);
                // Both count steps share one input, so clearing it drops the number typed at the
                // previous step.
                input.setText("");
                input.setVisibility(View.VISIBLE);
                input.requestFocus();
                no.setText(R.string.no);
                no.setVisibility(View.VISIBLE);
                break;

            case KNOW_GIANT:
                recyclerView.setVisibility(View.GONE);
                text.setText(R.string.setup_know_giant);
                yes.setText(R.string.yes);
                yes.setVisibility(View.GONE);
                input.setText("");
                input.setVisibility(View.VISIBLE);
                input.requestFocus();
                no.setText(R.string.no);
                no.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onItemClickListener(View rowView, int position, Chest item) {
        // Toggles a single selection. Example: with row 2 selected, tapping row 5 redraws rows 2
        // and 5 and leaves 5 selected; tapping 5 again sets null and removes every highlight.
        Integer newValue = position;

        if (positionSelected != null) {
            //already Selected
            if (positionSelected == position) {
                adapter.setPositionSelected(null);
                newValue = null;
            } else {
                adapter.setPositionSelected(position);
            }
            // The previously selected row is redrawn so its highlight follows the new value.
            adapter.notifyItemChanged(positionSelected);
        }
        positionSelected = newValue;
        // Sets the adapter's selection to the final value, so it always equals positionSelected
        // before row 5 (the tapped row) is redrawn.
        adapter.setPositionSelected(newValue);
        adapter.notifyItemChanged(position);
        yes.setVisibility(positionSelected == null ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.setup_yes)
    public void yes() {
        SessionData sessionData = SessionData.getInstance(this);
        switch (status) {
            case INFO:
                status = ScreenStatus.KNOW_POSITION;
                reloadScreen();
                break;

            case KNOW_POSITION:
                status = ScreenStatus.SELECT_POSITION;
                reloadScreen();
                break;

            case SELECT_POSITION:
                // In this step, yes is shown only after onItemClickListener has recorded a row.
                sessionData.saveLocation(positionSelected);
                sessionData.saveSetup(true);
                MainActivity.start(this);
                finish();
                break;

            case KNOW_MAGIC:
                // Text that isn't an integer, or is out of int range, makes parseInt throw
                // NumberFormatException; yes is hidden while the input is empty.
                sessionData.saveNumMagicals(Integer.parseInt(input.getText().toString()));
                sessionData.saveSetup(true);
                MainActivity.start(this);
                finish();
                break;

            case KNOW_GIANT:
                sessionData.saveNumGiants(Integer.parseInt(input.getText().toString()));
                sessionData.saveSetup(true);
                MainActivity.start(this);
                finish();
                break;
        }
    }

    @OnClick(R.id.setup_no)
    public void no() {
        // INFO has no case because the no button is hidden at that step.
        switch (status) {
            case KNOW_POSITION:
                status = ScreenStatus.KNOW_MAGIC;
                reloadScreen();
                break;

            case SELECT_POSITION:
                status = ScreenStatus.KNOW_MAGIC;
                reloadScreen();
                break;
            case KNOW_MAGIC:
                status = ScreenStatus.KNOW_GIANT;
                reloadScreen();
                break;

            case KNOW_GIANT:
                // Declining the last question finishes setup with only the setup flag saved.
                SessionData.getInstance(this).saveSetup(true);
                MainActivity.start(this);
                finish();
                break;
        }
    }

    @OnTextChanged(R.id.setup_input)
    public void onInputChanged() {
        // Example: typing "12" shows yes; deleting back to empty hides it again.
        yes.setVisibility(TextUtils.isEmpty(input.getText()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The order of the constants does not set the flow; the transitions live in yes() and no().
     */
    private enum ScreenStatus {
        INFO,
        KNOW_POSITION,
        SELECT_POSITION,
        KNOW_MAGIC,
        KNOW_GIANT
    }

}
