// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh) RefreshLayout: only what the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container, as handed to its listeners.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a refresh started by a pull or by {@link #autoRefresh()}. */
    RefreshLayout finishRefresh();

    /** Ends a load-more started by a pull up. */
    RefreshLayout finishLoadMore();

    /** Starts a refresh now (fires onRefresh) and returns true. */
    boolean autoRefresh();
}
