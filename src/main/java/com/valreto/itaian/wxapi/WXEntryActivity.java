/*
 * Adds no behaviour; all handling comes from the inherited WXCallbackActivity.
 */
package com.valreto.itaian.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
