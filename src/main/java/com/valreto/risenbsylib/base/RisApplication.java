/*
 * At startup, runs the subclass's risInit first, then stores the application as the shared
 * context.
 */
package com.valreto.risenbsylib.base;

import android.app.Application;

import com.valreto.risenbsylib.RisConstants;

public abstract class RisApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        risInit();
        // Assigned after risInit, so code run from risInit does not yet see this application here.
        RisConstants.APPLICATION_CONTEXT = this;
    }

    /**
     * 用户登录过期，需要重新登录、跳转登录界面
     */
    public abstract void userLoginExpire();

    /**
     * 进行初始化
     */
    public abstract void risInit();
}
