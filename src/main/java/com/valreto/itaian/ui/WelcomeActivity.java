/*
 * Shows a launch splash. On first launch (the "guided" preference is false) it forwards to
 * WelcomeGuideActivity; otherwise it goes full screen and asks the server for an ad slider. If the
 * reply has at least one slide, the first image is shown and a background Time runnable counts
 * down, posting once per second to the main-thread TimeHandler, which updates the label and opens
 * MainActivity on the final 0 message. An empty reply or a failed request opens MainActivity after
 * a fixed delay instead. isStop is shared by the skip click, onDestroy and the counting thread to
 * end the countdown early.
 */
package com.valreto.itaian.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valreto.itaian.R;
import com.valreto.itaian.api.MainApi;
import com.valreto.itaian.base.BaseActivity;
import com.valreto.itaian.dto.Slider;
import com.valreto.itaian.dto.SliderDto;
import com.valreto.risenbsylib.network.RisHttp;
import com.valreto.risenbsylib.util.PreferencesUtils;

import permissions.dispatcher.NeedsPermission;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends BaseActivity
{
    /**
     * Made visible only when the slider reply holds at least one slide.
     */
    @BindView(R.id.adImage)
    ImageView adImage;

    /**
     * Made visible once the ad image has loaded; a click on it sets isStop and so skips the
     * countdown.
     */
    @BindView(R.id.time)
    TextView time;

    FrameLayout main;

    /**
     * Set on the main thread by the skip click and by onDestroy, and read by the counting thread
     * at the start of each pass of its loop.
     */
    boolean isStop;

    /**
     * Kept so onDestroy can cancel the ad request if the splash closes before the reply arrives.
     */
    Subscription subscription;

    class TimeHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Message what 0 means the countdown ended or was skipped; any other value is the
            // seconds left to show on the skip label. A closed splash shows and opens nothing.
            if (isFinishing())
            {
                return;
            }
            if (msg.what == 0)
            {
                // Finishing right after the start keeps the splash off the back stack.
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
            else
            {
                // For example, a message with what 3 shows the label text followed by 3.
                time.setText("跳过" + msg.what);
            }
        }
    }

    /**
     * Created with the activity on the main thread, so its messages and posted runnables run there
     * and may touch views.
     */
    TimeHandler timeHandler = new TimeHandler();

    /**
     * Runs on a background thread and posts one message per second to timeHandler, so the TextView
     * is only touched on the main thread.
     */
    class Time implements Runnable
    {
        /**
         * Trace: messages 4, 3, 2 and 1 are sent one second apart, then sec reaches 0 and the
         * final 0 follows, about four seconds after the start.
         */
        int sec = 4;

        @Override
        public void run()
        {
            // isStop is checked only between sleeps, so a skip can take up to one second to end
            // the loop.
            while (!isStop && sec > 0)
            {
                timeHandler.sendEmptyMessage(sec);
                sec--;
                try
                {
                    Thread.sleep(1000);
                }
                catch (InterruptedException e)
                {
                    // An interrupt only cuts the current sleep short; the loop keeps counting.
                    e.printStackTrace();
                }
            }
            // Sent whether the loop ran out or was skipped, so MainActivity is started once the
            // loop exits, unless the splash was closed meanwhile.
            timeHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read only here; nothing in this activity sets it.
        boolean guided = PreferencesUtils.getBoolean(this, "guided", false);
        if (!guided)
        {
            Intent intent = new Intent(this, WelcomeGuideActivity.class);
            startActivity(intent);
            // The splash finishes without a layout, so a first launch goes straight to the guide.
            finish();
        }
        else
        {
            setContentView(R.layout.activity_welcome);
            ButterKnife.bind(this);
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            if (getSupportActionBar() != null)
            {
                getSupportActionBar().hide();
            }
            // The ad request is made only in the guided branch, after the views are bound.
            getSlider();
        }
    }


    @NeedsPermission({Manifest.permission.INTERNET})
    public void getSlider()
    {
        // The request runs on an io thread and its result is delivered on the main thread, because
        // every callback touches views or starts activities.
        subscription = RisHttp.createApi(MainApi.class).getAd("slider", 2)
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
                        // Posted through timeHandler, so onDestroy's removeCallbacksAndMessages
                        // also cancels this delayed launch.
                        timeHandler.postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                finish();
                            }

                        }, 1000);
                    }

                    @Override
                    public void onNext(SliderDto sliderDto)
                    {
                        // A null reply, a null list and an empty list all take the no-ad path
                        // below.
                        if (sliderDto != null && sliderDto.getSlider() != null && sliderDto.getSlider().size() > 0)
                        {
                            adImage.setVisibility(View.VISIBLE);
                            time.setOnClickListener(new View.OnClickListener()
                            {
                                @Override
                                public void onClick(View v)
                                {
                                    isStop = true;
                                }
                            });
                            // Only the first slide's image is shown.
                            Glide.with(WelcomeActivity.this).load(sliderDto.getSlider().get(0).getImage_url()).crossFade().listener(new RequestListener<String, GlideDrawable>()
                            {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
                                {
                                    // Returning false leaves failure handling to Glide; the label
                                    // stays hidden, but the countdown runs anyway.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                                {
                                    time.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).into(adImage);
                            // The countdown starts at once rather than after the image loads, so a
                            // slow or failed image still ends in MainActivity.
                            new Thread(new Time()).start();
                        }
                        else
                        {
                            // With no slide, MainActivity opens after 1.5 seconds; through
                            // timeHandler, so onDestroy can still cancel it.
                            timeHandler.postDelayed(new Runnable()
                            {
                                public void run()
                                {
                                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                                    finish();
                                }

                            }, 1500);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Closing the splash ends the countdown and drops the ad reply and the launch still to come.
        isStop = true;
        // A null token removes every pending message and runnable, including the delayed launches
        // and the final 0 message.
        timeHandler.removeCallbacksAndMessages(null);
        if (subscription != null)
        {
            subscription.unsubscribe();
        }
    }
}
