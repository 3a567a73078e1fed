// Stand-in for SmartRefreshLayout (no registry serves it): refresh layout states.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, Refreshing, Loading
}
