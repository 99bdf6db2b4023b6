package com.ixsazo.iot.ch.view.widget.xlistview;

/**
 * Callbacks of XListView: a pull-down refresh and a request for the next page.
 */
public interface IXListViewListener {

    void onRefresh();

    void onLoadMore();
}
