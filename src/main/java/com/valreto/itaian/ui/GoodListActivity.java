/*
 * Shows a two-column grid of goods for the shop id passed as the int "key" extra, one page at a
 * time. RisSwipeRefreshLayout holds the current page number. Its pull-to-refresh and load-more
 * callbacks both call getGoods with that page, and onCreate first requests page 1. Results arrive
 * on the main thread. Page 1 replaces the grid and later pages are appended.
 */
package com.valreto.itaian.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valreto.itaian.R;
import com.valreto.itaian.adapter.GoodsAdapter;
import com.valreto.itaian.api.MainApi;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.itaian.dto.GoodsDto;
import com.valreto.itaian.ui.home.SpaceItemDecoration;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.ui.RisSwipeRefreshLayout;
import com.valreto.risenbsylib.util.ToastUtils;

import permissions.dispatcher.NeedsPermission;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodListActivity extends BaseActivity {
    GoodsAdapter goodsAdapter;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    RisSwipeRefreshLayout swipeRefreshLayout;
    /**
     * The spacing value 5 is handed straight to SpaceItemDecoration.
     */
    SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(5);

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Fetches one page on the io scheduler and handles the result on the main thread.
     */
    @NeedsPermission(android.Manifest.permission.INTERNET)
    public void getGoods(String shopId, int page) {
        RisHttp.createApi(MainApi.class).
                getGoods("get_products", shopId, page).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<GoodsDto>() {
                    @Override
                    public void onCompleted() {
                        // Completion and failure both clear the dialog and the refresh and
                        // load-more states.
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
                        // Reuses the completion cleanup so failure clears the same dialog and
                        // loading states.
                        onCompleted();
                        ToastUtils.show(GoodListActivity.this, "加载失败");
                    }

                    @Override
                    public void onNext(GoodsDto goodsDto) {
                        // A first page replaces the list, so a refresh drops pages loaded earlier.
                        if (page == 1) {
                            goodsAdapter.freshData(goodsDto.getPosts());
                        } else {
                            goodsAdapter.addAll(goodsDto.getPosts());
                            // An appended page that reports a count of 0 shows a "no more" toast.
                            // The empty list is still appended.
                            if (goodsDto.getCount() == 0) {
                                ToastUtils.show(GoodListActivity.this, "没有更多了");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        // The progress dialog is dismissed by the first request's completion or error.
        showProgressDialog("拼命加载中......", true);
        // A missing extra gives shop id 0. It is sent as a string, for example "12".
        final int key = getIntent().getIntExtra("key", 0);
        goodsAdapter = new GoodsAdapter(this);
        // Removing the decoration before adding it keeps the spacing from being applied twice to
        // the same RecyclerView.
        recyclerView.removeItemDecoration(spaceItemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(spaceItemDecoration);
        recyclerView.setAdapter(goodsAdapter);
        swipeRefreshLayout.setOnFreshOrMoreListener(new RisSwipeRefreshLayout.OnFreshOrMoreListener() {
            @Override
            public void OnFresh() {
                getGoods(key + "", swipeRefreshLayout.getPage());
            }

            @Override
            public void OnMore() {
                getGoods(key + "", swipeRefreshLayout.getPage());
            }
        });
        getGoods(key + "", 1);
    }
}
