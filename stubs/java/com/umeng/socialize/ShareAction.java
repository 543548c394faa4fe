// Stand-in for the Umeng share SDK: a target list, then Android's own text share.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private String text = "";
    private UMWeb web;
    private SHARE_MEDIA[] list = new SHARE_MEDIA[0];
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.list = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] names = new String[list.length];
        for (int i = 0; i < list.length; i++) names[i] = list[i].name();
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> share(list[which])).show();
    }

    // The image is not sent: the plain share carries text only.
    private void share(SHARE_MEDIA platform) {
        if (listener != null) listener.onStart(platform);
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (web != null) {
            if (web.getTitle() != null) body.append('\n').append(web.getTitle());
            if (web.getUrl() != null) body.append('\n').append(web.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body.toString());
        try {
            activity.startActivity(Intent.createChooser(send, platform.name()));
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
            return;
        }
        // Reports success as soon as the chooser starts, before anything is shared. The Umeng SDK
        // calls onResult only once the platform reports the share done.
        if (listener != null) listener.onResult(platform);
    }
}
