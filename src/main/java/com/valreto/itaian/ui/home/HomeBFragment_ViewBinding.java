/*
 * Connects a HomeBFragment to its inflated layout in the same way as the HomeA binding, with four
 * menu views m1 to m4 instead of eight. The constructor fills the fragment's banner, list, scroll
 * and refresh fields, builds the menus list, and routes clicks to goMap, menuClick and goSearch.
 * unbind reverses this and throws if it is called twice.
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

public class HomeBFragment_ViewBinding<T extends HomeBFragment> implements Unbinder {
  /**
   * The fragment being bound. It becomes null after unbind, which makes a later unbind fail.
   */
  protected T target;

  /**
   * Kept only so that unbind can detach this view's listener.
   */
  private View viewGoMap;

  private View viewM1;

  private View viewM2;

  private View viewM3;

  private View viewM4;

  private View viewKey;

  @UiThread
  public HomeBFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // HomeBFragment uses these fields in onViewCreated, onResume and onPause, so the binding must
    // exist before those run. A missing id throws IllegalStateException here.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RisSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goMap, "method 'goMap'");
    viewGoMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.m1, "method 'menuClick'");
    viewM1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of m1 to m4 passes itself, cast to ImageView. menuClick switches on its id to pick
        // the category and the page to load.
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m2, "method 'menuClick'");
    viewM2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m3, "method 'menuClick'");
    viewM3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m4, "method 'menuClick'");
    viewM4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.key, "method 'goSearch'");
    viewKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    // The order m1 to m4 must match the indexes 0 to 3 that menuClick uses to reset the icons.
    target.menus = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m1, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m2, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m3, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m4, "field 'menus'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.convenientBanner = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.menus = null;

    // Removing each listener drops the reference to the fragment that it holds through the final
    // target.
    viewGoMap.setOnClickListener(null);
    viewGoMap = null;
    viewM1.setOnClickListener(null);
    viewM1 = null;
    viewM2.setOnClickListener(null);
    viewM2 = null;
    viewM3.setOnClickListener(null);
    viewM3 = null;
    viewM4.setOnClickListener(null);
    viewM4 = null;
    viewKey.setOnClickListener(null);
    viewKey = null;

    // Cleared last, marking this binding as used up.
    this.target = null;
  }
}
