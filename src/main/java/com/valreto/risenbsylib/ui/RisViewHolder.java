/*
 * Base RecyclerView holder whose subclasses fill their item view from one model through bindData;
 * getContext reads the context from that view.
 */
package com.valreto.risenbsylib.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class RisViewHolder<M> extends RecyclerView.ViewHolder {
    public RisViewHolder(View itemView) {
        super(itemView);
    }

    public Context getContext(){
        return itemView.getContext();
    }

    public abstract void bindData(M model);
}
