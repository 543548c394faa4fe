/*
 * Shows a home screen with an auto-turning image banner above one list that switches between a
 * two-column goods grid and a single-column shop list, both fed page by page from the same remote
 * API over RxJava. Requests run on the io scheduler and deliver on the main thread, and each reply
 * checks the shared recycleType so that a reply for the list no longer chosen is dropped. The
 * swipe-refresh layout holds the page counter: menu taps reset it to 1, refresh and load-more read
 * it, and a failed goods page rolls it back. Goods replies also feed a list of map markers without
 * repeated names, which the map button passes as JSON to another screen. The inflated view and its
 * setup are kept when the view is recreated, and setup reruns only until a slider reply reports
 * ok.
 */
package com.valreto.itaian.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.valreto.itaian.R;
import com.valreto.itaian.adapter.GoodsAdapter;
import com.valreto.itaian.adapter.ShopAdapter;
import com.valreto.itaian.api.MainApi;
import com.valreto.itaian.base.BaseFragment;
import com.valreto.itaian.dto.AdDto;
import com.valreto.itaian.dto.GoodsDto;
import com.valreto.itaian.dto.Posts;
import com.valreto.itaian.dto.ShopDto;
import com.valreto.itaian.dto.Slider;
import com.valreto.itaian.dto.SliderDto;
import com.valreto.itaian.lto.DetailTransLto;
import com.valreto.itaian.lto.MapLto;
import com.valreto.itaian.ui.DetailActivity;
import com.valreto.itaian.ui.MapActivity;
import com.valreto.itaian.ui.SearchActivity;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.ui.RisSwipeRefreshLayout;
import com.valreto.risenbsylib.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import permissions.dispatcher.NeedsPermission;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeCFragment extends BaseFragment {


    /**
     * Kept public and argument-free because the platform recreates fragments through this
     * constructor.
     */
    public HomeCFragment() {

    }

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Created in onViewCreated, so it stays null until the first setup runs.
     */
    SimpleDividerItemDecoration simpleDividerItemDecoration;

    /**
     * One shared instance, so getGoods can remove it before adding it and never stack two spacings
     * on the grid.
     */
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5);

    @BindView(R.id.swipeRefreshLayout)
    RisSwipeRefreshLayout swipeRefreshLayout;

    GoodsAdapter goodsAdapter;

    ShopAdapter shopAdapter;

    @BindViews({R.id.m1, R.id.m2})
    List<ImageView> menus;

    /**
     * Becomes true only on a slider reply whose status is "ok"; while it is false, every
     * onViewCreated repeats the setup and the first loads.
     */
    boolean loaded = false;

    /**
     * 1 means the goods grid is shown or requested, 2 the shop list; reply handlers compare
     * against it to drop stale replies.
     */
    int recycleType = 1;

    // Adds the marker only if no marker with the same name exists yet
    public boolean addMapLto(MapLto mapLto) {
        // A linear scan compares names with equals, so a name already held returns false and the
        // first location is kept; for example, two posts with the same name and different
        // coordinates yield one marker. Stored names must be non-null, since equals is called on
        // them.
        for (MapLto m : mapLtoList) {
            if (m.getInfo1().equals(mapLto.getInfo1())) {
                return false;
            }
        }

        mapLtoList.add(mapLto);
        return true;
    }

    /**
     * Inflated once and reused by onCreateView, so its bound views and the adapters outlive each
     * view recreation.
     */
    View viewContent;

    @OnClick(R.id.goMap)
    public void goMap() {
        // The whole marker list collected so far is serialized with the shared Gson instance under
        // "key"; nothing clears it, so it holds markers from every goods page loaded.
        startActivity(new Intent(getActivity(), MapActivity.class).putExtra("key", RisHttp.GsonInstance().toJson(mapLtoList)));
    }

    /**
     * Filled only through addMapLto, from goods replies.
     */
    List<MapLto> mapLtoList = new ArrayList<>();

    @OnClick({R.id.m1, R.id.m2})
    public void menuClick(ImageView imageView) {
        // Both icons are reset first so that only the tapped one shows its "on" image after the
        // switch.
        menus.get(0).setImageResource(R.mipmap.homec_latest);
        menus.get(1).setImageResource(R.mipmap.homec_shop);
        switch (imageView.getId()) {
            case R.id.m1:
                showProgressDialog("拼命加载中......", true);
                menus.get(0).setImageResource(R.mipmap.homec_latest_on);
                // The type is set before the request, so a reply for the other list that is still
                // in flight is dropped by its type check.
                recycleType = 1;
                // Resetting to 1 makes later refresh and load-more calls start from the first page
                // of the newly chosen list.
                swipeRefreshLayout.setPage(1);
                getGoods(null, 1);
                break;
            case R.id.m2:
                showProgressDialog("拼命加载中......", true);
                menus.get(1).setImageResource(R.mipmap.homec_shop_on);
                recycleType = 2;
                swipeRefreshLayout.setPage(1);
                getShop(1);
                break;
        }
    }

    @NeedsPermission(android.Manifest.permission.INTERNET)
    public void getSlider() {
        // Errors are ignored here, which leaves the banner empty and loaded false.
        RisHttp.createApi(MainApi.class)
                .getSliders("slider")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SliderDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final SliderDto sliderDto) {
                        if (sliderDto != null && sliderDto.getStatus().toLowerCase().equals("ok")) {
                            loaded = true;
                        }
                        // The pages are set even when the status is not ok, so the banner still
                        // shows whatever slider list arrived.
                        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                            @Override
                            public LocalImageHolderView createHolder() {
                                return new LocalImageHolderView();
                            }
                        }, sliderDto.getSlider()).
                                setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused}).
                                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }
                });

    }

    @NeedsPermission(android.Manifest.permission.INTERNET)
    public void getGoods(String cat, final int page) {
        // cat is passed straight through; every call in this class sends null.
        RisHttp.createApi(MainApi.class)
                .getGoods("get_products", cat, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDto>() {
                    @Override
                    public void onCompleted() {
                        // Both the refreshing and the load-more indicators are cleared on
                        // completion. RxJava does not call onCompleted after onError, so onError
                        // clears them itself.
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is not counted, so the next load-more asks for it again.
                        if (page > 1) {
                            swipeRefreshLayout.setPage(page - 1);
                        }
                        onCompleted();
                        ToastUtils.show(recyclerView.getContext(), "加载失败");
                    }

                    @Override
                    public void onNext(GoodsDto goodsDto) {
                        // A reply that comes after the shops were chosen is dropped.
                        if (recycleType != 1) {
                            return;
                        }
                        // Page 1 rebuilds the grid: a two-column layout manager and the goods
                        // adapter replace whatever the shop list set, and freshData swaps in the
                        // new items; later pages append instead.
                        if (page == 1) {
                            // Removing before adding keeps a single spacing decoration when
                            // switching back from shops, because adding the same decoration again
                            // would apply it twice.
                            recyclerView.removeItemDecoration(spaceItemDecoration);
                            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                            recyclerView.addItemDecoration(spaceItemDecoration);
                            recyclerView.setAdapter(goodsAdapter);
                            goodsAdapter.freshData(goodsDto.getPosts());
                        } else {
                            goodsAdapter.addAll(goodsDto.getPosts());
                            // A count of 0 on a later page is taken to mean nothing more was
                            // returned.
                            if (goodsDto.getCount() == 0) {
                                ToastUtils.show(getActivity(), "没有更多了");
                            }
                        }

                        for (Posts post : goodsDto.getPosts()) {
                            // Location is stored as "lng,lat"
                            if (post.getCustom_fields().getSname() != null && post.getCustom_fields().getLoca() != null && post.getCustom_fields().getLoca().get(0).contains(",")) {
                                MapLto mapLto = new MapLto();
                                mapLto.setInfo1(post.getCustom_fields().getSname().get(0));
                                // The first location entry is split at the comma and its halves
                                // swapped into LatLng(lat, lng); for example, "116.40,39.90" gives
                                // latitude 39.90 and longitude 116.40. Only the first name and the
                                // first location of each post are used.
                                mapLto.setLatLng(new LatLng(Double.parseDouble(post.getCustom_fields().getLoca().get(0).split(",")[1]), Double.parseDouble(post.getCustom_fields().getLoca().get(0).split(",")[0])));
                                addMapLto(mapLto);
                            }
                        }
                    }
                });
    }

    @NeedsPermission(android.Manifest.permission.INTERNET)
    public void getShop(final int page) {
        RisHttp.createApi(MainApi.class)
                .getShops("get_category_product", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShopDto>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                        ToastUtils.show(recyclerView.getContext(), "加载失败");
                    }

                    @Override
                    public void onNext(ShopDto shopDto) {
                        // A reply that comes after the goods were chosen is dropped.
                        if (recycleType != 2) {
                            return;
                        }
                        // Page 1 switches to a single-column list with the divider decoration and
                        // the shop adapter; the divider is removed first so that switching back
                        // and forth keeps one copy.
                        if (page == 1) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                            recyclerView.removeItemDecoration(simpleDividerItemDecoration);
                            recyclerView.addItemDecoration(simpleDividerItemDecoration);
                            recyclerView.setAdapter(shopAdapter);
                            shopAdapter.freshData(shopDto.getCategories());
                        } else {
                            shopAdapter.addAll(shopDto.getCategories());
                            if (shopDto.getCount() == 0) {
                                ToastUtils.show(getActivity(), "没有更多了");
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call; every later call returns the same view.
        if (viewContent == null) {
            viewContent = inflater.inflate(R.layout.fragment_home_c, container, false);
        }
        // A view can have only one parent, so the kept view is detached from its old container
        // before being returned; otherwise the platform's addView would throw.
        ViewGroup parent = (ViewGroup) viewContent.getParent();
        if (parent != null) {
            parent.removeView(viewContent);
        }

        // Binding runs on every call so that the fields point at the kept view's children again.
        ButterKnife.bind(this, viewContent);

        return viewContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Skipped once loaded is true; the adapters, listener and decorations from the earlier run
        // stay attached to the kept view.
        if (!loaded) {
            showProgressDialog("拼命加载中......", true);
            simpleDividerItemDecoration = new SimpleDividerItemDecoration(getActivity());

            goodsAdapter = new GoodsAdapter(getActivity());
            shopAdapter = new ShopAdapter(getActivity());

            // Nested scrolling is turned off so the list scrolls with the surrounding ScrollView
            // instead of on its own.
            recyclerView.setNestedScrollingEnabled(false);

            // Starts the screen at the top, with the banner in view.
            scrollView.smoothScrollTo(0, 0);

            swipeRefreshLayout.setOnFreshOrMoreListener(new RisSwipeRefreshLayout.OnFreshOrMoreListener() {
                @Override
                public void OnFresh() {
                    if (recycleType == 1)
                        getGoods(null, swipeRefreshLayout.getPage());
                    else
                        getShop(swipeRefreshLayout.getPage());
                }

                @Override
                public void OnMore() {

                    // Only goods are fetched page by page here; for shops, load-more just clears
                    // the indicators and shows the no-more toast.
                    if (recycleType == 1)
                        getGoods(null, swipeRefreshLayout.getPage());
                    else {
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                        ToastUtils.show(getActivity(), "没有更多了");
                    }
                }
            });

            // The slider and the first goods page load in parallel; the goods subscriber closes
            // the progress dialog opened above.
            getSlider();
            getGoods(null, 1);
        }
    }

    /**
     * Banner page holder: each instance creates one image view, fills it in UpdateUI and opens the
     * linked page's detail on tap.
     */
    public class LocalImageHolderView implements Holder<Slider> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY is set here, while Glide's centerCrop below crops the loaded image to the
            // view.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Slider data) {
            // Glide shows the empty-image placeholder until the slider image loads, then
            // cross-fades it in.
            Glide.with(getActivity()).load(data.getImage_url()).centerCrop()
                    .placeholder(R.mipmap.icon_image_empty).crossFade().into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A link without a "=page id" opens nothing.
                    String[] link = data.getSl_url().split("=");
                    if (link.length < 2) {
                        return;
                    }
                    // Only the part after the first "=" is sent as the page id; for
                    // "...?page_id=42" that is "42", and with a second "=" the text after it is
                    // dropped.
                    RisHttp.createApi(MainApi.class)
                            .getAdDetail("get_page", link[1])
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<AdDto>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    ToastUtils.show(v.getContext(), "加载失败");
                                }

                                @Override
                                public void onNext(AdDto adDto) {

                                    // A null reply or a reply without a page opens nothing.
                                    if (adDto != null && adDto.getPage() != null) {
                                        Posts post = adDto.getPage();
                                        DetailTransLto detailTransLto = new DetailTransLto();
                                        detailTransLto.setImage(post.getThumbnail());
                                        detailTransLto.setTitle(post.getTitle());
                                        detailTransLto.setContent(post.getContent());
                                        detailTransLto.setShare(post.getUrl());
                                        // The post date is passed as text in this pattern,
                                        // formatted in the device's default time zone.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        detailTransLto.setTag1(sdf.format(post.getDate()));
                                        // A missing location or phone number is passed on as "0",
                                        // so the detail screen gets a value in both fields.
                                        if (post.getCustom_fields().getLoca() != null) {
                                            detailTransLto.setMap(post.getCustom_fields().getLoca().get(0));
                                        } else {
                                            detailTransLto.setMap("0");
                                        }

                                        if (post.getCustom_fields().getTel() != null) {
                                            detailTransLto.setTel(post.getCustom_fields().getTel().get(0));
                                        } else {
                                            detailTransLto.setTel("0");
                                        }

                                        // The detail is passed as JSON under "key", the same extra
                                        // name that goMap uses for markers.
                                        getContext().startActivity(new Intent(getContext(), DetailActivity.class)
                                                .putExtra("key", RisHttp.GsonInstance().toJson(detailTransLto)));
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * The banner turns only while the fragment is resumed: it starts here with 1500 milliseconds
     * between pages and stops in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(1500);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    @OnClick(R.id.key)
    public void goSearch() {
        // Opens the search screen with no extras.
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }
}
