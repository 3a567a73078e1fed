// Stand-in for SmartRefreshLayout (no registry serves it): the layout type handed to listeners.
// The app calls nothing on it, so it declares nothing.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
