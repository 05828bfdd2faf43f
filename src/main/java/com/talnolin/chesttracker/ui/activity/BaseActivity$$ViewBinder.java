/*
 * Wires a BaseActivity to its views for ButterKnife: bind fills the title field from the toolbar
 * and puts debounced click listeners on the two drawer entries, which call onRotation and
 * onTracker; unbind clears only the title reference.
 */
package com.talnolin.chesttracker.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnolin.chesttracker.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from source; the quoted string only labels that
    // failure.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'title'");
    target.title = finder.castView(view, R.id.toolbar_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.drawer_rotation, "method 'onRotation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onRotation();
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_tracker, "method 'onTracker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onTracker();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
