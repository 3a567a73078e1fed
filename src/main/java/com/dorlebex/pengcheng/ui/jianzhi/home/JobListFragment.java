/*
 * Shows a pull-to-refresh, paged list of jobs from one of three fixed search URLs and opens a
 * detail screen for a tapped job. newInstance stores a tab position in the arguments, and initView
 * reads it back, wires the refresh layout and adapter, then starts an automatic refresh. A
 * pull-to-refresh fetches the position's first-page URL through GetJobUrlListTask and replaces the
 * list. A load-more fetches the nextUrl kept from the last response and appends to the list. Every
 * callback path ends in finishRefresh, which stops whichever animation the layout is running.
 */
package com.dorlebex.pengcheng.ui.jianzhi.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseFragment;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.job.GetJobUrlListTask;
import com.dorlebex.pengcheng.net.CommonCallBack;
import com.dorlebex.pengcheng.ui.JobListAdapter;
import com.dorlebex.pengcheng.ui.jianzhi.JobDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class JobListFragment extends BaseFragment {

    /**
     * Bundle key that newInstance writes and initView reads back.
     */
    private static final String KEY_position="key_position";
    private RecyclerView mRecyclerView;
    /**
     * Backing list given to the adapter when it is created; a refresh swaps it for the response's
     * list through setNewData.
     */
    private List<JobBean> mList=new ArrayList<>();
    SmartRefreshLayout mRefreshLayout;
    private JobListAdapter mAdapter;
    /**
     * Last response received, kept so getUrl can take its nextUrl for the next page; every
     * onSuccess overwrites it, including with null.
     */
    private JobListData mJobData;
    /**
     * Chooses the first-page URL in getUrl: 0 and 1 each pick their own URL, and any other value
     * picks jianzhi_chizhu.
     */
    private int mPosition;
    /**
     * The three first-page URLs share the path and most query values and differ only in the
     * workyear and welfare parameters.
     */
    public static String jianzhi_bsgh ="https://search.51job.com/list/020000%252C010000%252C030200%252C040000%252C080200,000000,0000,00,9,99,%2B,2,1.html?lang=c&postchannel=0000&workyear=99&cotype=99&degreefrom=99&jobterm=02&companysize=99&ord_field=0&dibiaoid=0&line=&welfare=";
    String jianzhi_xiaoyuan ="https://search.51job.com/list/020000%252C010000%252C030200%252C040000%252C080200,000000,0000,00,9,99,%2B,2,1.html?lang=c&postchannel=0000&workyear=01&cotype=99&degreefrom=99&jobterm=02&companysize=99&ord_field=0&dibiaoid=0&line=&welfare=";
    String jianzhi_chizhu="https://search.51job.com/list/020000%252C010000%252C030200%252C040000%252C080200,000000,0000,00,9,99,%2B,2,1.html?lang=c&postchannel=0000&workyear=99&cotype=99&degreefrom=99&jobterm=02&companysize=99&ord_field=0&dibiaoid=0&line=&welfare=18";

    /**
     * The position goes into the arguments Bundle rather than a field, so it is still there when
     * the framework recreates the fragment.
     */
    public static JobListFragment newInstance(int position){
        Bundle bundle=new Bundle();
        bundle.putInt(KEY_position,position);
        JobListFragment fragment=new JobListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    @Override
    protected void initView() {
        mRecyclerView=mRootView.findViewById(R.id.recyclerView);
        mRefreshLayout=mRootView.findViewById(R.id.refresh_layout);
        if(getArguments()!=null){
            // Without arguments mPosition stays 0, so the first URL is used.
            mPosition=getArguments().getInt(KEY_position,0);
        }
        // Listeners and the adapter must exist before autoRefresh, which fires onRefresh and so
        // requestData(false); setEmpty also needs mAdapter to be created first.
        initRefreshView();
        initAdapter();
        mRefreshLayout.autoRefresh();
        setEmpty();
    }

    private void setEmpty() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_layout_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    private void requestData(final boolean isLoadMore) {
        new GetJobUrlListTask(getActivity(), getUrl(isLoadMore), new CommonCallBack<JobListData>() {
            @Override
            public void onSuccess(JobListData jobListData) {
                mJobData=jobListData;
                // The branch follows the layout's state when the response arrives, where Loading
                // means a load-more, rather than the isLoadMore argument.
                if (isLoadMore()) {
                    // A null page during load-more means no further data: the adapter shows its
                    // end footer and load-more stays off until the next pull-to-refresh turns it
                    // back on.
                    if(jobListData==null){
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.setEnableLoadMore(false);
                        finishRefresh();
                        return;
                    }
                    // mList is the adapter's own data list, so addData already appends to it
                    mAdapter.addData(jobListData.jobList);
                } else {
                    // A null first page keeps the current list and only redraws it.
                    if(jobListData==null){
                        mAdapter.notifyDataSetChanged();
                        finishRefresh();
                        return;
                    }
                    mList=jobListData.jobList;
                    mAdapter.setNewData(mList);
                }
                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // An error leaves the list and mJobData unchanged and only stops the animation.
                finishRefresh();
            }
        }).execute();
    }

    /**
     * Example: mPosition 2 with isLoadMore false returns jianzhi_chizhu; with isLoadMore true
     * mPosition is ignored and the result is the stored response's nextUrl, or null when no
     * response is stored.
     */
    private String getUrl(boolean isLoadMore) {
        if(!isLoadMore){
            if(mPosition==0){
                return jianzhi_bsgh;
            }else if(mPosition==1){
                return jianzhi_xiaoyuan;
            }else {
                return jianzhi_chizhu;
            }
        }else {
            if(mJobData!=null){
                return mJobData.nextUrl;
            }else {
                return null;
            }
        }
    }

    private void initRefreshView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turns load-more back on after a null page switched it off in onSuccess.
                mRefreshLayout.setEnableLoadMore(true);
                requestData( false);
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
        mAdapter=new JobListAdapter(R.layout.item_list_jianzhi,mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which after a refresh is the
                // response list and after a load-more also holds the appended pages.
                JobDetailActivity.start(getActivity(),mAdapter.getData().get(position).jobURL);
            }
        });
    }
    /**
     * Reads the state so that only the running animation is stopped; in any other state, or before
     * the layout is bound, nothing happens.
     */
    private void finishRefresh(){
        if(mRefreshLayout!=null){
            if(mRefreshLayout.getState() == RefreshState.Refreshing){
                mRefreshLayout.finishRefresh();
            }else if(mRefreshLayout.getState()==RefreshState.Loading){
                mRefreshLayout.finishLoadMore();
            }
        }
    }
    /**
     * True only while the load-more footer is active; onSuccess uses it to choose between
     * appending and replacing.
     */
    private boolean isLoadMore() {
        return mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading;
    }
}
