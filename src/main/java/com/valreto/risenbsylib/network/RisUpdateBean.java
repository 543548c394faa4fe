/*
 * A read-only holder for the update reply: it has getters only, so its four values come from
 * deserialization and never from app code.
 */
package com.valreto.risenbsylib.network;

/**
 * The newest version the server offers.
 */
public class RisUpdateBean {
    private int versionCode;
    private String versionName;
    private String downloadUrl;
    private String notes;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getNotes() {
        return notes;
    }
}
