// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which the Maven registry does not serve.
package com.scwang.smartrefresh.layout.api;

/** The refreshing layout handed to OnRefreshListener. */
public interface RefreshLayout {
}
