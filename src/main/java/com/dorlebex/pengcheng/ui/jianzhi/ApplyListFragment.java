/*
 * Lists the current user's CollectionBean entries in a single list that cannot be refreshed, and
 * starts JobDetailActivity with an entry's job URL when its row is tapped. initView finds the
 * views, builds the adapter over mList, then starts GetCollectionTask, which reads the user name
 * from shared preferences and asks GreenDaoManager for the list with the flag false. A non-empty
 * result replaces the adapter's data, while an empty result or an exception attaches an empty view
 * with a message instead. The adapter is built before the task is started because both result
 * paths call into mAdapter.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlebex.common_ui.net.asynctask.RoboAsyncTask;
import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseFragment;
import com.dorlebex.pengcheng.bean.CollectionBean;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名列表
 */
public class ApplyListFragment extends BaseFragment {
    private static final String KEY_IS_COLLECTION = "IS_COLLECTION";

    private RecyclerView mRecyclerView;
    /**
     * Starts empty so the adapter has a list to bind to before any data arrives; onSuccess later
     * points it at the loaded list.
     */
    private List<CollectionBean> mList = new ArrayList<>();
    private BaseQuickAdapter<CollectionBean, BaseViewHolder> mAdapter;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * 获取Fragment
     */
    public static ApplyListFragment newInstance() {
        Bundle args = new Bundle();

        ApplyListFragment fragment = new ApplyListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        mRecyclerView = mRootView.findViewById(R.id.recyclerView);
        mRefreshLayout = mRootView.findViewById(R.id.refresh_layout);
        initAdapter();

        new GetCollectionTask(getActivity()).execute();
    }

    /**
     * Inflated with no parent and handed to the adapter, which shows it while it has no items.
     */
    private void showEmpty() {

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_page_layout_empty,null);
        TextView tv_page_empty = view.findViewById(R.id.tv_page_empty);
        tv_page_empty.setText("暂无报名信息");
        mAdapter.setEmptyView(view);

    }

    private void initAdapter() {
        // Both pull gestures are off because the list is loaded once in initView and nothing
        // reloads it.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<CollectionBean, BaseViewHolder>(R.layout.item_list_jianzhi, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionBean item) {
                // Concatenating with an empty string turns each value into text; a visit count of
                // 12 shows as 12人浏览.
                helper.setText(R.id.tv_title_day, item.getJobName())
                        .setText(R.id.tv_address_day, item.getAddress() + "")
                        .setText(R.id.tv_visible_num, item.getVisitedNum() + "人浏览")
                        .setText(R.id.tv_time_day, item.getDate() + "");

              
            }
        };
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data, which after onSuccess is the loaded list,
                // so the position matches the row that was tapped.
                CollectionBean collectionBean = mAdapter.getData().get(position);
                JobDetailActivity.start(getActivity(),collectionBean.getJobURL());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refresh_list;
    }


    /**
     * 获取报名的列表
     */
    private class GetCollectionTask extends RoboAsyncTask<List<CollectionBean>> {

        protected GetCollectionTask(Context context) {
            super(context);
        }

        @Override
        public List<CollectionBean> call() throws Exception {
            String userName = SharedPreferencesUtils.getInstance().getUserName();
            // Passes false as the second argument; CollectionActivity makes the same call with
            // true.
            return GreenDaoManager.getInstance().getCollectionList(userName, false);
        }

        @Override
        protected void onSuccess(List<CollectionBean> collectionBeans) throws Exception {
            super.onSuccess(collectionBeans);
            if (ListUtils.isNotEmpty(collectionBeans)) {
                mList = collectionBeans;
                mAdapter.setNewData(collectionBeans);

            } else {
                showEmpty();
            }
        }

        @Override
        protected void onException(Exception e) throws RuntimeException {
            super.onException(e);
            showEmpty();
        }
    }

}
