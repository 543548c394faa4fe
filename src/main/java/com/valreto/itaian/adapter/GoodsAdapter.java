/*
 * Gives a RisAdapter of Posts whose view holders are GoodViewHolders over the item_good layout.
 */
package com.valreto.itaian.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.valreto.itaian.R;
import com.valreto.itaian.adapter.viewholder.GoodViewHolder;
import com.valreto.itaian.dto.Posts;
import com.valreto.risenbsylib.ui.RisAdapter;
import com.valreto.risenbsylib.ui.RisViewHolder;

public class GoodsAdapter extends RisAdapter<Posts> {
    public GoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public RisViewHolder<Posts> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every Posts item is built from item_good with one
        // GoodViewHolder.
        return new GoodViewHolder(inflate(parent, R.layout.item_good));
    }
}
