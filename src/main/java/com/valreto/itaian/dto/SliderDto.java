/*
 * Holds the slides of a slider or ad response with the server's status string.
 */
package com.valreto.itaian.dto;

import java.util.List;

public class SliderDto {
    private String status;
    private List<Slider> slider;

    public String getStatus() {
        return status;
    }

    public List<Slider> getSlider() {
        return slider;
    }
}
