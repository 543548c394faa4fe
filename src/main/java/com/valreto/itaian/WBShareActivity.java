package com.valreto.itaian;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 第三方应用再新浪分享完成后跳转到此页面
 */
public class WBShareActivity extends WBShareCallBackActivity {
}
