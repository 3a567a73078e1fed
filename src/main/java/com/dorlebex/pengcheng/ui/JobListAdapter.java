/*
 * Binds each JobBean to one list row by chaining BaseViewHolder setters for the title, area, visit
 * count and date text.
 */
package com.dorlebex.pengcheng.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.bean.JobBean;

import java.util.List;

public class JobListAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {

    public JobListAdapter(int layoutResId, List<JobBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean item) {
        // Appending "" turns the non-string fields into text, and the visit count gets a 人浏览
        // suffix, so visitedNum 12 shows as "12人浏览".
        helper.setText(R.id.tv_title_day, item.jobName)
                .setText(R.id.tv_address_day, item.addressArea + "")
                .setText(R.id.tv_visible_num, item.visitedNum + "人浏览")
                .setText(R.id.tv_time_day, item.dateText+"");
    }
}
