/*
 * Binds a review post into a card with its thumbnail, title, optional dish score, overall score
 * and modification date, and opens DetailActivity when the card is tapped. bindData keeps the post
 * in a field. goDetail later turns it into a single DetailTransLto, serialized with Gson and
 * passed as the "key" extra. Unlike the product holders, this holder sends no "more" payload.
 */
package com.valreto.itaian.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.valreto.itaian.R;
import com.valreto.itaian.dto.Posts;
import com.valreto.itaian.lto.DetailTransLto;
import com.valreto.itaian.ui.DetailActivity;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.ui.RisViewHolder;

import java.text.SimpleDateFormat;

public class PostsViewHolder extends RisViewHolder<Posts> {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.image)
    ImageView image;

    /**
     * The post bound last, read by goDetail at tap time.
     */
    Posts post;

    public PostsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Posts data) {
        post = data;
        Glide.with(getContext()).load(data.getThumbnail())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.icon_image_empty)
                .into(image);
        title.setText(data.getTitle());
        // The dish score is optional, so its tag is hidden when missing and shown again when a
        // reused holder gets one; the overall score has no such check and must be present.
        if (data.getCustom_fields().getDpoint() != null) {
            tag1.setText("菜品：" + data.getCustom_fields().getDpoint().get(0));
            tag1.setVisibility(View.VISIBLE);
        } else {
            tag1.setVisibility(View.GONE);
        }
        // get(0) requires a non-empty compoint list.
        tag2.setText("综合：" + data.getCustom_fields().getCompoint().get(0));
        // The card shows the modification date as a day only (yyyy-MM-dd), while goDetail sends
        // the post's date with hours, minutes and seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        tag3.setText(sdf.format(data.getModified()));
    }

    @OnClick(R.id.card)
    public void goDetail() {
        DetailTransLto detailTransLto = new DetailTransLto();
        detailTransLto.setImage(post.getThumbnail());
        detailTransLto.setTitle(post.getTitle());
        detailTransLto.setContent(post.getContent());
        detailTransLto.setShare(post.getUrl());
        // The shop name, location and phone are optional, and missing ones become 暂无 or "0" before
        // serialization.
        if (post.getCustom_fields().getSname() != null) {
            detailTransLto.setSname(post.getCustom_fields().getSname().get(0));
        } else {
            detailTransLto.setSname("暂无");
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        detailTransLto.setTag1(sdf.format(post.getDate()));
        // The location is passed on as the raw first entry and is not parsed here.
        if (post.getCustom_fields().getLoca() != null) {
            /**
             * 经纬度
             */
            detailTransLto.setMap(post.getCustom_fields().getLoca().get(0));
        } else {
            detailTransLto.setMap("0");
        }
        if (post.getCustom_fields().getTel() != null) {
            detailTransLto.setTel(post.getCustom_fields().getTel().get(0));
        } else {
            detailTransLto.setTel("0");
        }
        getContext().startActivity(new Intent(getContext(), DetailActivity.class)
                .putExtra("key", RisHttp.GsonInstance().toJson(detailTransLto)));
    }
}
