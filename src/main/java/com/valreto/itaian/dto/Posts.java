/*
 * Holds one item of a server response with getters only, so its values are read but never changed
 * here. The nested CustomFields groups extra per-item values such as location, phone and prices,
 * each kept as a list of strings.
 */
package com.valreto.itaian.dto;

import java.util.Date;
import java.util.List;

/**
 * A post or, with type "product", a good; content is HTML.
 */
public class Posts {
    private String thumbnail;
    private String title;
    private String content;
    private String url;
    private Date date;
    private Date modified;
    private String type;
    private CustomFields custom_fields;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public Date getDate() {
        return date;
    }

    public Date getModified() {
        return modified;
    }

    public String getType() {
        return type;
    }

    /**
     * Null when the decoded data has no custom fields, so check it before reading any list.
     */
    public CustomFields getCustom_fields() {
        return custom_fields;
    }

    /**
     * Each field is a list whose first value is used; a field the post lacks is null.
     */
    public static class CustomFields {
        private List<String> sname;
        /**
         * "lng,lat"
         */
        private List<String> loca;
        private List<String> tel;
        private List<String> dpoint;
        private List<String> compoint;
        private List<String> price;
        private List<String> dis_price;

        /**
         * Returns the stored list itself, so a change to it changes this item.
         */
        public List<String> getSname() {
            return sname;
        }

        public List<String> getLoca() {
            return loca;
        }

        public List<String> getTel() {
            return tel;
        }

        public List<String> getDpoint() {
            return dpoint;
        }

        public List<String> getCompoint() {
            return compoint;
        }

        public List<String> getPrice() {
            return price;
        }

        public List<String> getDis_price() {
            return dis_price;
        }
    }
}
