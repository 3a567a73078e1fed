/*
 * Shows a paged list of full-time job postings for the current city, with pull-to-refresh and
 * load-more. Cached jobs from GreenDaoManager appear first, then autoRefresh fetches the first
 * page through GetJobUrlListTask. Each response is kept in mJobData so that its nextUrl drives the
 * next load-more request. City changes arrive as EventBus events, which update the title and start
 * a fresh refresh. Registration in initView is paired with unregistration in onDestroyView.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.base.BaseFragment;
import com.dorlebex.pengcheng.bean.CityBean;
import com.dorlebex.pengcheng.bean.CityEvent;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.job.GetJobUrlListTask;
import com.dorlebex.pengcheng.job.JobDataUtils;
import com.dorlebex.pengcheng.net.CommonCallBack;
import com.dorlebex.pengcheng.ui.JobListAdapter;
import com.dorlebex.pengcheng.ui.SelectCityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TongChengFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private JobListAdapter mAdapter;
    private List<JobBean> mList = new ArrayList<>();

    /**
     * Last successful response, possibly null. Its nextUrl is the address of the next load-more
     * page.
     */
    private JobListData mJobData;
    private TextView mTitleTv;
    private TextView mLeftTitleTv;

    public static TongChengFragment newInstance() {
        Bundle args = new Bundle();
        TongChengFragment fragment = new TongChengFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.framents_article_list;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        mTitleTv = mRootView.findViewById(R.id.title_tv);
        mLeftTitleTv = mRootView.findViewById(R.id.title_left_tv);

        mTitleTv.setText("全职招聘");
        CityBean cityBean = JobDataUtils.getCityBean();
        mLeftTitleTv.setText(cityBean.city + "市");
        mLeftTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityDialog();
            }
        });
        initRefreshView();
        initAdapter();

        // Any failure reading cached jobs is ignored, leaving the list empty until the network
        // refresh returns.
        try {
            mList = GreenDaoManager.getInstance().getJobList();
            mAdapter.setNewData(mList);
        } catch (Exception e) {

        }
        // Triggers the onRefresh listener, so the first network page replaces the cached list.
        mRefreshLayout.autoRefresh();
        setEmpty();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void showCityDialog() {
        if (getMainActivity() == null) {
            return;
        }
        SelectCityUtils.showDialog(getMainActivity());
    }

    /**
     * Returns null when the fragment is detached or the host is not a BaseActivity. showCityDialog
     * then does nothing.
     */
    private BaseActivity getMainActivity() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }

    /**
     * Delivered on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCity(CityEvent event) {
        if (event != null) {
            mLeftTitleTv.setText(event.cityBean.city + "市");
            mRefreshLayout.autoRefresh();
        }
    }

    private void setEmpty() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_layout_empty, null);
        mAdapter.setEmptyView(view);
    }

    private void requestData(boolean isLoadMore) {
        new GetJobUrlListTask(getActivity(), getUrl(isLoadMore), new CommonCallBack<JobListData>() {
            @Override
            public void onSuccess(JobListData jobListData) {
                // Stored even when null, so a later load-more would get a null URL from getUrl.
                mJobData = jobListData;
                // Decides by the refresh layout's state when the response arrives, not by the
                // isLoadMore argument passed to requestData.
                if (isLoadMore()) {
                    // A null page while loading more marks the end. The adapter shows its end
                    // state, and load-more stays disabled until the next pull-to-refresh turns it
                    // back on.
                    if (jobListData == null) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.setEnableLoadMore(false);
                        finishRefresh();
                        return;
                    }
                    mAdapter.addData(jobListData.jobList);
                } else {
                    // A null first page keeps the current rows and only redraws them.
                    if (jobListData == null) {
                        mAdapter.notifyDataSetChanged();
                        finishRefresh();
                        return;
                    }
                    mList = jobListData.jobList;
                    mAdapter.setNewData(mList);
                }
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // Errors only stop the spinner. The rows on screen stay as they were.
                finishRefresh();
            }
        }).execute();
    }

    private String getUrl(boolean isLoadMore) {
        // First-page requests use the full-time URL. If building that URL throws, control falls
        // through to nextUrl, which is still null on the very first request.
        if (!isLoadMore) {
            try {
                return JobDataUtils.getQuanZhiUrl();
            } catch (Exception e) {

            }
        }
        if (mJobData != null) {
            return mJobData.nextUrl;
        }
        return null;
    }

    private void initRefreshView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more after an end-of-list response turned it off.
                mRefreshLayout.setEnableLoadMore(true);
                requestData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestData(true);
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new JobListAdapter(R.layout.item_list_jianzhi, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JobDetailActivity.start(getActivity(), mAdapter.getData().get(position).jobURL);
            }
        });
    }

    /**
     * Ends whichever of refresh or load-more is in progress. In any other state it does nothing.
     */
    private void finishRefresh() {
        if (mRefreshLayout != null) {
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            } else if (mRefreshLayout.getState() == RefreshState.Loading) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    private boolean isLoadMore() {
        if (mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading) {
            return true;
        }
        return false;
    }
}
