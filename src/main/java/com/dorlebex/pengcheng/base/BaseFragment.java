/*
 * Base for fragments: onCreateView inflates getLayoutId into mRootView, calls initView, and
 * returns the root. initView must find views through mRootView, because getView() is still null at
 * that point.
 */
package com.dorlebex.pengcheng.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment 基类：加载布局到 mRootView 后初始化界面
 */
public abstract class BaseFragment extends Fragment {

    protected View mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mRootView;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * 跳转到指定界面
     */
    protected void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }
}
