package com.valreto.itaian.lto;

/**
 * One row of a detail's content: type 0 is an image, type 1 a text.
 */
public class DetailImageLto {
    private String imageUrl;
    private String text;
    /**
     * Only 0 and 1 are meant. The int default is 0, so a new row counts as an image until setType
     * is called.
     */
    private int type;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
