/*
 * Connects a DetailActivity to its layout. The constructor looks up eleven views by id and stores
 * them in the activity's fields, then sets debouncing click listeners on the back, map, share and
 * tel views that call the matching activity methods. Those four views have no field on the
 * activity, so the binding keeps them for unbind. unbind empties the activity's fields, detaches
 * each listener and then drops the activity. The constructor must run before any bound field is
 * read, and nothing is bound again after unbind.
 */
package com.valreto.itaian.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

/**
 * Binds the detail views and wires the back, map, share and phone buttons; unbind may run only once.
 */
public class DetailActivity_ViewBinding<T extends DetailActivity> implements Unbinder {
  /**
   * Null after unbind; the check at its start uses this to reject a repeated call.
   */
  protected T target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewMap;

  private View viewShare;

  private View viewTel;

  /**
   * Must run on the UI thread, since it reads the view tree and sets listeners.
   */
  @UiThread
  public DetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when its id is missing or the view has another type, so
    // the layout must hold all of these views.
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info1, "field 'info1'", TextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info2, "field 'info2'", TextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info3, "field 'info3'", TextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, R.id.info4, "field 'info4'", TextView.class);
    target.info5 = Utils.findRequiredViewAsType(source, R.id.info5, "field 'info5'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lnInfo = Utils.findRequiredViewAsType(source, R.id.lnInfo, "field 'lnInfo'", LinearLayout.class);
    // The field recycleView matches the id recycleView in both names.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    // Each click view is looked up once and stored before the shared local is reused for the next.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    // Debouncing drops further clicks until the first is handled, so a double tap on back calls
    // back once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The map, share and tel taps go the same way, each to the method of the same name on the
    // activity.
    view = Utils.findRequiredView(source, R.id.map, "method 'map'");
    viewMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.map();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "method 'share'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = Utils.findRequiredView(source, R.id.tel, "method 'tel'");
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tag1 = null;
    target.title = null;
    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.info5 = null;
    target.image = null;
    target.scrollView = null;
    target.lnInfo = null;
    target.recycleView = null;

    // Every listener captures target, so all four are detached to let the activity be freed.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMap.setOnClickListener(null);
    viewMap = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewTel.setOnClickListener(null);
    viewTel = null;

    // Cleared last, so the null check above catches any later call.
    this.target = null;
  }
}
