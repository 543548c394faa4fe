package com.valreto.itaian.base;

import android.support.v4.app.Fragment;

/**
 * Shows its progress dialog through the hosting BaseActivity; a detached fragment shows none.
 */
public class BaseFragment extends Fragment {

    public void showProgressDialog(String message, boolean cancelable) {
        // Also false for a host that is not a BaseActivity, and then nothing is shown.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(message, cancelable);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }
}
