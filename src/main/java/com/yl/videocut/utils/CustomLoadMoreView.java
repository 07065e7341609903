/*
 * Supplies the view_load_more layout as the footer a list shows while it loads more items.
 */
package com.yl.videocut.utils;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.yl.videocut.R;

/**
 * 列表底部加载更多
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }
}
