/*
 * Searches articles by keyword and lists the results. Pressing the keyboard's action key with
 * non-empty text shows a progress dialog, starts getSearch and hides the keyboard. Results replace
 * the list on the main thread. A count of 0 hides the list and shows the empty image. Tapping the
 * field's right-hand drawable clears both the text and the results.
 */
package com.valreto.itaian.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valreto.itaian.R;
import com.valreto.itaian.adapter.SearchAdapter;
import com.valreto.itaian.api.MainApi;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.itaian.dto.ArticleDto;
import com.valreto.itaian.ui.home.SimpleDividerItemDecoration2;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.util.ToastUtils;

import java.util.ArrayList;

import permissions.dispatcher.NeedsPermission;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.key)
    EditText key;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.empty)
    ImageView empty;

    SearchAdapter searchAdapter;

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        searchAdapter = new SearchAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration2(this));
        recyclerView.setAdapter(searchAdapter);


        // Treats a finger lift over the right compound drawable as a clear button.
        key.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Drawable drawable = key.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The drawable's area starts at width minus right padding minus drawable
                    // width. For example, with width 600, padding 20 and a drawable of 40, any x
                    // above 540 counts.
                    if (event.getX() > key.getWidth() - key.getPaddingRight()
                            - drawable.getIntrinsicWidth()) {
                        key.setText("");
                        searchAdapter.freshData(new ArrayList<>());
                    }
                }
                // Returning false lets the EditText handle the touch normally, so focus and the
                // cursor still work.
                return false;
            }
        });
        key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (key.getText() == null || key.getText().toString() == "" || key.getText().toString().equals("")) {
                    ToastUtils.show(SearchActivity.this, "请输入搜索信息");
                } else {
                    showProgressDialog("搜索中......", true);
                    getSearch(key.getText().toString());
                    closeKeyboard();
                }
                // Returning true consumes the action key, including when only the empty-text toast
                // is shown.
                return true;
            }
        });
    }

    /**
     * Runs the request on the io scheduler and delivers it to the main thread. Each result
     * replaces the previous list.
     */
    @NeedsPermission(android.Manifest.permission.INTERNET)
    public void getSearch(String key) {
        RisHttp.createApi(MainApi.class).getSearch("get_search_results", key).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<ArticleDto>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the dialog is dismissed, the last results are cleared and the
                        // user is told.
                        dismissProgressDialog();
                        searchAdapter.freshData(new ArrayList<>());
                        ToastUtils.show(SearchActivity.this, "搜索失败");
                    }

                    @Override
                    public void onNext(ArticleDto articleDto) {
                        // The list is refreshed before the visibility switch, so an empty result
                        // also clears the old rows.
                        searchAdapter.freshData(articleDto.getPosts());
                        if (articleDto.getCount() == 0) {
                            recyclerView.setVisibility(View.INVISIBLE);
                            empty.setVisibility(View.VISIBLE);

                        } else {
                            empty.setVisibility(View.INVISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }

                    }
                });
    }

    private void closeKeyboard() {
        // peekDecorView returns null when no decor view exists yet. The keyboard is hidden only
        // when there is a window token to hide it from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
}
