/*
 * Looks up the image and text views of one detail row in the source view and stores them in the
 * DetailViewHolder, then clears those fields on unbind.
 */
package com.valreto.itaian.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

/**
 * Binds the image and text of one detail row; unbind may run only once.
 */
public class DetailViewHolder_ViewBinding<T extends DetailViewHolder> implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public DetailViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so
    // item_detail must hold an ImageView image and a TextView text.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.text = null;

    // Cleared after the holder's fields so that the null check above rejects any later call.
    this.target = null;
  }
}
