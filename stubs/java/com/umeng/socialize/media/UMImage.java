// Stand-in for the Umeng share SDK: an image to share, by URL. The plain share carries text only,
// so nothing of it is kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }

    public void setThumb(UMImage thumb) {
    }
}
