/*
 * Shows one piece of detail content as either an image or a line of text, chosen by the entry's
 * type. Tapping a shown image posts that image's URL on the application's event bus, and whatever
 * subscribes there handles it.
 */
package com.valreto.itaian.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseApplication;
import com.valreto.itaian.lto.DetailImageEvent;
import com.valreto.itaian.lto.DetailImageLto;
import com.valreto.risenbsylib.ui.RisViewHolder;

public class DetailViewHolder extends RisViewHolder<DetailImageLto> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;

    public DetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(DetailImageLto data) {
        // Type 0 means image, and every other type shows text. Both branches set the visibility of
        // both views, so a recycled holder never keeps the other kind's view on screen.
        if (data.getType() == 0) {
            text.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(data.getImageUrl())
                    .asBitmap()
                    .fitCenter()
                    .placeholder(R.mipmap.icon_image_empty)
                    .into(image);
            // The listener is set again on each image bind, so a tap always posts the URL of the
            // entry currently bound.
            image.setOnClickListener(v -> {
                BaseApplication.eventBus.post(new DetailImageEvent(data.getImageUrl()));
            });
        } else {
            image.setVisibility(View.GONE);
            text.setVisibility(View.VISIBLE);
            text.setText(data.getText());
        }
    }
}
