/*
 * Gives activities one progress dialog that is made on first use and reused, so each show replaces
 * its message and cancelability.
 */
package com.valreto.itaian.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public void showProgressDialog(String message, boolean cancelable) {
        // Created once and reused, so repeated calls update the one dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was ever shown or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
