// Stand-in for the Umeng share SDK: a web link to share.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title;

    public UMWeb(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The plain share carries the title and the address only.
    public void setDescription(String description) {
    }

    /**
     * The thumbnail is ignored here; Umeng's UMWeb keeps it.
     */
    public void setThumb(UMImage thumb) {
    }
}
