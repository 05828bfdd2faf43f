/*
 * Connects the views of a SetupActivity layout to its fields and callbacks. bind first lets the
 * parent binder run. It then finds each required view by id, casts it into the matching field, and
 * attaches click and text-change listeners that call back into the activity. unbind runs the
 * parent's unbind and then clears the same fields, so the fields are only usable between the two
 * calls.
 */
package com.talnolin.chesttracker.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnolin.chesttracker.R;

public class SetupActivity$$ViewBinder<T extends SetupActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.setup_recycler, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.setup_recycler, "field 'recyclerView'");
    // One lookup serves both the field and the click handler, and the description names both, so a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.setup_no, "field 'no' and method 'no'");
    target.no = finder.castView(view, R.id.setup_no, "field 'no'");
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which
    // forwards to the activity's no().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.no();
      }
    });
    view = finder.findRequiredView(source, R.id.setup_yes, "field 'yes' and method 'yes'");
    target.yes = finder.castView(view, R.id.setup_yes, "field 'yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.yes();
      }
    });
    view = finder.findRequiredView(source, R.id.setup_text, "field 'text'");
    target.text = finder.castView(view, R.id.setup_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.setup_input, "field 'input' and method 'onInputChanged'");
    target.input = finder.castView(view, R.id.setup_input, "field 'input'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Only this callback forwards, so onInputChanged runs once per edit and sees the text after
      // the change.
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInputChanged();
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Clearing the fields drops the activity's references to the bound views.
    target.recyclerView = null;
    target.no = null;
    target.yes = null;
    target.text = null;
    target.input = null;
  }
}
