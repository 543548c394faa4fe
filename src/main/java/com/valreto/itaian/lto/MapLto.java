/*
 * Pairs a marker title with its AMap LatLng position; both stay null until set.
 */
package com.valreto.itaian.lto;

import com.amap.api.maps.model.LatLng;

/**
 * One map marker, titled with info1.
 */
public class MapLto {
    private String info1;
    private LatLng latLng;

    public String getInfo1() {
        return info1;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * LatLng takes latitude first, the reverse of the "lng,lat" strings in the DTOs.
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }
}
