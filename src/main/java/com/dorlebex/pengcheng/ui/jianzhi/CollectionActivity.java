/*
 * Shows the current user's CollectionBean entries under a titled toolbar and starts
 * JobDetailActivity with an entry's job URL when its row is tapped. initView finds the toolbar,
 * list and refresh layout, sets up the toolbar and adapter, then runs GetCollectionTask, which
 * looks up the user name in shared preferences and asks GreenDaoManager for the list with the flag
 * true. A non-empty result replaces the adapter's data, while an empty result or an exception
 * attaches an empty view reading 暂无收藏信息. The adapter has to be built before the task runs, since
 * both outcomes use mAdapter.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dorlebex.common_ui.net.asynctask.RoboAsyncTask;
import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.CollectionBean;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends BaseActivity {
    private static final String KEY_IS_COLLECTION = "IS_COLLECTION";

    private RecyclerView mRecyclerView;
    /**
     * Gives the adapter an initial empty list; onSuccess repoints this field to the loaded list,
     * so the field and the adapter stay in step.
     */
    private List<CollectionBean> mList = new ArrayList<>();
    private BaseQuickAdapter<CollectionBean, BaseViewHolder> mAdapter;
    private Toolbar mCommonToolbar;
    private SmartRefreshLayout mRefreshLayout;


    /**
     * 跳转界面
     *
     * @param context
     */
    public static void start(Context context) {

        Intent starter = new Intent(context, CollectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initView() {
        mCommonToolbar = findViewById(R.id.common_toolbar);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        initToolBar();
        initAdapter();
        new GetCollectionTask(this).execute();
    }

    private void showEmpty() {

        // Inflated without a parent because the adapter, not a container, hosts this view and
        // shows it only while there are no rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_page_layout_empty,null);
        TextView tv_page_empty = view.findViewById(R.id.tv_page_empty);
        tv_page_empty.setText("暂无收藏信息");
        mAdapter.setEmptyView(view);

    }

    private void initAdapter() {
        // Refresh and load-more are both off; the list is filled once per initView and there is no
        // reload path.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each field goes through string concatenation, so numbers and other values become text;
        // for example, a visit count of 3 shows as 3人浏览.
        mAdapter = new BaseQuickAdapter<CollectionBean, BaseViewHolder>(R.layout.item_list_jianzhi, mList) {
            @Override
            protected void convert(BaseViewHolder helper, CollectionBean item) {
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
                CollectionBean collectionBean = mAdapter.getData().get(position);
                // The tapped row's job URL is handed to JobDetailActivity, with this activity as
                // the launching context.
                JobDetailActivity.start(CollectionActivity.this,collectionBean.getJobURL());
            }
        });
    }

    private void initToolBar() {
        mCommonToolbar.setTitle("我的收藏");
        // The toolbar's navigation icon closes this screen.
        mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_with_title;
    }


    /**
     * 获取收藏的列表
     */
    private class GetCollectionTask extends RoboAsyncTask<List<CollectionBean>> {

        protected GetCollectionTask(Context context) {
            super(context);
        }

        @Override
        public List<CollectionBean> call() throws Exception {
            String userName = SharedPreferencesUtils.getInstance().getUserName();
            // Passing true here, against false in ApplyListFragment, is the only difference in how
            // the two screens query their data.
            return GreenDaoManager.getInstance().getCollectionList(userName, true);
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
