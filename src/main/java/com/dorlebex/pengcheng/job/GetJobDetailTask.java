/*
 * Downloads and parses one job detail page in the background through RoboAsyncTask, then hands the
 * resulting JobInfoBean, or the exception raised, to an optional CommonCallBack.
 */
package com.dorlebex.pengcheng.job;

import android.content.Context;

import com.dorlebex.common_ui.net.asynctask.RoboAsyncTask;
import com.dorlebex.pengcheng.bean.JobInfoBean;
import com.dorlebex.pengcheng.net.CommonCallBack;

/**
 * @Description: 请求Job详情页的异步任务类
 */
public class GetJobDetailTask extends RoboAsyncTask<JobInfoBean> {

    private CommonCallBack<JobInfoBean> mCallBack;
    private String mUrl;

    public GetJobDetailTask(Context context, String url, CommonCallBack<JobInfoBean> callBack) {
        super(context);
        this.mUrl = url;
        this.mCallBack = callBack;
    }

    @Override
    public JobInfoBean call() throws Exception {
        // getJzmJobDetail returns null instead of throwing when the page cannot be downloaded, so
        // the callback may receive a null bean; a page whose layout does not match the parser
        // throws instead.
        return JobDataUtils.getJzmJobDetail(mUrl);
    }

    @Override
    protected void onSuccess(JobInfoBean jobInfo) throws Exception {
        super.onSuccess(jobInfo);
        // A null callback is allowed, and the result is then simply dropped.
        if (mCallBack != null) {
            mCallBack.onSuccess(jobInfo);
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
