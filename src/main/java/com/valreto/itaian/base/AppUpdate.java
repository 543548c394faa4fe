/*
 * Asks the server for the latest release in the background and compares its versionCode with the
 * installed one on the main thread. If the server's is larger, it offers a dialog whose download
 * button opens the download link in a viewer. Otherwise it shows a toast, unless silent is set.
 * The activity passed in must stay alive for the dialog, and a finishing one shows nothing.
 */
package com.valreto.itaian.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.valreto.risenbsylib.network.RisCommonApi;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.network.RisUpdateBean;
import com.valreto.risenbsylib.util.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Offers the download of a newer version than the installed one.
 */
public class AppUpdate {

    /**
     * When silent, an up-to-date app shows nothing; otherwise it says so.
     */
    public static void update(final boolean silent, final Activity activity) {
        // The request runs on the io scheduler and its result comes back on the main thread, where
        // dialogs and toasts must be shown. The error handler is empty, so a failed request shows
        // nothing even when not silent.
        RisHttp.createApi(RisCommonApi.class).update()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    RisUpdateBean bean = result.getData();
                    // The activity may have finished while the request ran, and a dialog cannot be
                    // shown on it.
                    if (activity.isFinishing()) {
                        return;
                    }
                    // Example: server 12, installed 11 gives the dialog. Server 12, installed 12,
                    // or a null bean, falls through to the toast branch.
                    if (bean != null && bean.getVersionCode() > installedVersion(activity)) {
                        new AlertDialog.Builder(activity)
                                .setTitle("发现新版本 " + bean.getVersionName())
                                .setMessage(bean.getNotes())
                                .setPositiveButton("下载", (dialog, which) -> activity.startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getDownloadUrl()))))
                                .setNegativeButton("取消", null)
                                .show();
                    } else if (!silent) {
                        // Reached only when not silent, so a manual check confirms that the app is
                        // current.
                        ToastUtils.show(activity, "已是最新版本");
                    }
                }, e -> {
                });
    }

    /**
     * Returns 0 when the package is not found, so any positive server versionCode then counts as
     * newer.
     */
    private static int installedVersion(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
