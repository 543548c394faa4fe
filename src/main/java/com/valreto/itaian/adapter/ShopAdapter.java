/*
 * Gives a RisAdapter of ShopCategories whose view holders are ShopViewHolders over the item_shop
 * layout.
 */
package com.valreto.itaian.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.valreto.itaian.R;
import com.valreto.itaian.adapter.viewholder.ShopViewHolder;
import com.valreto.itaian.dto.ShopCategories;
import com.valreto.risenbsylib.ui.RisAdapter;
import com.valreto.risenbsylib.ui.RisViewHolder;

public class ShopAdapter extends RisAdapter<ShopCategories> {
    public ShopAdapter(Context context) {
        super(context);
    }

    @Override
    public RisViewHolder<ShopCategories> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every shop row is built from item_shop with one
        // ShopViewHolder.
        return new ShopViewHolder(inflate(parent, R.layout.item_shop));
    }
}
