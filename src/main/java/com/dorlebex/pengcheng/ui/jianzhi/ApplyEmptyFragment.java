/*
 * Shows the shared empty-page layout with a fixed no-information message, for the pager tabs that
 * have no list of their own.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.os.Bundle;
import android.widget.TextView;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseFragment;

/**
 * 空页面
 */
public class ApplyEmptyFragment extends BaseFragment {


    

    /**
     * 获取Fragment
     */
    public static ApplyEmptyFragment newInstance() {
        Bundle args = new Bundle();

        ApplyEmptyFragment fragment = new ApplyEmptyFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {

        // Other screens inflate this same layout and set their own text, so each caller supplies
        // its message; here it is the generic one.
        TextView tv_page_empty = mRootView.findViewById(R.id.tv_page_empty);
        tv_page_empty.setText("暂无相关信息");
      
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_page_layout_empty;
    }

}
