/*
 * Copies the views of MainActivity's layout into the activity's fields and connects five of them
 * to its click handlers, after letting the base binder handle the target first. bind looks each
 * view up by id in the given source, casting it where the field is narrower than View, and unbind
 * clears every field bind set so the activity no longer holds those views. bind has to run before
 * the activity touches any of these fields.
 */
package com.talnolin.chesttracker.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnolin.chesttracker.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws an exception naming the field when the id is absent from the source,
    // so every id bound here must exist in the layout; the quoted text only feeds that error
    // message.
    view = finder.findRequiredView(source, R.id.main_recycler, "field 'recyclerView'");
    // castView converts the found view to the field's declared type, RecyclerView here, so a view
    // of another class under this id fails at bind time rather than later in the activity.
    target.recyclerView = finder.castView(view, R.id.main_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.main_register_hint, "field 'registerHint'");
    // Fields declared as plain View need no cast, so the found view is stored directly.
    target.registerHint = view;
    view = finder.findRequiredView(source, R.id.main_history, "field 'historyContainer'");
    target.historyContainer = view;
    view = finder.findRequiredView(source, R.id.main_coincidences, "field 'coincidences'");
    target.coincidences = finder.castView(view, R.id.main_coincidences, "field 'coincidences'");
    view = finder.findRequiredView(source, R.id.main_reset, "field 'reset' and method 'onResetClick'");
    target.reset = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // finished with the first, so a fast double tap calls onResetClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_history_title, "field 'historyTitle' and method 'onReciclerInfo'");
    // The cast result goes to the field while the uncast view gets the listener; both refer to the
    // same object.
    target.historyTitle = finder.castView(view, R.id.main_history_title, "field 'historyTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReciclerInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.main_next_chests, "field 'nextChestContainer'");
    target.nextChestContainer = view;
    view = finder.findRequiredView(source, R.id.main_next_chest_label, "field 'nextChestLabel' and method 'onNextChestInfo'");
    target.nextChestLabel = finder.castView(view, R.id.main_next_chest_label, "field 'nextChestLabel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextChestInfo();
      }
    });
    // The two info texts listen for their own clicks, so tapping one hides it before its timer
    // does.
    view = finder.findRequiredView(source, R.id.main_next_chest_dialog, "field 'nextChestDialog' and method 'onDialogClick'");
    target.nextChestDialog = finder.castView(view, R.id.main_next_chest_dialog, "field 'nextChestDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDialogClick();
      }
    });
    view = finder.findRequiredView(source, R.id.main_recycler_dialog, "field 'recyclerDialog' and method 'onReciclerDialogClick'");
    target.recyclerDialog = finder.castView(view, R.id.main_recycler_dialog, "field 'recyclerDialog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReciclerDialogClick();
      }
    });
    // The four percentage texts and their containers are bound without listeners; MainActivity
    // toggles the containers and writes into the texts.
    view = finder.findRequiredView(source, R.id.tracker_silver_percentage, "field 'silverPercentage'");
    target.silverPercentage = finder.castView(view, R.id.tracker_silver_percentage, "field 'silverPercentage'");
    view = finder.findRequiredView(source, R.id.tracker_gold_percentage, "field 'goldPercentage'");
    target.goldPercentage = finder.castView(view, R.id.tracker_gold_percentage, "field 'goldPercentage'");
    view = finder.findRequiredView(source, R.id.tracker_giant_percentage, "field 'giantPercentage'");
    target.giantPercentage = finder.castView(view, R.id.tracker_giant_percentage, "field 'giantPercentage'");
    view = finder.findRequiredView(source, R.id.tracker_magical_percentage, "field 'magicalPercentage'");
    target.magicalPercentage = finder.castView(view, R.id.tracker_magical_percentage, "field 'magicalPercentage'");
    view = finder.findRequiredView(source, R.id.tracker_silver_container, "field 'silverPercentageContainer'");
    target.silverPercentageContainer = view;
    view = finder.findRequiredView(source, R.id.tracker_gold_container, "field 'goldPercentageContainer'");
    target.goldPercentageContainer = view;
    view = finder.findRequiredView(source, R.id.tracker_giant_container, "field 'giantPercentageContainer'");
    target.giantPercentageContainer = view;
    view = finder.findRequiredView(source, R.id.tracker_magical_container, "field 'magicalPercentageContainer'");
    target.magicalPercentageContainer = view;
  }

  @Override
  public void unbind(T target) {
    // The superclass gets the target first, matching the order used in bind.
    super.unbind(target);

    // Nulling the fields lets the views be released once the activity is gone; any later use of
    // them from the activity would throw NullPointerException.
    target.recyclerView = null;
    target.registerHint = null;
    target.historyContainer = null;
    target.coincidences = null;
    target.reset = null;
    target.historyTitle = null;
    target.nextChestContainer = null;
    target.nextChestLabel = null;
    target.nextChestDialog = null;
    target.recyclerDialog = null;
    target.silverPercentage = null;
    target.goldPercentage = null;
    target.giantPercentage = null;
    target.magicalPercentage = null;
    target.silverPercentageContainer = null;
    target.goldPercentageContainer = null;
    target.giantPercentageContainer = null;
    target.magicalPercentageContainer = null;
  }
}
