package com.talnolin.chesttracker.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnolin.chesttracker.R;

/**
 * Connects SetupActivity's fields and handlers to the views with matching ids. The parent binder
 * runs first for the fields declared in BaseActivity.
 */
public class SetupActivity$$ViewBinder<T extends com.talnolin.chesttracker.ui.activity.SetupActivity> extends com.talnolin.chesttracker.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the
    // field.
    view = finder.findRequiredView(source, R.id.setup_recycler, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.setup_recycler, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.setup_no, "field 'no' and method 'no'");
    target.no = (TextView) finder.castView(view, R.id.setup_no, "field 'no'");
    // A debouncing listener drops a click that arrives while a previous one is still pending, so a
    // double tap does not advance the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.no();
      }
    });
    view = finder.findRequiredView(source, R.id.setup_yes, "field 'yes' and method 'yes'");
    target.yes = (TextView) finder.castView(view, R.id.setup_yes, "field 'yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.yes();
      }
    });
    view = finder.findRequiredView(source, R.id.setup_text, "field 'text'");
    target.text = (TextView) finder.castView(view, R.id.setup_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.setup_input, "field 'input' and method 'onInputChanged'");
    target.input = (EditText) finder.castView(view, R.id.setup_input, "field 'input'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputChanged();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
  }

  /**
   * The parent clears its fields first. Then the views bound above are released so that the
   * activity no longer refers to them.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.recyclerView = null;
    target.no = null;
    target.yes = null;
    target.text = null;
    target.input = null;
  }
}
