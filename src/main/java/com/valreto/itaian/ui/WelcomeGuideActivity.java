package com.valreto.itaian.ui;

import android.content.Intent;
import android.os.Bundle;

import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.risenbsylib.util.PreferencesUtils;

/**
 * Shown on a first start; its button stores "guided" so WelcomeActivity shows the ad next time.
 */
public class WelcomeGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_guide);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        findViewById(R.id.start).setOnClickListener(v -> {
            // commit writes before MainActivity starts, and finish takes the guide off the back
            // stack so Back cannot return to it.
            PreferencesUtils.putBoolean(this, "guided", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }
}
