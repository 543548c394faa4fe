/*
 * Looks up four views of the search screen in the inflated layout, stores them on the activity's
 * fields, and sends clicks on the cancel view to the activity's cancel method. unbind undoes each
 * step in turn: it clears the fields, detaches the listener and drops the target, so a second call
 * finds the target null and throws.
 */
package com.valreto.itaian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

/**
 * Binds the search field, result list and empty image and wires the cancel button; unbind may run only once.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View viewCancel;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.key = Utils.findRequiredViewAsType(source, R.id.key, "field 'key'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
    // The cancel id is looked up a second time, as a plain View, for the click binding; it is the
    // same view as the cancel field.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    viewCancel = view;
    // ButterKnife's debouncing listener disables further clicks until a re-enable posted to the
    // main thread runs, so several fast taps call cancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cancel = null;
    target.key = null;
    target.recyclerView = null;
    target.empty = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
