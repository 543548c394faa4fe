/*
 * Binds a product post into a card showing its thumbnail, title, shop name, original price with a
 * computed discount, and discounted price. bindData stores the post, and the card's tap handler
 * later builds two payloads from it and serializes each with Gson. The first holds the basic
 * detail fields, the second extra product lines scraped from the post's HTML content, and both go
 * to DetailActivity as the "key" and "more" extras. bindData must have run before a tap, because
 * goDetail reads only the stored post.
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
import com.valreto.itaian.lto.DetailMoreTransLto;
import com.valreto.itaian.lto.DetailTransLto;
import com.valreto.itaian.ui.DetailActivity;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.ui.RisViewHolder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GoodViewHolder extends RisViewHolder<Posts> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.blackTag1)
    TextView blackTag1;
    @BindView(R.id.blackTag2)
    TextView blackTag2;

    /**
     * The post bound last, which goDetail reads. It is replaced whenever the holder is recycled.
     */
    Posts post;

    public GoodViewHolder(View itemView) {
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
        DecimalFormat df = new DecimalFormat("0.0");
        title.setText(data.getTitle());
        tag1.setText(data.getCustom_fields().getSname().get(0));
        // The discount is dis_price / price × 10 with one decimal, in the 折 convention. For
        // example, price 200 and dis_price 150 give 0.75 × 10 = 7.5, shown as "7.5折". Both lists
        // must be non-empty and hold numeric text, or get(0) or parseDouble throws.
        blackTag1.setText("原价" + data.getCustom_fields().getPrice().get(0) + "   "
                + df.format(Double.parseDouble(data.getCustom_fields().getDis_price().get(0)) / Double.parseDouble(data.getCustom_fields().getPrice().get(0)) * 10)
                + "折");
        blackTag2.setText("¥" + data.getCustom_fields().getDis_price().get(0) + "元");
    }

    @OnClick(R.id.card)
    public void goDetail() {
        DetailTransLto detailTransLto = new DetailTransLto();
        detailTransLto.setImage(post.getThumbnail());
        detailTransLto.setTitle(post.getTitle());
        detailTransLto.setContent(post.getContent());
        detailTransLto.setShare(post.getUrl());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The post's date goes into tag1 as a full date-time string, formatted with the device's
        // default time zone.
        detailTransLto.setTag1(sdf.format(post.getDate()));
        // Optional fields fall back when absent: 暂无 for the shop name, and "0" for the location
        // and the phone.
        if (post.getCustom_fields().getSname() != null) {
            detailTransLto.setSname(post.getCustom_fields().getSname().get(0));
        } else {
            detailTransLto.setSname("暂无");
        }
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
        DetailMoreTransLto detailMoreTransLto = new DetailMoreTransLto();
        // info4 and info5 start as bare labels and are replaced below only when a matching
        // paragraph is found.
        detailMoreTransLto.setInfo1("商家：" + post.getCustom_fields().getSname().get(0));
        detailMoreTransLto.setInfo2("原价：" + post.getCustom_fields().getPrice().get(0));
        detailMoreTransLto.setInfo3("现价：" + post.getCustom_fields().getDis_price().get(0));
        detailMoreTransLto.setInfo4("货号：");
        detailMoreTransLto.setInfo5("剩余尺码：");
        // Parses the post's HTML, removes the img elements, and then checks the text of every p
        // element.
        Document doc = Jsoup.parse(post.getContent());
        doc.getElementsByTag("img").remove();
        // A later match overwrites an earlier one, so the last paragraph mentioning 货号 wins, and
        // the same holds for 剩余尺码. Because of the continue, a paragraph containing both fills only
        // info4.
        for (Element paragraph : doc.getElementsByTag("p")) {
            if (paragraph.text() != null) {
                if (paragraph.text().contains("货号")) {
                    detailMoreTransLto.setInfo4(paragraph.text());
                    continue;
                }
            }
            if (paragraph.text() != null) {
                if (paragraph.text().contains("剩余尺码")) {
                    detailMoreTransLto.setInfo5(paragraph.text());
                }
            }
        }
        getContext().startActivity(new Intent(getContext(), DetailActivity.class)
                .putExtra("key", RisHttp.GsonInstance().toJson(detailTransLto))
                .putExtra("more", RisHttp.GsonInstance().toJson(detailMoreTransLto)));
    }
}
