/*
 * Shows a home tab with a slider banner, four category buttons and a list of posts fetched through
 * MainApi. Requests run on the io scheduler and deliver their results on the main thread. The
 * layout is inflated once and reused across view recreations. onViewCreated sets up the list, the
 * refresh listener and the first loads only while loaded is false, and loaded becomes true once a
 * slider response reports status ok. The category lives in the field cat, which menuClick changes
 * and the refresh listener reads, while the page number is kept by the swipe layout. Every article
 * response adds map markers to mapLtoList, with duplicates of info1 skipped, and goMap hands that
 * list to MapActivity as JSON.
 */
package com.valreto.itaian.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.valreto.itaian.adapter.PostAdapter;
import com.valreto.itaian.api.MainApi;
import com.valreto.itaian.base.BaseApplication;
import com.valreto.itaian.base.BaseFragment;
import com.valreto.itaian.dto.AdDto;
import com.valreto.itaian.dto.ArticleDto;
import com.valreto.itaian.dto.Posts;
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

public class HomeBFragment extends BaseFragment {


    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.swipeRefreshLayout)
    RisSwipeRefreshLayout swipeRefreshLayout;

    /**
     * Order matters: menuClick resets icons by index 0 to 3, taken as m1 to m4.
     */
    @BindViews({R.id.m1, R.id.m2, R.id.m3, R.id.m4})
    List<ImageView> menus;

    /**
     * Holds the one inflated tree, which onCreateView hands back on every later call.
     */
    View viewContent;

    /**
     * Created during the first setup. A page-1 response replaces its data, and later pages are
     * appended.
     */
    PostAdapter postAdapter;

    SimpleDividerItemDecoration simpleDividerItemDecoration;
    /**
     * Set only in getSlider, on a status of ok. While it stays false, every onViewCreated repeats
     * the whole setup and the first requests, including when the slider request failed.
     */
    boolean loaded = false;

    /**
     * Category used by refresh and load-more; starts at 3, the category of the first request in
     * onViewCreated.
     */
    int cat = 3;

    /**
     * Markers gathered from every page and category loaded so far; nothing in this class removes
     * entries.
     */
    List<MapLto> mapLtoList = new ArrayList<>();

    /**
     * Linear scan comparing info1 with equals. A second place with the same info1 is skipped even
     * if its coordinates differ. The method returns true only when the marker was added.
     */
    public boolean addMapLto(MapLto mapLto) {
        for (MapLto item : mapLtoList) {
            if (item.getInfo1().equals(mapLto.getInfo1())) {
                return false;
            }
        }
        mapLtoList.add(mapLto);
        return true;
    }

    @OnClick(R.id.goMap)
    public void goMap() {
        // The whole list goes as a Gson JSON string under "key"; an empty list is sent as "[]".
        startActivity(new Intent(getActivity(), MapActivity.class).putExtra("key", RisHttp.GsonInstance().toJson(mapLtoList)));
    }

    @OnClick({R.id.m1, R.id.m2, R.id.m3, R.id.m4})
    public void menuClick(ImageView imageView) {
        menus.get(0).setImageResource(R.mipmap.homeb_shouye);
        menus.get(1).setImageResource(R.mipmap.homeb_xiuxianyvle);
        menus.get(2).setImageResource(R.mipmap.homeb_yundong);
        menus.get(3).setImageResource(R.mipmap.homeb_zhoubianyou);
        // A view whose id is none of m1 to m4 leaves all four icons off and starts no request.
        switch (imageView.getId()) {
            case R.id.m1:
                showProgressDialog("拼命加载中......", true);
                menus.get(0).setImageResource(R.mipmap.homeb_shouye_on);
                // When the lookup gives -1, a fixed id is used instead. This is 3 here, and 17, 18
                // and 19 for the other three buttons.
                cat = BaseApplication.getCatByName("玩儿去");
                if (cat == -1) {
                    cat = 3;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m2:
                showProgressDialog("拼命加载中......", true);
                menus.get(1).setImageResource(R.mipmap.homeb_xiuxianyvle_on);
                cat = BaseApplication.getCatByName("娱乐休闲");
                if (cat == -1) {
                    cat = 17;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m3:
                showProgressDialog("拼命加载中......", true);
                menus.get(2).setImageResource(R.mipmap.homeb_yundong_on);
                cat = BaseApplication.getCatByName("运动健身");
                if (cat == -1) {
                    cat = 18;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m4:
                showProgressDialog("拼命加载中......", true);
                menus.get(3).setImageResource(R.mipmap.homeb_zhoubianyou_on);
                cat = BaseApplication.getCatByName("周边游");
                if (cat == -1) {
                    cat = 19;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
        }
    }

    @NeedsPermission(Manifest.permission.INTERNET)
    public void getSlider() {
        RisHttp.createApi(MainApi.class).getSliders("slider")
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
                    public void onNext(SliderDto sliderDto) {
                        // The status is compared ignoring case. The banner pages are set whatever
                        // the status is, but loaded only turns true on ok.
                        if (sliderDto != null && sliderDto.getStatus().toLowerCase().equals("ok")) {
                            loaded = true;
                        }
                        convenientBanner.setPages(
                                new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, sliderDto.getSlider())
                                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    }
                });
    }

    @NeedsPermission(Manifest.permission.INTERNET)
    public void getArticle(int cat, final int page) {
        RisHttp.createApi(MainApi.class).getArticles("get_posts", cat, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleDto>() {
                    // Dialog and refresh indicators are cleared on completion, and on failure
                    // through onError.
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed page is not counted, so the next load-more asks for it again.
                        if (page > 1) {
                            // For example, if page 3 fails, the page goes back to 2. A failed
                            // first page leaves the page unchanged.
                            swipeRefreshLayout.setPage(page - 1);
                        }
                        onCompleted();
                        // The toast uses the list's context.
                        ToastUtils.show(recyclerView.getContext(), "加载失败");
                    }

                    @Override
                    public void onNext(ArticleDto articleDto) {
                        if (page == 1) {
                            postAdapter.freshData(articleDto.getPosts());
                        } else {
                            postAdapter.addAll(articleDto.getPosts());
                            // A later page reporting a count of 0 also shows a toast telling the
                            // user there is nothing more.
                            if (articleDto.getCount() == 0) {
                                ToastUtils.show(getActivity(), "没有更多了");
                            }
                        }
                        // A marker is built only for a post that has sname and loca and whose
                        // first loca entry contains a comma. Only the first entry of each list is
                        // used.
                        for (Posts posts : articleDto.getPosts()) {
                            if (posts.getCustom_fields().getSname() != null && posts.getCustom_fields().getLoca() != null && posts.getCustom_fields().getLoca().get(0).contains(",")) {
                                MapLto mapLto = new MapLto();
                                mapLto.setInfo1(posts.getCustom_fields().getSname().get(0));
                                // The text after the comma becomes the first LatLng argument and
                                // the text before it the second. For example, "120.15,30.28" gives
                                // LatLng(30.28, 120.15).
                                mapLto.setLatLng(new LatLng(Double.parseDouble(posts.getCustom_fields().getLoca().get(0).split(",")[1]), Double.parseDouble(posts.getCustom_fields().getLoca().get(0).split(",")[0])));
                                addMapLto(mapLto);
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated on the first call only, so list contents and scroll state survive a view
        // recreation.
        if (viewContent == null) {
            viewContent = inflater.inflate(R.layout.fragment_home_b, container, false);
        }
        // A View that still has a parent cannot be added to another one, so the kept tree is first
        // detached from the old container.
        ViewGroup parent = (ViewGroup) viewContent.getParent();
        if (parent != null) {
            parent.removeView(viewContent);
        }
        // Binding again on each call points the fields at the views of the kept tree.
        ButterKnife.bind(HomeBFragment.this, viewContent);
        return viewContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!loaded) {
            showProgressDialog("拼命加载中......", true);

            postAdapter = new PostAdapter(getActivity());
            // Turning off nested scrolling lets the list sit inside the ScrollView without running
            // its own nested scroll.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The view is kept, so the divider of an earlier setup is taken off first.
            recyclerView.removeItemDecoration(simpleDividerItemDecoration);
            simpleDividerItemDecoration = new SimpleDividerItemDecoration(getActivity());
            recyclerView.addItemDecoration(simpleDividerItemDecoration);
            recyclerView.setAdapter(postAdapter);

            scrollView.smoothScrollTo(0, 0);

            // Refresh and load-more both request the field cat at the page the layout currently
            // holds.
            swipeRefreshLayout.setOnFreshOrMoreListener(new RisSwipeRefreshLayout.OnFreshOrMoreListener() {
                @Override
                public void OnFresh() {
                    getArticle(cat, swipeRefreshLayout.getPage());
                }

                @Override
                public void OnMore() {
                    getArticle(cat, swipeRefreshLayout.getPage());
                }
            });

            getSlider();

            // The first load asks for category 3 directly, the same value cat starts with.
            getArticle(3, 1);
        }

    }

    /**
     * One holder per banner page. createView builds the ImageView once, and UpdateUI fills it for
     * the slider at a position.
     */
    public class LocalImageHolderView implements Holder<Slider> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, final Slider data) {
            // Glide shows the placeholder until the image at image_url arrives, then fades it in.
            Glide.with(HomeBFragment.this.getActivity())
                    .load(data.getImage_url())
                    .centerCrop()
                    .placeholder(R.mipmap.icon_image_empty)
                    .crossFade()
                    .into(imageView);
            // Setting the listener on each UpdateUI means it always uses the slider currently
            // shown.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The page id is the text after the first '=' in sl_url; for "?page_id=42" it
                    // is "42". A link without one opens nothing.
                    String[] link = data.getSl_url().split("=");
                    if (link.length < 2) {
                        return;
                    }
                    RisHttp.createApi(MainApi.class).getAdDetail("get_page", link[1])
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
                                    // Nothing opens when the response or its page is null.
                                    if (adDto != null && adDto.getPage() != null) {
                                        Posts posts = adDto.getPage();
                                        DetailTransLto detailTransLto = new DetailTransLto();
                                        detailTransLto.setImage(posts.getThumbnail());
                                        detailTransLto.setTitle(posts.getTitle());
                                        detailTransLto.setContent(posts.getContent());
                                        detailTransLto.setShare(posts.getUrl());

                                        @SuppressLint("SimpleDateFormat")
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        detailTransLto.setTag1(sdf.format(posts.getDate()));

                                        // The first location entry is passed on, or "0" when there
                                        // is none; the phone number below works the same way.
                                        if (posts.getCustom_fields().getLoca() != null)
                                            detailTransLto.setMap(posts.getCustom_fields().getLoca().get(0));
                                        else
                                            detailTransLto.setMap("0");

                                        if (posts.getCustom_fields().getTel() != null)
                                            detailTransLto.setTel(posts.getCustom_fields().getTel().get(0));
                                        else
                                            detailTransLto.setTel("0");

                                        // The detail goes to DetailActivity as a JSON string under
                                        // "key".
                                        getContext().startActivity(new Intent(getContext(), DetailActivity.class)
                                                .putExtra("key", RisHttp.GsonInstance().toJson(detailTransLto))
                                        );

                                    }
                                }
                            });
                }
            });
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The banner pages on its own every 1500 ms while the fragment is resumed, and onPause
        // stops it.
        convenientBanner.startTurning(1500);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @OnClick(R.id.key)
    public void goSearch() {
        // Opens the search screen with no extras.
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

}
