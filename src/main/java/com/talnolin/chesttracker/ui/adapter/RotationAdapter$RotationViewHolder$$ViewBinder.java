/*
 * Connects a RotationAdapter row to its holder. The image, text and container fields come from
 * required lookups by id, and the info view gets a click listener that calls onInfo. unbind clears
 * those three fields.
 */
package com.talnolin.chesttracker.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnolin.chesttracker.R;

public class RotationAdapter$RotationViewHolder$$ViewBinder<T extends RotationAdapter.RotationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.row_image, "field 'image'");
    target.image = finder.castView(view, R.id.row_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.row_text, "field 'text'");
    target.text = finder.castView(view, R.id.row_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.row_container, "field 'container'");
    target.container = view;
    // This view is looked up only to attach the listener, so it must exist even though no field
    // keeps it.
    view = finder.findRequiredView(source, R.id.row_info, "method 'onInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onInfo();
      }
    });
  }

  /**
   * The info view was never stored, so there is no field to clear; its listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.text = null;
    target.container = null;
  }
}
