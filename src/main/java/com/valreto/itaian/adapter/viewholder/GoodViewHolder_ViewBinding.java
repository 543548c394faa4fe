/*
 * Fills the view fields of a GoodViewHolder from its item view and routes taps on the card to
 * goDetail. The constructor must run before the holder's fields are read, and unbind empties those
 * fields and removes the card's listener. Between the two, the binding owns the listener it set.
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
 * Binds one goods cell and opens its detail on a tap; unbind may run only once.
 */
public class GoodViewHolder_ViewBinding<T extends GoodViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the holder itself has no field for the card.
   */
  private View viewCard;

  @UiThread
  public GoodViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.blackTag1 = Utils.findRequiredViewAsType(source, R.id.blackTag1, "field 'blackTag1'", TextView.class);
    target.blackTag2 = Utils.findRequiredViewAsType(source, R.id.blackTag2, "field 'blackTag2'", TextView.class);
    // The card is looked up only to take a click, so it gets no field on the holder.
    view = Utils.findRequiredView(source, R.id.card, "method 'goDetail'");
    viewCard = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // quick double tap calls goDetail once.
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

    target.image = null;
    target.title = null;
    target.tag1 = null;
    target.blackTag1 = null;
    target.blackTag2 = null;

    // The listener captures target, so it is detached here; otherwise the card would keep the
    // cleared holder reachable.
    viewCard.setOnClickListener(null);
    viewCard = null;

    this.target = null;
  }
}
