/*
 * Row holder that binds its text view through ButterKnife but fills nothing in from the
 * DetailImageLto it receives.
 */
package com.valreto.itaian.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valreto.itaian.R;
import com.valreto.itaian.lto.DetailImageLto;
import com.valreto.risenbsylib.ui.RisViewHolder;

public class DetailTextHolder extends RisViewHolder<DetailImageLto> {

    @BindView(R.id.text)
    TextView text;

    public DetailTextHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The body is empty, so each row shows only what its layout provides, whatever data is bound.
     */
    @Override
    public void bindData(DetailImageLto data) {

    }
}
