/*
 * Binds an AddDialog.DialogHolder to the views under a source. Each of the four chest buttons is
 * stored in its field, and its clicks go to the holder's matching add method. The info view is
 * stored as a TextView, and unbind clears the same five fields.
 */
package com.talnolin.chesttracker.ui.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talnolin.chesttracker.R;

public class AddDialog$DialogHolder$$ViewBinder<T extends AddDialog.DialogHolder > implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names the field and handler that depend on this id, for the failure reported
    // when the view is missing.
    view = finder.findRequiredView(source, R.id.add_silver, "field 'silver' and method 'addSilver'");
    target.silver = view;
    // The debouncing listener drops repeat clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addSilver(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_gold, "field 'gold' and method 'addGold'");
    target.gold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addGold(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_giant, "field 'giant' and method 'addGiant'");
    target.giant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addGiant(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_magical, "field 'magical' and method 'addMagical'");
    target.magical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.addMagical(v);
      }
    });
    view = finder.findRequiredView(source, R.id.add_info, "field 'info'");
    // castView converts the found view to the field's declared TextView type.
    target.info = finder.castView(view, R.id.add_info, "field 'info'");
  }

  @Override public void unbind(T target) {
    target.silver = null;
    target.gold = null;
    target.giant = null;
    target.magical = null;
    target.info = null;
  }
}
