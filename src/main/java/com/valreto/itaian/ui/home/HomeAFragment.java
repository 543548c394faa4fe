/*
 * Drives the home tab: a banner of server slides, eight category icons that reload a paged article
 * list, and a map button. getArticle fetches one page for a category. Page 1 replaces the adapter
 * data, later pages append, and each post with a shop name and an "x,y" location adds a marker to
 * mapLtoList, deduplicated by name. The swipe layout holds the page number and calls getArticle
 * with the current cat on refresh or load-more, and menuClick changes cat and resets the page. The
 * inflated view is cached across view recreations, and setup in onViewCreated runs only while
 * loaded is false, which a slider reply with status ok sets to true.
 */
package com.valreto.itaian.ui.home;

import android.Manifest;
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
import com.valreto.itaian.base.AppUpdate;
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

public class HomeAFragment extends BaseFragment
{

    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Holds the current page number that refresh, load-more and the rollback in getArticle's
     * onError all use.
     */
    @BindView(R.id.swipeRefreshLayout)
    RisSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * The order matches m1 to m8; menuClick indexes this list 0 to 7 and depends on that order.
     */
    @BindViews({R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5, R.id.m6, R.id.m7, R.id.m8})
    List<ImageView> menus;

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    PostAdapter postAdapter;

    /**
     * Kept so the next setup can remove this exact divider before adding a new one.
     */
    SimpleDividerItemDecoration simpleDividerItemDecoration;

    /**
     * Inflated once and reused across onCreateView calls, so the list and banner keep their
     * content when the fragment's view is recreated.
     */
    View viewContent;

    /**
     * Gates the setup in onViewCreated; set only when a slider reply has status "ok"
     * (case-insensitive), so otherwise the next onViewCreated runs setup again.
     */
    boolean loaded = false;

    /**
     * Category id sent by refresh and load-more; starts at 1 and is replaced in menuClick.
     */
    int cat = 1;

    /**
     * Markers gathered from every loaded page across all categories; the list only grows.
     */
    List<MapLto> mapLtoList = new ArrayList<>();

    /**
     * Linear scan by info1, so the first entry for a name wins. For example, adding "A" twice
     * returns true and then false, and the list keeps one "A".
     */
    public boolean addMapLto(MapLto mapLto)
    {
        for (MapLto m : mapLtoList)
        {
            if (m.getInfo1().equals(mapLto.getInfo1()))
            {
                return false;
            }
        }
        return mapLtoList.add(mapLto);
    }

    @OnClick(R.id.goMap)
    public void goMap()
    {
        // Serialises the whole marker list to JSON and passes it under the "key" extra.
        startActivity(new Intent(getActivity(), MapActivity.class).putExtra("key", RisHttp.GsonInstance().toJson(mapLtoList)));
    }

