/*
 * Binds a search result post of any type into a card with its thumbnail, date and title, and opens
 * DetailActivity on tap. goDetail builds the same basic DetailTransLto as the other post holders
 * from the post that bindData stored. It then branches on the post's type. Product posts also get
 * the shop name, the prices, and item-number and size lines scraped from the HTML content, sent as
 * a second "more" extra. All other posts send only "key".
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

import java.text.SimpleDateFormat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class SearchViewHolder extends RisViewHolder<Posts> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.date)
    TextView date;

    /**
     * The post bound last, which goDetail reads when the card is tapped.
     */
    Posts post;

    public SearchViewHolder(View itemView) {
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
        // Uses the device's default time zone. The date is shown with seconds, the same format
        // goDetail sends as tag1.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date.setText(sdf.format(data.getDate()));
        title.setText(data.getTitle());
    }

    @OnClick(R.id.card)
    public void goDetail() {
        DetailTransLto detailTransLto = new DetailTransLto();
        detailTransLto.setImage(post.getThumbnail());
        detailTransLto.setTitle(post.getTitle());
        detailTransLto.setContent(post.getContent());
        detailTransLto.setShare(post.getUrl());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        detailTransLto.setTag1(sdf.format(post.getDate()));
        if (post.getCustom_fields().getSname() != null) {
            detailTransLto.setSname(post.getCustom_fields().getSname().get(0));
        } else {
            detailTransLto.setSname("暂无");
        }
        // The location is copied as the raw first list entry, or "0" when absent.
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
        // getType() must be non-null here. A "product" post must also have non-empty sname, price
        // and dis_price lists, because the lines below read them with get(0) and no checks.
        if (post.getType().equals("product")) {
            DetailMoreTransLto detailMoreTransLto = new DetailMoreTransLto();
            detailMoreTransLto.setInfo1("商家：" + post.getCustom_fields().getSname().get(0));
            detailMoreTransLto.setInfo2("原价：" + post.getCustom_fields().getPrice().get(0));
            detailMoreTransLto.setInfo3("现价：" + post.getCustom_fields().getDis_price().get(0));
            detailMoreTransLto.setInfo4("货号：");
            detailMoreTransLto.setInfo5("剩余尺码：");
            // The HTML is parsed and its img elements are dropped, and then the text of each p
            // element is checked.
            Document doc = Jsoup.parse(post.getContent());
            doc.getElementsByTag("img").remove();
            // A later matching paragraph overwrites an earlier one. A paragraph mentioning both 货号
            // and 剩余尺码 fills only info4, because of the continue.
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
        } else {

            // Non-product posts reach DetailActivity with no "more" extra.
            getContext().startActivity(new Intent(getContext(), DetailActivity.class)
                    .putExtra("key", RisHttp.GsonInstance().toJson(detailTransLto)));
        }
    }
}
