/*
 * Connects a HomeAFragment to its inflated layout. The constructor looks up four views by id and
 * stores them in the fragment's fields. It gathers the eight menu images m1 to m8 into the
 * fragment's menus list, and attaches click listeners that call goMap, menuClick or goSearch on
 * the fragment. Each clickable view is also kept in a field of its own so that unbind can detach
 * its listener. unbind clears both the fragment's fields and this object's references, and a
 * second unbind throws.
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

public class HomeAFragment_ViewBinding<T extends HomeAFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here only so that unbind can remove their listeners and then drop
   * them.
   */
  private View viewGoMap;

  private View viewM1;

  private View viewM2;

  private View viewM3;

  private View viewM4;

  private View viewM5;

  private View viewM6;

  private View viewM7;

  private View viewM8;

  private View viewKey;

  @UiThread
  public HomeAFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the id is missing or
    // the view has another type. A layout without one of these ids therefore fails at bind time,
    // not at first use.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", RisSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.goMap, "method 'goMap'");
    viewGoMap = view;
    // DebouncingOnClickListener ignores a click that arrives while another bound click is still
    // pending, so rapid taps reach goMap once.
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
        // castParam casts the clicked View to ImageView before menuClick receives it. All eight
        // menus share this handler, so the view passed in is the only thing that tells them apart.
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
    view = Utils.findRequiredView(source, R.id.m5, "method 'menuClick'");
    viewM5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m6, "method 'menuClick'");
    viewM6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m7, "method 'menuClick'");
    viewM7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClick(Utils.<ImageView>castParam(p0, "doClick", 0, "menuClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.m8, "method 'menuClick'");
    viewM8 = view;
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
    // The same eight ids are looked up again, this time as ImageViews for the list. The order m1
    // to m8 fixes the index each image has in menus.
    target.menus = Utils.listOf(
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m1, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m2, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m3, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m4, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m5, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m6, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m7, "field 'menus'", ImageView.class), 
        Utils.<ImageView>findRequiredViewAsType(source, R.id.m8, "field 'menus'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields keeps it from reaching views of a layout that has been
    // unbound.
    target.convenientBanner = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.swipeRefreshLayout = null;
    target.menus = null;

    // Each listener captured the final target, so removing it also stops the view from keeping the
    // fragment reachable.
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
    viewM5.setOnClickListener(null);
    viewM5 = null;
    viewM6.setOnClickListener(null);
    viewM6 = null;
    viewM7.setOnClickListener(null);
    viewM7 = null;
    viewM8.setOnClickListener(null);
    viewM8 = null;
    viewKey.setOnClickListener(null);
    viewKey = null;

    // Cleared last; this marks the binding as used up.
    this.target = null;
  }
}
