package com.valreto.itaian.ui.home;

import android.content.Context;

/**
 * The divider of the search list, indented past the row's image.
 */
public class SimpleDividerItemDecoration2 extends SimpleDividerItemDecoration {
    public SimpleDividerItemDecoration2(Context context) {
        // 16 dp, so 48 px at density 3.0.
        super(context, 16);
    }
}
