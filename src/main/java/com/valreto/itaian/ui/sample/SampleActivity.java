/*
 * Inflates the sample layout, lets ButterKnife fill its fields, then gives the list a vertical
 * linear layout manager.
 */
package com.valreto.itaian.ui.sample;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.risenbsylib.util.ToastUtils;

/**
 * A sample screen with a list and a test button, bound by SampleActivity_ViewBinding.
 */
public class SampleActivity extends BaseActivity {
    RecyclerView sampleRecycleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample);
        // Must run after setContentView so the views exist, and before sampleRecycleView is used,
        // because the field stays null until then.
        ButterKnife.bind(this);
        sampleRecycleView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void buttonClick() {
        ToastUtils.show(this, "测试");
    }
}
