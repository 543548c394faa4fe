/*
 * Holds a count and a list of ShopCategories; getShops and getCategoryIndex both return it.
 */
package com.valreto.itaian.dto;

import java.util.List;

public class ShopDto {
    private int count;
    private List<ShopCategories> categories;

    public int getCount() {
        return count;
    }

    public List<ShopCategories> getCategories() {
        return categories;
    }
}
