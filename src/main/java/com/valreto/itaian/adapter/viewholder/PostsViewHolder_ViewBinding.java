/*
 * Fills the view fields of a PostsViewHolder from its item view and routes taps on the card to
 * goDetail. The constructor must run before the holder's fields are read, and unbind empties them
 * and removes the card's listener. The three tags and the image must exist in item_post or the
 * lookup throws.
 */
package com.valreto.itaian.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

/**
 * Binds one post row and opens its detail on a tap; unbind may run only once.
 */
public class PostsViewHolder_ViewBinding<T extends PostsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the card's listener.
   */
  private View viewCard;

  @UiThread
  public PostsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.card, "method 'goDetail'");
    viewCard = view;
    // The debouncing listener drops further clicks until the first is handled, so rapid taps open
    // one detail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDetail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.tag1 = null;
    target.tag2 = null;
    target.tag3 = null;
    target.image = null;

    // The listener holds target, so it is removed before the reference is dropped.
    viewCard.setOnClickListener(null);
    viewCard = null;

    this.target = null;
  }
}
