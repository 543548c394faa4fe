package com.valreto.risenbsylib.network;

import java.util.List;

/**
 * Where the server stored the uploaded files, one address per file in the order sent.
 */
public class RisUploadBean {
    /**
     * Null when the reply has no urls field.
     */
    private List<String> urls;

    public List<String> getUrls() {
        return urls;
    }
}
