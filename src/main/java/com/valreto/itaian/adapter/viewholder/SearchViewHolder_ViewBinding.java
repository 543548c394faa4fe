/*
 * Fills the title, image and date views of a SearchViewHolder and routes taps on the card to
 * goDetail. unbind empties those fields and detaches the card's listener.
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
 * Binds one search row and opens its detail on a tap; unbind may run only once.
 */
public class SearchViewHolder_ViewBinding<T extends SearchViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can reach the card again to detach its listener.
   */
  private View viewCard;

  @UiThread
  public SearchViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    // Failing lookup throws, so item_search must contain a view with id card.
    view = Utils.findRequiredView(source, R.id.card, "method 'goDetail'");
    viewCard = view;
    // Debouncing drops further clicks until the first is handled, so one result opens once per tap
    // burst.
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
    target.image = null;
    target.date = null;

    // The listener captures target, so it is removed to let the holder go.
    viewCard.setOnClickListener(null);
    viewCard = null;

    this.target = null;
  }
}
