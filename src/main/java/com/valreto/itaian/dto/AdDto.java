/*
 * Holds the single Posts page of an ad detail response.
 */
package com.valreto.itaian.dto;

public class AdDto {
    private Posts page;

    public Posts getPage() {
        return page;
    }
}
