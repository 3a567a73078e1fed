/*
 * Loads one page of the job list in the background, stores its jobs through GreenDaoManager, and
 * reports the parsed JobListData or the error to an optional callback. nextPageURL names the page
 * to fetch. The returned JobListData carries the link to the following page, so a caller pages
 * through the list by starting a new task with that link.
 */
package com.dorlebex.pengcheng.job;

import android.content.Context;

import com.dorlebex.common_ui.net.asynctask.RoboAsyncTask;
import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.LogUtils;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.net.CommonCallBack;

/**
 * @Description: 请求Job列表的异步任务类
 */
public class GetJobUrlListTask extends RoboAsyncTask<JobListData> {

    private CommonCallBack<JobListData> mCallBack;
    private String nextPageURL;

    public GetJobUrlListTask(Context context, String nextPageURL, CommonCallBack<JobListData> callBack) {
        super(context);
        this.mCallBack = callBack;
        this.nextPageURL = nextPageURL;
    }

    @Override
    public JobListData call() throws Exception {
        LogUtils.logd("当前请求的url：" + nextPageURL);
        JobListData jzmJobList = JobDataUtils.getJZMJobList(nextPageURL);
        // The save runs on the worker thread before onSuccess, so the jobs are already stored when
        // the callback sees them; a null result (empty URL, failed download or a page with no
        // items) skips the save.
        if (jzmJobList != null && ListUtils.isNotEmpty(jzmJobList.jobList)) {
            GreenDaoManager.getInstance().saveJobList(jzmJobList.jobList);
        }
        return jzmJobList;
    }

    @Override
    protected void onSuccess(JobListData jobListData) throws Exception {
        super.onSuccess(jobListData);
        // The success log is written only when a callback is registered.
        if (mCallBack != null) {
            LogUtils.loge("请求工作列表成功：" + jobListData);
            mCallBack.onSuccess(jobListData);
        }
    }

    @Override
    protected void onException(Exception e) throws RuntimeException {
        super.onException(e);
        if (mCallBack != null) {
            mCallBack.onError(e);
        }
    }
}
