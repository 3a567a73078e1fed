/*
 * Shows one category of part-time job listings in a pull-to-refresh list, picked by an integer
 * position passed through start(). initView reads the position, titles the toolbar from it, wires
 * the refresh layout and adapter, and then calls autoRefresh so the first page loads at once. A
 * refresh fetches the category's first-page URL and replaces the list. A load-more fetches the
 * nextUrl kept from the last result in mJobData and appends to the list. Both go through
 * requestData, whose callback ends whichever animation is running.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.job.GetJobUrlListTask;
import com.dorlebex.pengcheng.job.JobDataUtils;
import com.dorlebex.pengcheng.net.CommonCallBack;
import com.dorlebex.pengcheng.ui.JobListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼职职位列表
 */
public class JobListActivity extends BaseActivity {

    private static final String KEY_position = "key_position";
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Initial backing list handed to the adapter; a refresh swaps it for the list returned with
     * the result.
     */
    private List<JobBean> mList = new ArrayList<>();
    private JobListAdapter mAdapter;
    private int mPosition; //0:周末兼职 1,日结专区 2:短期兼职 3:长期兼职 4：网络兼职 5:最新兼职
    private Toolbar mCommonToolbar;
    /**
     * Last result of any request, read by getUrl for its nextUrl when loading more; it is
     * overwritten even when the result is null.
     */
    private JobListData mJobData;

    /**
     * Position values 0 to 5 pick a category; any other value falls back to the weekend category
     * in both the title and the URL.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, JobListActivity.class);
        intent.putExtra(KEY_position, position);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        // Must run before initViewId, because the toolbar title is derived from mPosition.
        getIntentData();

        initViewId();

        initRefreshView();

        initAdapter();

        // Runs last so the listener and adapter are in place before the first request result
        // arrives.
        mRefreshLayout.autoRefresh();
    }

    private void getIntentData() {
        if (getIntent() != null) {
            mPosition = getIntent().getIntExtra(KEY_position, 0);
        }
    }

    private void initRefreshView() {
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) { //加载更多
                requestData(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) { //刷新
                // A load-more that got a null result switches load-more off, so each refresh turns
                // it back on.
                mRefreshLayout.setEnableLoadMore(true);
                requestData(false);
            }
        });
    }

    private void initAdapter() {
        //新建适配器，包装布局使用
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JobListAdapter(R.layout.item_list_jianzhi, mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // Reads the clicked job from the adapter's current data, which stays correct after
            // setNewData swaps the list.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转兼职详情
                JobDetailActivity.start(JobListActivity.this, mAdapter.getData().get(position).jobURL);
            }
        });
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        setEmpty();
    }

    private void setEmpty() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_page_layout_empty, null);
        // The adapter shows this view whenever its data list is empty.
        mAdapter.setEmptyView(view);
    }

    private void requestData(boolean isLoadMore) {
        new GetJobUrlListTask(JobListActivity.this, getUrl(isLoadMore), new CommonCallBack<JobListData>() {
            @Override
            public void onSuccess(JobListData data) {
                mJobData = data;
                // The branch follows the refresh layout's state when the result arrives, not the
                // isLoadMore argument: Loading means a load-more gesture is in progress.
                if (isLoadMore()) {
                    if (data == null) {
                        // A null page ends paging: the adapter is told no more data exists and
                        // load-more stays off until the next refresh.
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.setEnableLoadMore(false);
                        finishRefresh();
                        return;
                    }
                    //mList 与适配器共用同一个列表，addData 会同时更新 mList
                    mAdapter.addData(data.jobList);
                } else {
                    if (data == null) {
                        // On a null refresh result the current list is kept and only redrawn.
                        mAdapter.notifyDataSetChanged();
                        finishRefresh();
                        return;
                    }
                    // mList is pointed at the new list so it keeps matching the adapter's data for
                    // later addData calls.
                    mList = data.jobList;
                    mAdapter.setNewData(mList);
                }
                finishRefresh();
            }

            @Override
            public void onError(Throwable t) {
                // Errors only stop the animation and leave the list unchanged.
                finishRefresh();
            }
        }).execute();
    }

    private String getUrl(boolean isLoadMore) {
        // For a refresh the URL comes from mPosition, so position 3 gives the long-term URL; for a
        // load-more it is the last result's nextUrl, or null if no result is kept yet.
        String newUrl = JobDataUtils.getWeekUrl(); //默认周末兼职
        if (!isLoadMore) {
            if (mPosition == 0) {
                newUrl = JobDataUtils.getWeekUrl(); //周末兼职
            } else if (mPosition == 1) {
                newUrl = JobDataUtils.getDailyUrl(); //日结专区
            } else if (mPosition == 2) {
                newUrl = JobDataUtils.getShortUrl(); //短期兼职
            } else if (mPosition == 3) {
                newUrl = JobDataUtils.getLongUrl(); //长期兼职
            } else if (mPosition == 4) {
                newUrl = JobDataUtils.getOnLineUrl(); //网络兼职
            } else if (mPosition == 5) {
                newUrl = JobDataUtils.getNewUrl(); //最新兼职
            } else {
                newUrl = JobDataUtils.getWeekUrl(); //周末兼职
            }
        } else {
            if (mJobData == null) {
                return null;
            }
            return mJobData.nextUrl;
        }

        return newUrl;
    }

    private void initViewId() {
        mCommonToolbar = findViewById(R.id.common_toolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mCommonToolbar.setTitle(getTitleText());
        mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses the same position mapping as getUrl, so both must change together when a category is
     * added.
     */
    private String getTitleText() {
        String text = "周末兼职";
        if (mPosition == 0) {
            text = "周末兼职";
        } else if (mPosition == 1) {
            text = "日结专区";
        } else if (mPosition == 2) {
            text = "短期兼职";
        } else if (mPosition == 3) {
            text = "长期兼职";
        } else if (mPosition == 4) {
            text = "网络兼职";
        } else if (mPosition == 5) {
            text = "最新兼职";
        } else {
            text = "周末兼职";
        }
        return text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_list;
    }

    /**
     * Only the animation matching the current state is ended; in any other state nothing happens,
     * so a second call does nothing.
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
        return mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading;
    }
}
