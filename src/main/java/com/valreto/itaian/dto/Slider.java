package com.valreto.itaian.dto;

public class Slider {
    /**
     * Named as the server keys.
     */
    private String image_url;
    /**
     * Link to the page the slide opens, ending in "?page_id=N".
     */
    private String sl_url;

    public String getImage_url() {
        return image_url;
    }

    public String getSl_url() {
        return sl_url;
    }
}
