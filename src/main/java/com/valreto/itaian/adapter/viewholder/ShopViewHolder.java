/*
 * Binds a shop category into a card showing its first thumbnail, title and first address. The card
 * offers three taps. The card itself and the goList button both open GoodListActivity with the
 * shop's id as "key". The map button opens MapActivity with a Gson-serialized list of MapLto
 * holding the shop title and coordinates. bindData keeps the shop in a field so the click handlers
 * can read it later.
 */
package com.valreto.itaian.adapter.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.valreto.itaian.R;
import com.valreto.itaian.dto.ShopCategories;
import com.valreto.itaian.lto.MapLto;
import com.valreto.itaian.ui.GoodListActivity;
import com.valreto.itaian.ui.MapActivity;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.ui.RisViewHolder;
import com.valreto.risenbsylib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopViewHolder extends RisViewHolder<ShopCategories> {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.address)
    TextView address;

    /**
     * The shop bound last, read by all three click handlers.
     */
    ShopCategories shopCategories;

    public ShopViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ShopCategories shopCategories) {
        this.shopCategories = shopCategories;
        // A shop without thumbnails loads nothing, so the placeholder shows.
        List<String> thumb = shopCategories.getMetas().getThumb();
        Glide.with(getContext()).load(thumb == null || thumb.isEmpty() ? null : thumb.get(0))
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.icon_image_empty)
                .into(image);
        title.setText(shopCategories.getTitle());
        // The address is cleared explicitly when it is missing, so a recycled holder does not keep
        // the previous shop's address.
        if (shopCategories.getMetas().getAddress() != null) {
            address.setText(shopCategories.getMetas().getAddress().get(0));
        } else {
            address.setText("");
        }
    }

    @OnClick(R.id.card)
    public void goList() {
        getContext().startActivity(new Intent(getContext(), GoodListActivity.class)
                .putExtra("key", shopCategories.getId()));
    }

    /**
     * Same target and extra as the card tap, so both entry points open the same list.
     */
    @OnClick(R.id.goList)
    public void goList2() {
        getContext().startActivity(new Intent(getContext(), GoodListActivity.class)
                .putExtra("key", shopCategories.getId()));
    }

    @OnClick(R.id.goMap)
    public void goMap() {
        // Without a "lng,lat" location, only a toast is shown and no map is opened.
        if (shopCategories.getMetas().getLoca() == null || !shopCategories.getMetas().getLoca().get(0).contains(",")) {
            ToastUtils.show(getContext(), "商家没有上传位置");
        } else {
            // MapActivity receives a list, and here it holds a single entry for this shop.
            List<MapLto> mapData = new ArrayList<>();
            MapLto mapLto = new MapLto();
            mapLto.setInfo1(shopCategories.getTitle());
            // loca is stored as "longitude,latitude"
            double latitude = Double.parseDouble(shopCategories.getMetas().getLoca().get(0).split(",")[1]);
            // The first comma part goes to the second LatLng argument, the second part to the
            // first.
            double longitude = Double.parseDouble(shopCategories.getMetas().getLoca().get(0).split(",")[0]);
            // Worked example: loca "120.15,30.28" gives latitude 30.28 and longitude 120.15, so
            // the marker is LatLng(30.28, 120.15). Parts after a second comma are ignored, and
            // non-numeric parts make parseDouble throw.
            mapLto.setLatLng(new LatLng(latitude, longitude));
            mapData.add(mapLto);
            getContext().startActivity(new Intent(getContext(), MapActivity.class)
                    .putExtra("key", RisHttp.GsonInstance().toJson(mapData)));
        }

    }
}
