/*
 * Sets up a full-screen screen: it inflates the layout, binds views, keeps the "key" string extra
 * in info, and hides both the status bar and the support action bar.
 */
package com.valreto.itaian.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseActivity;

public class AdActivity extends BaseActivity {
    String info;

    FrameLayout main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        info = getIntent().getStringExtra("key");
        main = (FrameLayout) findViewById(R.id.main);
        // Full screen: the root layout hides the status bar.
        main.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        // Not every theme provides a support action bar, so it is hidden only when one exists.
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();


    }


    class Timer implements Runnable {
        @Override
        public void run() {
        }
    }


}
