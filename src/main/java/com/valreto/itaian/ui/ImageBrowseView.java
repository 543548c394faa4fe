/*
 * Contract between an image-browse screen and its caller: show a URL list from a start index, and
 * provide the context and the incoming intent.
 */
package com.valreto.itaian.ui;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ImageBrowseView {
    /**
     * 显示图片
     */
    void setImageBrowse(List<String> imageUrlList, int indexSelect);

    /**
     * 获取上下文
     */
    Context getMyContext();

    /**
     * 获取传过来的数据
     */
    Intent getDataIntent();
}
