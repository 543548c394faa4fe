package com.valreto.risenbsylib.network;

/**
 * Common reply of the library's own calls: a result code, a message and the payload.
 */
public class RisHttpResult<T> {
    /**
     * Filled by Gson; fields absent from the reply stay 0 or null.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
