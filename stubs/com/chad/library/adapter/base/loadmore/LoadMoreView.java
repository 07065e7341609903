/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's LoadMoreView (Maven Central serves only 3.x and
 * later): names the footer layout that a list shows while it loads more.
 */
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public abstract int getLayoutId();
}
