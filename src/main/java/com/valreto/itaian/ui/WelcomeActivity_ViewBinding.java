/*
 * Finds two required views of the welcome screen in the inflated layout and assigns them to the
 * activity's fields. unbind nulls both fields and drops the target.
 */
package com.valreto.itaian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

/**
 * Binds the splash ad image and the skip label; unbind may run only once.
 */
public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.adImage = Utils.findRequiredViewAsType(source, R.id.adImage, "field 'adImage'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adImage = null;
    target.time = null;

    this.target = null;
  }
}
