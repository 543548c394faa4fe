/*
 * Connects the three tab radio buttons of a MainActivity to its tabView method. The constructor
 * looks up each required view, stores it, and sets a debouncing click listener that casts the
 * clicked view to RadioButton before calling tabView. unbind uses the stored views to remove those
 * listeners and clears the target. A second unbind call throws IllegalStateException.
 */
package com.valreto.itaian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View viewRbHome1;

  private View viewRbHome2;

  private View viewRbHome3;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rbHome1, "method 'tabView'");
    viewRbHome1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The cast checks that the clicked view really is a RadioButton, because tabView takes one
        // as its parameter.
        target.tabView(Utils.<RadioButton>castParam(p0, "doClick", 0, "tabView", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHome2, "method 'tabView'");
    viewRbHome2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabView(Utils.<RadioButton>castParam(p0, "doClick", 0, "tabView", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.rbHome3, "method 'tabView'");
    viewRbHome3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tabView(Utils.<RadioButton>castParam(p0, "doClick", 0, "tabView", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewRbHome1.setOnClickListener(null);
    viewRbHome1 = null;
    viewRbHome2.setOnClickListener(null);
    viewRbHome2 = null;
    viewRbHome3.setOnClickListener(null);
    viewRbHome3 = null;

    this.target = null;
  }
}
