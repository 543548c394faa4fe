/*
 * Connects a GoodListActivity to its layout: it stores the list and refresh views in the activity
 * and routes a debounced back tap to back(). unbind empties those fields and detaches the back
 * listener, after which the binding cannot be used again.
 */
package com.valreto.itaian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreto.itaian.R;
import com.valreto.risenbsylib.ui.RisSwipeRefreshLayout;

/**
 * Binds the goods list and its refresh layout and wires the back button; unbind may run only once.
 */
public class GoodListActivity_ViewBinding<T extends GoodListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the back view's listener; the activity has no field for it.
   */
  private View viewBack;

  @UiThread
  public GoodListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field is spelled recyclerView but the id is recycleView, so renaming either one breaks
    // the lookup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // Throws unless the view with this id is a RisSwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RisSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // Debouncing drops further taps until the first is handled, so back() runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // The listener captures target, so it is removed before the activity is dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;

    this.target = null;
  }
}
