/*
 * Binds a SampleActivity's views from a source view: it assigns the required RecyclerView field
 * and sends clicks on the tvTest view to buttonClick. unbind then clears both bindings and the
 * target reference. The constructor must run first, and unbind may run only once.
 */
package com.valreto.itaian.ui.sample;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valreto.itaian.R;

public class SampleActivity_ViewBinding<T extends SampleActivity> implements Unbinder {
    protected T target;

    private View viewTvTest;

    @UiThread
    public SampleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.sampleRecycleView = Utils.findRequiredViewAsType(source, R.id.sampleRecycleView, "field 'sampleRecycleView'", RecyclerView.class);
        // The view is kept in a field so unbind can remove its click listener later.
        viewTvTest = Utils.findRequiredView(source, R.id.tvTest, "method 'buttonClick'");
        viewTvTest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.sampleRecycleView = null;

        viewTvTest.setOnClickListener(null);
        viewTvTest = null;

        this.target = null;
    }
}
