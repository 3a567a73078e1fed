/*
 * Searches part-time job listings by keyword and shows the matches in a list. The hot keyword tags
 * in a flow layout and the search button both call searchKey. searchKey builds a URL for the saved
 * city and runs GetJobUrlListTask, and the callback replaces or clears mList and the adapter data.
 * A text watcher switches between the hot-tag panel and the result list, depending on whether the
 * search box holds non-blank text. initView finds the views before the flow layout and the adapter
 * use those fields.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlebex.common_ui.utils.LogUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.CityBean;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.job.GetJobUrlListTask;
import com.dorlebex.pengcheng.job.JobDataUtils;
import com.dorlebex.pengcheng.net.CommonCallBack;
import com.dorlebex.pengcheng.ui.JobListAdapter;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private EditText et_search;
    private TextView btn_search;

    private RecyclerView mRecyclerView;
    private JobListAdapter mAdapter;
    private TagFlowLayout mFlowLayout;

    /**
     * Fixed hot keywords. Tag positions index straight into this array, so the tags shown and the
     * keyword a click searches for come from the same source.
     */
    private String[] mHotArray = new String[]{"快递员", "安保", "礼仪", "销售", "派单", "家教", "实习", "临时工", "导购"};
    private LinearLayout mHotLl;

    /**
     * Backing list for the adapter. searchKey swaps it for the response list on success, so it may
     * not be the same object from one search to the next.
     */
    private List<JobBean> mList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        initFindViewById();
        initFlowLayout();
        initAdapter();
    }

    private void initFlowLayout() {
        mFlowLayout.setAdapter(new TagAdapter<String>(Arrays.asList(mHotArray)) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {

                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_city_choose,
                        mFlowLayout, false);
                tv.setText(t);
                return tv;
            }
        });

        //设置tag的点击事件
        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                String key = mHotArray[position];
                // Setting the text fires the text watcher, which hides the hot panel and shows the
                // result list before the search starts.
                et_search.setText(key);
                et_search.setSelection(key.length());
                if (StringUtils.isNotEmpty(key)) {
                    searchKey(key);
                }
                return false;
            }
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JobListAdapter(R.layout.item_list_jianzhi, mList);
        mRecyclerView.setAdapter(mAdapter);
        showEmpty();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's current data rather than mList, so the position matches
                // the rows on screen after setNewData.
                JobDetailActivity.start(SearchActivity.this, mAdapter.getData().get(position).jobURL);
            }
        });
        showEmpty();
    }

    private void initFindViewById() {
        iv_back = findViewById(R.id.iv_back);
        et_search = findViewById(R.id.et_search);
        btn_search = findViewById(R.id.btn_search);
        mRecyclerView = findViewById(R.id.search_rv);
        mFlowLayout = findViewById(R.id.id_flowlayout);
        mHotLl = findViewById(R.id.hot_ll);

        btn_search.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only input, such as "  ", counts as empty and brings back
                // the hot tags. Any other text shows the result list, even before a search has
                // run.
                if (StringUtils.isEmpty(s.toString().trim())) {
                    mRecyclerView.setVisibility(View.GONE);
                    mHotLl.setVisibility(View.VISIBLE);
                } else {
                    mHotLl.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // The trimmed text is both checked and sent, so typing " 销售 " searches for "销售".
                if (StringUtils.isEmpty(et_search.getText().toString().trim())) {
                    ToastUtils.show(this, "搜索内容不能为空哟~");
                } else {
                    searchKey(et_search.getText().toString().trim());
                }
                break;
        }
    }

    private void searchKey(String key) {
        new GetJobUrlListTask(this, getSearchUrl(key), new CommonCallBack<JobListData>() {
            @Override
            public void onSuccess(JobListData jobListData) {
                // A null result empties the shown list. A non-null result replaces it with the
                // returned jobList.
                if (jobListData == null) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    mList = jobListData.jobList;
                    mAdapter.setNewData(jobListData.jobList);
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error also clears the current results instead of keeping the previous search.
                mList.clear();
                mAdapter.notifyDataSetChanged();
            }
        }).execute();
    }

    private void showEmpty() {
        // Inflated with no parent. The adapter shows this view whenever its data is empty.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_page_layout_empty, null);
        mAdapter.setEmptyView(view);
    }

    private String getSearchUrl(String key) {
        // The saved city position indexes JobDataUtils.getCityList(). It must lie within that
        // list's bounds, or get throws IndexOutOfBoundsException.
        int cityPosition = SharedPreferencesUtils.getInstance().getCityPosition();
        List<CityBean> cityList = JobDataUtils.getCityList();
        CityBean cityBean = cityList.get(cityPosition);
        // The city code picks the site base URL. The fixed query path is appended next, and the
        // keyword goes in as given after k=.
        String url = JobDataUtils.getSiteUrl(cityBean.code) + "city/index?area=dbx&type=zbx&tab=0&p=1&k=" + key;
        LogUtils.e("搜索url：" + url);
        return url;
    }
}
