/*
 * Message tab whose rows act as navigation: each click is routed by view id in onClick to another
 * screen, some only after a login check. The refresh layout is kept only for its over-scroll
 * bounce.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.view.View;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseFragment;
import com.dorlebex.pengcheng.ui.WebViewActivity;
import com.dorlebex.pengcheng.utils.LoginUtils;

/**
 * 消息界面
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout mRefreshLayout;
    String wenjuan_url = "https://www.wjx.cn/jq/86356205.aspx";
    String jianzhi_url = "https://www.wjx.cn/jq/86354394.aspx";

    @Override
    protected void initView() {
        initFindViewById();
        initRefreshView();
    }

    private void initFindViewById() {
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mRootView.findViewById(R.id.ll_message_00).setOnClickListener(this); //我的收藏
        mRootView.findViewById(R.id.ll_message_1).setOnClickListener(this); //系统消息
        mRootView.findViewById(R.id.ll_message_2).setOnClickListener(this); //我的积分
        mRootView.findViewById(R.id.ll_message_3).setOnClickListener(this); //帮助中心
        mRootView.findViewById(R.id.ll_message_4).setOnClickListener(this); //问卷调查

        mRootView.findViewById(R.id.ll_menu1).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_menu2).setOnClickListener(this);
        mRootView.findViewById(R.id.ll_menu3).setOnClickListener(this);
    }

    private void initRefreshView() {
        // Refresh and load-more are both off while over-scroll drag stays on, so the page can be
        // dragged and springs back but never starts a refresh or load-more.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onClick(View v) {
        // Entries wrapped in LoginUtils.isLogin(getActivity()) open only when that check returns
        // true; ll_menu1, the help row and the questionnaire row open without it.
        switch (v.getId()) {
            case R.id.ll_menu1:
                // The integer passed to SystemMessageActivity selects its mode: 0 here, 2 for
                // ll_menu2 and 1 for ll_message_1.
                SystemMessageActivity.start(getActivity(), 0);
                break;
            case R.id.ll_menu2:
                if (LoginUtils.isLogin(getActivity())) {
                    SystemMessageActivity.start(getActivity(), 2);
                }
                break;
            case R.id.ll_menu3:
                if (LoginUtils.isLogin(getActivity())) {
                    ApplyMainActivity.start(getActivity());
                }

                break;
            case R.id.ll_message_00:
                if (LoginUtils.isLogin(getActivity())) {
                    CollectionActivity.start(getActivity());
                }
                break;
            case R.id.ll_message_1:
                if (LoginUtils.isLogin(getActivity())) {
                    SystemMessageActivity.start(getActivity(), 1);
                }
                break;
            case R.id.ll_message_2:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(MyIntegralActivity.class);
                }
                break;
            case R.id.ll_message_3:
                startActivity(HelpActivity.class);
                break;
            // Opens the questionnaire page in WebViewActivity, with the second argument as its
            // title.
            case R.id.ll_message_4:
                //问卷调查
                WebViewActivity.start(getActivity(), "问卷调查", "https://wj.qq.com/s2/6848869/c557/");
                break;
        }
    }
}
