/*
 * Gives a RisAdapter of DetailImageLto rows whose view holders are DetailViewHolders over the
 * item_detail layout.
 */
package com.valreto.itaian.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.valreto.itaian.R;
import com.valreto.itaian.adapter.viewholder.DetailViewHolder;
import com.valreto.itaian.lto.DetailImageLto;
import com.valreto.risenbsylib.ui.RisAdapter;
import com.valreto.risenbsylib.ui.RisViewHolder;

public class DetailAdapter extends RisAdapter<DetailImageLto> {
    public DetailAdapter(Context context) {
        super(context);
    }

    @Override
    public RisViewHolder<DetailImageLto> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is never read, so every row, whatever its DetailImageLto type, is built from
        // the same item_detail layout.
        return new DetailViewHolder(inflate(parent, R.layout.item_detail));
    }
}
