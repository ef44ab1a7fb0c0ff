package com.eltalin.xys.util.refreshtools;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * The header a refreshing list shows while it refreshes: a turning progress wheel.
 */
public class CustomGifHeader extends ProgressBar {

    public CustomGifHeader(Context context) {
        super(context);
    }
}
