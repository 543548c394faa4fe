/*
 * Hosts three tab fragments in one container. Each fragment is created once with the activity and
 * reused, so switching tabs swaps the same instances in and out. Back is handled by the activity:
 * the first press shows a toast, and a second press within two seconds finishes the activity and
 * ends the process.
 */
package com.valreto.itaian.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.itaian.ui.home.HomeAFragment;
import com.valreto.itaian.ui.home.HomeBFragment;
import com.valreto.itaian.ui.home.HomeCFragment;

public class MainActivity extends BaseActivity {

    HomeAFragment homeAFragment = new HomeAFragment();
    HomeBFragment homeBFragment = new HomeBFragment();
    HomeCFragment homeCFragment = new HomeCFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // The first tab is shown at start without waiting for a click.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.replace_view, homeAFragment);
        transaction.commit();
    }

    /**
     * Each click commits a new replace transaction, even when the tapped tab is already showing.
     */
    @OnClick({R.id.rbHome1, R.id.rbHome2, R.id.rbHome3})
    public void tabView(RadioButton radioButton) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (radioButton.getId()) {
            case R.id.rbHome1:
                transaction.replace(R.id.replace_view, homeAFragment);
                break;
            case R.id.rbHome2:
                transaction.replace(R.id.replace_view, homeBFragment);
                break;
            case R.id.rbHome3:
                transaction.replace(R.id.replace_view, homeCFragment);
                break;
        }
        transaction.commit();

    }

    /**
     * The time of the last "press again" toast. It starts at 0, so the first back press always
     * shows the toast.
     */
    long exitTime = 0;

    //在这个实现方法里判断按键的响应操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false for BACK keeps the default finish from running; exit() decides instead.
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Exits only when presses are 2000 ms or less apart. For example, presses at t and t+1500
     * exit, while t+2500 shows the toast again and restarts the window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                    .show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            // System.exit(0) ends the whole process after finish, not just this screen.
            System.exit(0);
        }
    }
}
