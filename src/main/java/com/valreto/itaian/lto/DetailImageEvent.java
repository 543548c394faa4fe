package com.valreto.itaian.lto;

/**
 * Posted when a content image of a detail is tapped.
 */
public class DetailImageEvent {
    /**
     * Fixed at construction, so an event always carries the url it was posted with.
     */
    private final String url;

    public DetailImageEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
