/*
 * Receives a list of image URLs and a start index through the intent that startActivity builds,
 * and shows one full-screen ImageView per URL in a ViewPager. onCreate reads both extras back
 * through getDataIntent and passes them to setImageBrowse. That method installs an adapter which
 * creates each page when the pager asks for it, loads the image with Glide, and removes the page
 * when the pager discards it. Pages use the activity itself as their context.
 */
package com.valreto.itaian.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valreto.itaian.R;
import com.valreto.itaian.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a post's images, opening at the tapped one.
 */
public class ShowImageActivity extends BaseActivity implements ImageBrowseView {
    ViewPager viewPager;

    /**
     * These extra names must match the ones onCreate reads, "images" and "index".
     */
    public static void startActivity(Context context, ArrayList<String> images, int index) {
        context.startActivity(new Intent(context, ShowImageActivity.class)
                .putStringArrayListExtra("images", images)
                .putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        setImageBrowse(getDataIntent().getStringArrayListExtra("images"), getDataIntent().getIntExtra("index", 0));
    }

    @Override
    public void setImageBrowse(final List<String> imageUrlList, int indexSelect) {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The adapter keeps the list passed in rather than a copy, and reads its size each
                // time the pager asks.
                return imageUrlList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key object of each page is its ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(getMyContext());
                Glide.with(getMyContext()).load(imageUrlList.get(position))
                        .fitCenter().placeholder(R.mipmap.icon_image_empty).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This is set after the adapter so the index refers to its pages; with 2 images and index
        // 1, the pager opens on the second image.
        viewPager.setCurrentItem(indexSelect);
    }

    @Override
    public Context getMyContext() {
        return this;
    }

    @Override
    public Intent getDataIntent() {
        return getIntent();
    }
}
