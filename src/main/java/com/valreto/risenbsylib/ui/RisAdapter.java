package com.valreto.risenbsylib.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows of a list and binds each through RisViewHolder.bindData; subclasses only make the
 * holders.
 */
public abstract class RisAdapter<M> extends RecyclerView.Adapter<RisViewHolder<M>> {
    protected final Context context;
    protected final List<M> data = new ArrayList<>();

    public RisAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces all rows.
     */
    public void freshData(List<M> list) {
        // list must not be null; the old rows are dropped before the new ones are copied in.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends rows after the ones already shown.
     */
    public void addAll(List<M> list) {
        int start = data.size();
        data.addAll(list);
        // Only the new range is announced: 10 rows plus 5 inserts positions 10 to 14, keeping
        // existing rows in place.
        notifyItemRangeInserted(start, list.size());
    }

    protected View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RisViewHolder<M> holder, int position) {
        holder.bindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