    @OnClick({R.id.m1, R.id.m2, R.id.m3, R.id.m4, R.id.m5, R.id.m6, R.id.m7, R.id.m8})
    public void menuClick(ImageView imageView)
    {
        // Every icon is reset to its plain image first, so after the switch only the clicked one
        // shows its highlighted image.
        menus.get(0).setImageResource(R.mipmap.home_quanbu);
        menus.get(1).setImageResource(R.mipmap.home_xiaochi);
        menus.get(2).setImageResource(R.mipmap.home_difangcai);
        menus.get(3).setImageResource(R.mipmap.home_xican);
        menus.get(4).setImageResource(R.mipmap.home_zizhucan);
        menus.get(5).setImageResource(R.mipmap.home_shaokaohuoguo);
        menus.get(6).setImageResource(R.mipmap.home_hongpeiyinpin);
        menus.get(7).setImageResource(R.mipmap.home_qita);
        switch (imageView.getId())
        {
            // Each case follows the same steps: show the spinner, highlight the icon, look up the
            // category id by name, and use a fixed fallback id when the lookup returns -1.
            case R.id.m1:
                showProgressDialog("拼命加载中......", true);
                menus.get(0).setImageResource(R.mipmap.home_quanbu_on);
                // The -1 check below is what separates a failed lookup from a real id.
                cat = BaseApplication.getCatByName("说食话");
                if (cat == -1)
                {
                    cat = 1;
                }
                // The page is reset to 1 so that later load-more calls continue from the new
                // category's first page.
                swipeRefreshLayout.setPage(1);
                // Page 1 makes onNext replace the list instead of appending to it.
                getArticle(cat, 1);
                break;
            case R.id.m2:
                showProgressDialog("拼命加载中......", true);
                menus.get(1).setImageResource(R.mipmap.home_xiaochikuaicai_on);
                cat = BaseApplication.getCatByName("小吃快餐");
                if (cat == -1)
                {
                    cat = 9;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m3:
                showProgressDialog("拼命加载中......", true);
                menus.get(2).setImageResource(R.mipmap.home_difangcai_on);
                cat = BaseApplication.getCatByName("地方菜");
                if (cat == -1)
                {
                    cat = 10;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m4:
                showProgressDialog("拼命加载中......", true);
                menus.get(3).setImageResource(R.mipmap.home_xican_on);
                cat = BaseApplication.getCatByName("西餐");
                if (cat == -1)
                {
                    cat = 11;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m5:
                showProgressDialog("拼命加载中......", true);
                menus.get(4).setImageResource(R.mipmap.home_zizhucan_on);
                cat = BaseApplication.getCatByName("自助餐");
                if (cat == -1)
                {
                    cat = 1000000000;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m6:
                showProgressDialog("拼命加载中......", true);
                menus.get(5).setImageResource(R.mipmap.home_shaokaohuoguo_on);
                cat = BaseApplication.getCatByName("烧烤火锅");
                if (cat == -1)
                {
                    cat = 1000000000;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m7:
                showProgressDialog("拼命加载中......", true);
                menus.get(6).setImageResource(R.mipmap.home_hongpeiyinpin_on);
                cat = BaseApplication.getCatByName("烘焙饮品");
                if (cat == -1)
                {
                    cat = 15;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
            case R.id.m8:
                showProgressDialog("拼命加载中......", true);
                menus.get(7).setImageResource(R.mipmap.home_qita_on);
                cat = BaseApplication.getCatByName("其它");
                if (cat == -1)
                {
                    cat = 1000000000;
                }
                swipeRefreshLayout.setPage(1);
                getArticle(cat, 1);
                break;
        }
    }


    @NeedsPermission({Manifest.permission.INTERNET})
    public void getSlider()
    {
        // No subscription is kept, and a failed request is ignored, which leaves the banner as it
        // was.
        RisHttp.createApi(MainApi.class).getSliders("slider")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SliderDto>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {

                    }

                    @Override
                    public void onNext(SliderDto sliderDto)
                    {
                        // Only an "ok" status marks the tab as loaded; the banner pages below are
                        // set either way.
                        if (sliderDto != null && sliderDto.getStatus().toLowerCase().equals("ok"))
                        {
                            loaded = true;
                        }

                        // Each slide becomes one banner page built by LocalImageHolderView; the
                        // two indicator images are the normal and focused dot.
                        convenientBanner.setPages(
                                new CBViewHolderCreator<LocalImageHolderView>()
                                {
                                    @Override
                                    public LocalImageHolderView createHolder()
                                    {
                                        return new LocalImageHolderView();
                                    }
                                }, sliderDto.getSlider())
                                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                                //设置指示器的方向
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    }
                });
    }

    @NeedsPermission({Manifest.permission.INTERNET})
    public void getArticle(int cat, final int page)
    {
        // The cat parameter, not the field, is sent, so a caller can request a category other than
        // the selected one.
        RisHttp.createApi(MainApi.class).getArticles("get_posts", cat, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleDto>()
                {
                    @Override
                    public void onCompleted()
                    {
                        // Spinners are cleared on completion, and on failure through onError.
                        dismissProgressDialog();

                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        // A failed page is not counted, so the next load-more asks for it again.
                        if (page > 1)
                        {
                            swipeRefreshLayout.setPage(page - 1);
                        }
                        onCompleted();
                        ToastUtils.show(recyclerView.getContext(), "加载失败");
                    }

                    @Override
                    public void onNext(ArticleDto articleDto)
                    {
                        // For example, page 1 replaces whatever the adapter held, while page 3 is
                        // appended after pages 1 and 2.
                        if (page == 1)
                        {
                            postAdapter.freshData(articleDto.getPosts());
                        }
                        else
                        {
                            postAdapter.addAll(articleDto.getPosts());
                            // A count of 0 on a later page tells the user that there is nothing
                            // more to load.
                            if (articleDto.getCount() == 0)
                            {
                                ToastUtils.show(getActivity(), "没有更多了");
                            }
                        }

                        for (Posts p : articleDto.getPosts())
                        {
                            // Only posts with both a shop-name list and a location list, and whose
                            // first location contains a comma, become markers.
                            if (p.getCustom_fields().getSname() != null && p.getCustom_fields().getLoca() != null && p.getCustom_fields().getLoca().get(0).contains(","))
                            {
                                MapLto mapLto = new MapLto();
                                mapLto.setInfo1(p.getCustom_fields().getSname().get(0));
                                // The location is split as "longitude,latitude": "120.1,30.2"
                                // becomes LatLng(30.2, 120.1), since LatLng takes latitude first.
                                mapLto.setLatLng(new LatLng(Double.parseDouble(p.getCustom_fields().getLoca().get(0).split(",")[1]), Double.parseDouble(p.getCustom_fields().getLoca().get(0).split(",")[0])));
                                // A shop name already in the list is skipped, so its first
                                // position is kept.
                                addMapLto(mapLto);
                            }
                        }
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        if (viewContent == null)
        {
            viewContent = inflater.inflate(R.layout.fragment_home_a, container, false);
        }
        // A cached view may still sit in the old container; it is detached first because Android
        // throws when a view that has a parent is added again.
        ViewGroup parent = (ViewGroup) viewContent.getParent();
        if (parent != null)
        {
            parent.removeView(viewContent);
        }
        // Bound on every call so the view fields point into the cached view.
        ButterKnife.bind(this, viewContent);

        return viewContent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        if (!loaded)
        {
            showProgressDialog("拼命加载中......", true);
            // Each setup creates a fresh adapter, so any earlier list content is dropped.
            postAdapter = new PostAdapter(getActivity());
            // Nested scrolling is off so the list scrolls along with the surrounding ScrollView.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The view is kept, so the divider of an earlier setup is taken off first.
            recyclerView.removeItemDecoration(simpleDividerItemDecoration);
            simpleDividerItemDecoration = new SimpleDividerItemDecoration(getActivity());
            recyclerView.addItemDecoration(simpleDividerItemDecoration);
            recyclerView.setAdapter(postAdapter);
            scrollView.smoothScrollTo(0, 0);
            swipeRefreshLayout.setOnFreshOrMoreListener(new RisSwipeRefreshLayout.OnFreshOrMoreListener()
            {
                @Override
                public void OnFresh()
                {
                    // Both callbacks load the layout's current page for the current cat; advancing
                    // the page is left to RisSwipeRefreshLayout.
                    getArticle(cat, swipeRefreshLayout.getPage());
                }

                @Override
                public void OnMore()
                {
                    getArticle(cat, swipeRefreshLayout.getPage());
                }
            });
           getSlider();
            // The first load is always category 1, page 1, which matches the initial value of cat.
            getArticle(1, 1);
            AppUpdate.update(true, getActivity());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The banner turns every 1500 ms only while the fragment is resumed; onPause stops it.
        convenientBanner.startTurning(1500);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        convenientBanner.stopTurning();
    }


    /**
     * Builds one banner page: createView makes the ImageView, and UpdateUI binds a slide to it and
     * sets its click action.
     */
    public class LocalImageHolderView implements Holder<Slider>
    {
        private ImageView imageView;

        @Override
        public View createView(Context context)
        {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Slider data)
        {
            // The placeholder shows until the slide's image has loaded.
            Glide.with(getActivity()).load(data.getImage_url()).centerCrop().placeholder(R.mipmap.icon_image_empty).crossFade().into(imageView);
            // The listener is set on each UpdateUI call, so a reused page opens the slide it
            // currently shows.
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The page id is the text after the first '=' in getSl_url(); a link without
                    // one opens nothing.
                    String[] link = data.getSl_url().split("=");
                    if (link.length < 2)
                    {
                        return;
                    }
                    // For example, "p?id=42" splits into "p?id" and "42" and asks for page "42";
                    // "a=b=c" splits into three parts and uses "b".
                    RisHttp.createApi(MainApi.class).getAdDetail("get_page", link[1])
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<AdDto>()
                            {
                                @Override
                                public void onCompleted()
                                {

                                }

                                @Override
                                public void onError(Throwable e)
                                {
                                    ToastUtils.show(v.getContext(), "加载失败");
                                }

                                @Override
                                public void onNext(AdDto adDto)
                                {
                                    // A null reply or a null page opens nothing and shows no
                                    // toast.
                                    if (adDto != null && adDto.getPage() != null)
                                    {
                                        Posts post = adDto.getPage();
                                        DetailTransLto detailTransLto = new DetailTransLto();
                                        detailTransLto.setImage(post.getThumbnail());
                                        detailTransLto.setTitle(post.getTitle());
                                        detailTransLto.setContent(post.getContent());
                                        detailTransLto.setShare(post.getUrl());
                                        // The post date is formatted as "yyyy-MM-dd HH:mm:ss" in
                                        // the device's default time zone.
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        detailTransLto.setTag1(sdf.format(post.getDate()));
                                        // Only the first location and the first phone entry are
                                        // passed on; a missing list becomes the text "0".
                                        if (post.getCustom_fields().getLoca() != null)
                                        {
                                            detailTransLto.setMap(post.getCustom_fields().getLoca().get(0));
                                        }
                                        else
                                        {
                                            detailTransLto.setMap("0");
                                        }
                                        if (post.getCustom_fields().getTel() != null)
                                        {
                                            detailTransLto.setTel(post.getCustom_fields().getTel().get(0));
                                        }
                                        else
                                        {
                                            detailTransLto.setTel("0");
                                        }
                                        // The detail object is passed to DetailActivity as JSON
                                        // under the "key" extra, the same extra name goMap uses.
                                        getContext().startActivity(new Intent(getContext(), DetailActivity.class).putExtra("key", RisHttp.GsonInstance().toJson(detailTransLto)));
                                    }
                                }
                            });
                }
            });
        }
    }

    @OnClick(R.id.key)
    public void goSearch()
    {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

}
