/*
 * Home page that lists jobs under a header holding a two-page banner and four menu shortcuts. On
 * creation it shows the job list cached in the database, then starts a refresh. A refresh fetches
 * the first page from the current city's URL through GetJobUrlListTask, and a load-more fetches
 * the nextUrl of the last result. The refresh layout's state at callback time decides whether a
 * page replaces the list or is appended, and finishRefresh ends whichever spinner is active. A
 * CityEvent posted on EventBus updates the title city and triggers a new refresh.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.base.BaseFragment;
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

/**
 * 新的首页，含轮播图
 */

public class NewHomeFragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private JobListAdapter mAdapter;
    /**
     * The same list object is handed to the adapter in initAdapter. It is later replaced by the
     * cached or fetched list and passed again through setNewData.
     */
    private List<JobBean> mList = new ArrayList<>();
    /**
     * The last page result, whose nextUrl drives the next load-more. It is overwritten even when a
     * result is null, which clears the next-page URL.
     */
    private JobListData mJobData;
    private TextView mCityTv;
    private BGABanner mBanner;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_home;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView, so onChangeCity only runs while the
        // views it touches exist.
        EventBus.getDefault().register(this);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_home);
        mRecyclerView = mRootView.findViewById(R.id.recyclerView_home);
        mRootView.findViewById(R.id.ll_search).setOnClickListener(this);
        mCityTv = mRootView.findViewById(R.id.title_city_tv);
        mCityTv.setOnClickListener(this);
        initRefreshView();
        initAdapter();
        // Title shows the current city name with 市 appended.
        mCityTv.setText(JobDataUtils.getCityBean().city + "市");
        // The cached list is shown first so the page is not blank during the refresh. If reading
        // it throws, the exception is swallowed and the list stays empty.
        try {
            mList = GreenDaoManager.getInstance().getJobList();
            mAdapter.setNewData(mList);
        } catch (Exception e) {

        }
        // Runs the OnRefreshListener, which requests the first page.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            case R.id.title_city_tv:
                showCityDialog();
                break;

            // These ids belong to the banner header, whose four menu items also use this listener.
            // Each one opens JobListActivity with index 0 to 3.
            case R.id.ll_menu1:
                JobListActivity.start(getActivity(), 0);
                break;
            case R.id.ll_menu2:
                JobListActivity.start(getActivity(), 1);
                break;
            case R.id.ll_menu3:
                JobListActivity.start(getActivity(), 2);
                break;
            case R.id.ll_menu4:
                JobListActivity.start(getActivity(), 3);
                break;
        }
    }

    private void showCityDialog() {
        // The city dialog needs a BaseActivity host. If the fragment is detached or hosted by
        // another activity type, the click is ignored.
        if (getMainActivity() == null) {
            return;
        }
        SelectCityUtils.showDialog(getMainActivity());
    }

    /**
     * 切换城市后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeCity(CityEvent event) {
        // Delivered on the main thread. It updates the title and reloads the first page through
        // autoRefresh.
        if (event != null) {
            mCityTv.setText(event.cityBean.city + "市");
            mRefreshLayout.autoRefresh();
        }
    }


    private BaseActivity getMainActivity() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }


    private void setEmpty() {
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_layout_empty, null);
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * 获取职位列表
     *
     * @param isLoadMore
     */
    private void requestData(final boolean isLoadMore) {
        // isLoadMore only chooses the URL. Inside the callback, the method isLoadMore() reads the
        // layout state to decide between appending and replacing.
        new GetJobUrlListTask(getActivity(), getUrl(isLoadMore), new CommonCallBack<JobListData>() {
            @Override
            public void onSuccess(JobListData data) {
                mJobData = data;

                if (isLoadMore()) {
                    // A null load-more result counts as the last page. The adapter shows its end
                    // state, and load-more stays off until the next refresh turns it back on.
                    if (data == null) {
                        mAdapter.loadMoreEnd();
                        mRefreshLayout.setEnableLoadMore(false);
                        finishRefresh();
                        return;
                    }
                    mAdapter.addData(data.jobList);
                } else {
                    // A null refresh result keeps the current list and only redraws it.
                    if (data == null) {
                        mAdapter.notifyDataSetChanged();
                        finishRefresh();
                        return;
                    }
                    // The first page replaces the whole list.
                    mList = data.jobList;
                    mAdapter.setNewData(mList);
                }

                finishRefresh();
            }

            @Override
            public void onError(Throwable e) {
                // On error the list is left unchanged and only the active spinner is stopped.
                finishRefresh();
            }
        }).execute();
    }

    /**
     * 得到获取数据的url
     *
     * @param isMore
     * @return
     */
    private String getUrl(boolean isMore) {

        // The first page always comes from the city URL. Later pages use nextUrl from the last
        // result, or null if no result has arrived yet. For example, after a page whose nextUrl is
        // U, the next load-more requests U.
        if (!isMore) {
            return JobDataUtils.getCityUrl();
        } else {
            if (mJobData != null) {
                return mJobData.nextUrl;
            } else {
                return null;
            }
        }
    }


    private void initRefreshView() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is re-enabled on every refresh because a null load-more result turns
                // it off.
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
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail page using the jobURL of the clicked job.
                JobDetailActivity.start(getActivity(), mAdapter.getData().get(position).jobURL);
            }
        });
        // Must run after mAdapter is created, because initHeadView adds the header to it.
        initHeadView();
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initHeadView() {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_top_banner, null, false);
        headView.findViewById(R.id.ll_menu1).setOnClickListener(this);
        headView.findViewById(R.id.ll_menu2).setOnClickListener(this);
        headView.findViewById(R.id.ll_menu3).setOnClickListener(this);
        headView.findViewById(R.id.ll_menu4).setOnClickListener(this);
        mBanner = headView.findViewById(R.id.banner);
        mAdapter.addHeaderView(headView);
        initBanner();
    }

    private void initBanner() {
        List<String> images = new ArrayList<>();
        // The two strings only set the page count to two. fillBannerItem ignores the model and
        // picks the image by position.
        images.add("sdf");
        images.add("ddd");
        // With two entries this always turns autoplay on.
        mBanner.setAutoPlayAble(images.size() > 0);
        mBanner.setData(images, null);
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                if (position == 0) {
                    itemView.setImageResource(R.mipmap.banner_02);
                } else if (position == 1) {
                    itemView.setImageResource(R.mipmap.banner_03);
                }
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Page 0 opens list index 4, and any other page opens index 5.
                if (position == 0) {
                    JobListActivity.start(getActivity(), 4);
                } else {
                    JobListActivity.start(getActivity(), 5);
                }
            }
        });
    }

    /**
     * Ends whichever operation the layout state shows as active. In any other state nothing
     * happens, so calling it twice is harmless.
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
        // True only while a load-more is running. The request callback uses this to append instead
        // of replace.
        return mRefreshLayout != null && mRefreshLayout.getState() == RefreshState.Loading;
    }
}
