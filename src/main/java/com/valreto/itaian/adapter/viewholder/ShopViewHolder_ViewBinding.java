/*
 * Fills the image, title and address views of a ShopViewHolder and wires three clickable views:
 * the whole card, a goList button and a goMap button. The card and the goList button call
 * different methods, goList and goList2. Each clickable view is kept in its own field so unbind
 * can detach its listener, and unbind then empties the holder's fields.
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
 * Binds one shop row and wires its goods list and map buttons; unbind may run only once.
 */
public class ShopViewHolder_ViewBinding<T extends ShopViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each of the three clickable views is kept in its own field because the holder has no field for
   * them and unbind must reach them.
   */
  private View viewCard;

  private View viewGoList;

  private View viewGoMap;

  @UiThread
  public ShopViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    // A tap on the card calls goList, while the button with id goList calls goList2.
    view = Utils.findRequiredView(source, R.id.card, "method 'goList'");
    viewCard = view;
    // Each debouncing listener drops further clicks until the first is handled, so a double tap
    // acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goList();
      }
    });
    // The shared local is reassigned for each clickable view, so each must be stored in its own
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.goList, "method 'goList2'");
    viewGoList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goList2();
      }
    });
    view = Utils.findRequiredView(source, R.id.goMap, "method 'goMap'");
    viewGoMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap();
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
    target.address = null;

    // All three listeners capture target, so each is removed before the fields are dropped.
    viewCard.setOnClickListener(null);
    viewCard = null;
    viewGoList.setOnClickListener(null);
    viewGoList = null;
    viewGoMap.setOnClickListener(null);
    viewGoMap = null;

    this.target = null;
  }
}
