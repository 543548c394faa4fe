/*
 * Carries the values a detail screen needs as plain properties with setters and getters. No setter
 * checks its value, and an unset field stays null, not "0".
 */
package com.valreto.itaian.lto;

/**
 * What a list row hands to DetailActivity; map is "lng,lat" or "0", tel is "0" when unknown.
 */
public class DetailTransLto {
    /**
     * Each field starts as null; only a setter call gives it a value.
     */
    private String image;
    private String title;
    private String content;
    private String share;
    private String tag1;
    /**
     * Example: "116.39,39.91" splits on the comma into longitude 116.39 and latitude 39.91.
     */
    private String map;
    private String tel;
    private String sname;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getMap() {
        return map;
    }

    /**
     * Stored as given; whether it has the "lng,lat" or "0" form is not checked here.
     */
    public void setMap(String map) {
        this.map = map;
    }

    public String getTel() {
        return tel;
    }

    /**
     * Stored as given, so "0" and a real number are told apart only by the reader.
     */
    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }
}
