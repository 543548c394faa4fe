/*
 * Checks two pieces of startup behaviour against the test server. Category names resolve to ids
 * only once the index has arrived. The update check offers a download dialog only when the
 * server's version is newer than the installed one. updateDialog returns the first AlertDialog
 * that was shown, and installedVersion rewrites the package's recorded versionCode so the tests
 * can steer the version comparison.
 */
package com.valreto.itaian.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.valreto.itaian.AppTest;
import com.valreto.itaian.ui.AdActivity;
import com.valreto.itaian.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BaseApplicationTest extends AppTest {

    private static AlertDialog updateDialog() {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    /**
     * Robolectric's mutable PackageInfo is changed in place, so the app's next version lookup sees
     * the new code.
     */
    private static void installedVersion(int versionCode) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = versionCode;
    }

    @Test
    public void categoriesResolveByNameOnceTheIndexHasLoaded() throws Exception {
        // Waiting on a name that is known to exist avoids racing the background load; after that,
        // both an unknown name and a cleared index give -1.
        waitFor(() -> BaseApplication.getCatByName("说食话") != -1);
        assertEquals(17, BaseApplication.getCatByName("娱乐休闲"));
        assertEquals(-1, BaseApplication.getCatByName("其它"));
        BaseApplication.categories = null;
        assertEquals(-1, BaseApplication.getCatByName("娱乐休闲"));
    }

    @Test
    public void theMainScreenOffersANewerVersionForDownload() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> updateDialog() != null);
        updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:18089/download/app.apk", download.getDataString());
    }

    @Test
    public void anEqualOrNewerInstalledVersionIsNotOffered() throws Exception {
        AdActivity activity = open(AdActivity.class, null);
        installedVersion(2);
        AppUpdate.update(false, activity);
        waitFor(() -> "已是最新版本".equals(toast()));
        installedVersion(3);
        AppUpdate.update(true, activity);
        // A fixed pause gives a reply that would open a dialog time to arrive, before the test
        // checks that no dialog appeared.
        Thread.sleep(500);
        idle();
        assertNull(updateDialog());
    }
}
