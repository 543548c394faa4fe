/*
 * Gives a RisAdapter of Posts whose view holders are PostsViewHolders over the item_post layout.
 */
package com.valreto.itaian.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.valreto.itaian.R;
import com.valreto.itaian.adapter.viewholder.PostsViewHolder;
import com.valreto.itaian.dto.Posts;
import com.valreto.risenbsylib.ui.RisAdapter;
import com.valreto.risenbsylib.ui.RisViewHolder;

public class PostAdapter extends RisAdapter<Posts> {
    public PostAdapter(Context context) {
        super(context);
    }

    @Override
    public RisViewHolder<Posts> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every Posts item is built from item_post with one
        // PostsViewHolder.
        return new PostsViewHolder(inflate(parent, R.layout.item_post));
    }
}
