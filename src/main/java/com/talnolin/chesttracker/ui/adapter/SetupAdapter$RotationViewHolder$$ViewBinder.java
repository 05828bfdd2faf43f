/*
 * Connects a SetupAdapter row's image, text and container views to its holder through required
 * lookups by id, so binding fails if the row layout lacks any of them. unbind clears the same
 * three fields. No click listeners are attached here.
 */
package com.talnolin.chesttracker.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talnolin.chesttracker.R;

public class SetupAdapter$RotationViewHolder$$ViewBinder<T extends SetupAdapter.RotationViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.row_image, "field 'image'");
    target.image = finder.castView(view, R.id.row_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.row_text, "field 'text'");
    target.text = finder.castView(view, R.id.row_text, "field 'text'");
    view = finder.findRequiredView(source, R.id.row_container, "field 'container'");
    target.container = view;
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.text = null;
    target.container = null;
  }
}
