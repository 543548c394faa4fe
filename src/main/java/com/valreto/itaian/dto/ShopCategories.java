/*
 * Holds the id, title and metas of one entry with getters only. Metas keeps the thumbnail, address
 * and location, each as a list of strings.
 */
package com.valreto.itaian.dto;

import java.util.List;

/**
 * A shop, or in the category index a category, by id and title.
 */
public class ShopCategories {
    private int id;
    private String title;
    private Metas metas;

    /**
     * getCatByName in BaseApplication matches titles to these ids when the entry is a category.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Metas getMetas() {
        return metas;
    }

    /**
     * Each value comes as a list of strings, the same form as Posts.CustomFields.
     */
    public static class Metas {
        private List<String> thumb;
        private List<String> address;
        /**
         * "lng,lat"
         */
        private List<String> loca;

        public List<String> getThumb() {
            return thumb;
        }

        public List<String> getAddress() {
            return address;
        }

        public List<String> getLoca() {
            return loca;
        }
    }
}
