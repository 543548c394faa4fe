/*
 * Shows one listing built from JSON extras: "key" holds the main record and the optional "more"
 * holds five extra info lines. onCreate parses the record's HTML content into an ordered list of
 * image and text items for DetailAdapter. The same record feeds the map, share and phone handlers.
 * While the screen is started, it listens on the app's EventBus for DetailImageEvent and opens the
 * image viewer at the tapped picture.
 */
package com.valreto.itaian.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.valreto.itaian.R;
import com.valreto.itaian.adapter.DetailAdapter;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.itaian.base.BaseApplication;
import com.valreto.itaian.lto.DetailImageEvent;
import com.valreto.itaian.lto.DetailImageLto;
import com.valreto.itaian.lto.DetailMoreTransLto;
import com.valreto.itaian.lto.DetailTransLto;
import com.valreto.itaian.lto.MapLto;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class DetailActivity extends BaseActivity {
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.info1)
    TextView info1;
    @BindView(R.id.info2)
    TextView info2;
    @BindView(R.id.info3)
    TextView info3;
    @BindView(R.id.info4)
    TextView info4;
    @BindView(R.id.info5)
    TextView info5;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.lnInfo)
    LinearLayout lnInfo;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    DetailAdapter detailAdapter;

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Opens MapActivity with a single marker whose JSON list goes in the "key" extra.
     */
    @OnClick(R.id.map)
    public void map() {
        // The location string is read as "longitude,latitude". A null value, "0", or a value
        // without a comma stops here with a toast.
        if (detailTransLto.getMap() == null || detailTransLto.getMap().equals("0") || !detailTransLto.getMap().contains(",")) {
            ToastUtils.show(this, "此商家没有上传位置");
            return;
        }
        List<MapLto> mapData = new ArrayList<>();
        MapLto mapLto = new MapLto();
        mapLto.setInfo1(detailTransLto.getSname());
        // LatLng takes latitude first, so the second part comes first. For example, "117.1,36.2"
        // gives LatLng(36.2, 117.1).
        mapLto.setLatLng(new LatLng(Double.parseDouble(detailTransLto.getMap().split(",")[1]),
                Double.parseDouble(detailTransLto.getMap().split(",")[0])));
        mapData.add(mapLto);
        startActivity(new Intent(this, MapActivity.class)
                .putExtra("key", RisHttp.GsonInstance().toJson(mapData)));
    }

    /**
     * Opens the share panel for five platforms. The record's image is the media, its share URL is
     * the web link, and its name and title are the link title and description.
     */
    @OnClick(R.id.share)
    public void share() {

        UMImage image = new UMImage(DetailActivity.this, detailTransLto.getImage());
        UMImage thumb = new UMImage(this, detailTransLto.getImage());
        image.setThumb(thumb);
        UMWeb web = new UMWeb(detailTransLto.getShare());
        web.setTitle(detailTransLto.getSname());//标题
        web.setThumb(thumb);  //缩略图
        web.setDescription(detailTransLto.getTitle());//描述


        new ShareAction(DetailActivity.this)
                .withText("在泰安")
                .withMedia(image)
                .withMedia(web)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.SINA,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        //分享开始的回调
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        // Only a reported result gets a toast; the error and cancel callbacks do
                        // nothing.
                        ToastUtils.show(DetailActivity.this, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {

                    }
                })
                .open();
    }

    @OnClick(R.id.tel)
    public void tel() {
        // The positive button only dismisses the dialog. The negative button opens the dialer
        // prefilled with the record's phone number, then dismisses.
        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle("系统提示").setMessage(detailTransLto.getTel())
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // ACTION_DIAL shows the number in the dialer without placing the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + detailTransLto.getTel()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialogInterface.dismiss();
                    }
                }).create();
        alert.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI as well as to the base class.
        UMShareAPI.get(DetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 68, image);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        String json = getIntent().getStringExtra("key");
        // detailTransLto must be set before any click handler runs, because map, share and tel
        // read it without a null check.
        detailTransLto = RisHttp.GsonInstance().fromJson(json, DetailTransLto.class);
        String jsonMore = getIntent().getStringExtra("more");
        // Without a "more" extra the info block is hidden; a present one fills the five fields
        // and shows the block.
        if (jsonMore == null || jsonMore.isEmpty()) {
            lnInfo.setVisibility(View.GONE);
        } else {
            detailMoreTransLto = RisHttp.GsonInstance().fromJson(jsonMore, DetailMoreTransLto.class);
            info1.setText(detailMoreTransLto.getInfo1());
            info2.setText(detailMoreTransLto.getInfo2());
            info3.setText(detailMoreTransLto.getInfo3());
            info4.setText(detailMoreTransLto.getInfo4());
            info5.setText(detailMoreTransLto.getInfo5());
            lnInfo.setVisibility(View.VISIBLE);
        }
        Glide.with(this).load(detailTransLto.getImage()).asBitmap().centerCrop().placeholder(R.mipmap.icon_image_empty).into(image);
        tag1.setText(detailTransLto.getTag1());
        title.setText(detailTransLto.getTitle());

        detailAdapter = new DetailAdapter(this);
        recycleView.setNestedScrollingEnabled(false); // 不滚动


        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setNestedScrollingEnabled(false); // 不滚动
        recycleView.setAdapter(detailAdapter);

        // Starts the page scrolled to the top.
        scrollView.smoothScrollTo(0, 0);

        // The loop below turns the content HTML into a flat list for the adapter. Type 0 is an
        // image URL and type 1 is a text block.
        Document doc = Jsoup.parse(detailTransLto.getContent());
        data = new ArrayList<>();
        //遍历所有标签
        for (Element e : doc.getAllElements()) {
            //便利并移除这个标签下的所有子标签
            e.children().remove();
            //如果这个标签是img标签并且有src属性
            if (e.tag().toString().equals("img") && e.hasAttr("src")) {
                DetailImageLto detailImageLto = new DetailImageLto();
                detailImageLto.setImageUrl(e.attr("src"));
                detailImageLto.setType(0);
                data.add(detailImageLto);
            }
            //如果这个标签有text
            if (e.hasText()) {
                DetailImageLto detailImageLto = new DetailImageLto();
                detailImageLto.setText(e.text());
                detailImageLto.setType(1);
                data.add(detailImageLto);
            }
        }
        detailAdapter.freshData(data);
    }

    /**
     * Set in onCreate and read by the click handlers.
     */
    DetailTransLto detailTransLto;
    DetailMoreTransLto detailMoreTransLto;
    /**
     * The parsed content items. onMessageEvent scans this list later.
     */
    List<DetailImageLto> data;

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts from onStart to onStop, so events are received only while the
        // screen is started.
        BaseApplication.eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The isRegistered check keeps an unregister from running when there is no matching
        // registration.
        if (BaseApplication.eventBus.isRegistered(this)) {
            BaseApplication.eventBus.unregister(this);
        }
    }

    // Called when a DetailImageEvent is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DetailImageEvent event) {
        // Gathers, in content order, the item URLs that contain ".jpg". The tapped URL's position
        // in that list becomes the start index. A URL not in the list gives -1.
        ArrayList<String> images = new ArrayList<>();
        for (DetailImageLto detailImageLto : data) {
            if (detailImageLto.getImageUrl() != null && detailImageLto.getImageUrl().contains(".jpg")) {
                images.add(detailImageLto.getImageUrl());
            }
        }
        ShowImageActivity.startActivity(this, images, images.indexOf(event.getUrl()));
    }
}
