// Stand-in for the hongyang FlowLayout library (no registry serves it): makes one view per tag
// and holds the preselected positions.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    final Set<Integer> preselected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Preselects these positions, also when the adapter is already set on a TagFlowLayout. */
    public void setSelectedList(int... positions) {
        preselected.clear();
        for (int position : positions) preselected.add(position);
        if (layout != null) layout.select(preselected);
    }

    int getCount() {
        return datas.size();
    }

    View makeView(FlowLayout parent, int position) {
        return getView(parent, position, datas.get(position));
    }
}
