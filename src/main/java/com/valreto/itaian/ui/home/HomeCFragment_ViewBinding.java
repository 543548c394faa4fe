/*
 * Connects HomeCFragment's view fields and click handlers to the views of a given layout, then
 * releases them again. The constructor looks up each required view by id, stores it in the
 * fragment and sets listeners that forward clicks to goMap, menuClick and goSearch. unbind clears
 * the fields and listeners and may run only once.
 */
package com.valreto.itaian.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valreto.itaian.R;
import com.valreto.risenbsylib.ui.RisSwipeRefreshLayout;

public class HomeCFragment_ViewBinding<T extends HomeCFragment> implements Unbinder {
  protected T target;

  private View goMapView;

  private View m1View;

  private View m2View;

  private View keyView;

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type, so the layout
   * must contain every one of these views.
   */
  @UiThread
  public HomeCFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RisSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goMap, "method 'goMap'");
    goMapView = view;
    // The debouncing listener ignores repeat clicks that come too close together, so a double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap();
      }
    });
    // m1 and m2 each get a listener that calls menuClick; castParam hands over the tapped view as
    // an ImageView, which menuClick matches by id.
    view = Utils.findRequiredView(source, R.id.m1, "method 'menuClick'");
    m1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m2, "method 'menuClick'");
    m2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.key, "method 'goSearch'");
    keyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    // The same m1 and m2 views are gathered into menus in that order, matching the indexes 0 and 1
    // that menuClick uses.
    target.menus = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.m1, "field 'menus'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.m2, "field 'menus'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.menus = null;

    // Each listener is removed and its view reference dropped, so the views no longer reach the
    // fragment through their click handlers.
    goMapView.setOnClickListener(null);
    goMapView = null;
    m1View.setOnClickListener(null);
    m1View = null;
    m2View.setOnClickListener(null);
    m2View = null;
    keyView.setOnClickListener(null);
    keyView = null;

    this.target = null;
  }
}
