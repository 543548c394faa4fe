// Stand-in for the Umeng share SDK: the share targets offered.
package com.umeng.socialize.bean;

/**
 * Umeng's enum lists many more targets than these five.
 */
public enum SHARE_MEDIA {WEIXIN_CIRCLE, WEIXIN, SINA, QQ, QZONE}
