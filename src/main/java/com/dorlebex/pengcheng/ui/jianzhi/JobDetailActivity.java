/*
 * Shows one job posting fetched by its URL and lets the user bookmark it, apply for it or report
 * it. The URL arrives as an Intent extra written by start. initView then runs the setup in a fixed
 * order: read the extra, bind views, set up the toolbar, restore the bookmarked or applied state
 * from the local database, and request the details. A fetch that returns a job name fills the
 * views and keeps the bean in mJobBean, which saveCollectionBean later copies into the stored
 * record; an empty or failed fetch shows a dialog that closes the screen. Bookmarks and
 * applications are both saved as CollectionBean objects looked up by phone and job URL, and they
 * are told apart by which URL field is set.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dorlebex.common_ui.ImageLoaderUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.common_ui.widget.CircleImageView;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.CollectionBean;
import com.dorlebex.pengcheng.bean.JobInfoBean;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.job.GetJobDetailTask;
import com.dorlebex.pengcheng.net.CommonCallBack;
import com.dorlebex.pengcheng.utils.LoginUtils;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

/**
 * 功能：兼职博报名详情
 */
public class JobDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the job URL; start writes it and getIntentData reads it back.
     */
    private static final String KEY_URL="KEY_URL";
    private TextView mCompanyAddress;
    private Toolbar mCommonToolbar;
    private TextView mJobName,mJobPeopleNum,mWorkPlace,mWorkType,mWorkTime,mPriceType,mJobCompanyInfo,
            mTvApplyJob,mCollectionTv;
    private TextView mJobType,mPublishTime,mJobDes,mCompanyName,mJobPrice;
    private TextView mJobDetail;
    private LinearLayout mLlCollection;
    /**
     * Set only after a fetch returns a non-empty job name and null until then.
     */
    private JobInfoBean mJobBean;
    private ImageView mCollectionIv;

    /**
     * Used both to fetch the details and to identify bookmark and application records; stays null
     * if the extra was absent.
     */
    private String mJobUrl;
    private CircleImageView mCompanyImg;

    /**
     * Launching through this method is what puts the URL into the Intent for getIntentData.
     */
    public static void start(Context context,String url){
        Intent intent=new Intent(context,JobDetailActivity.class);
        intent.putExtra(KEY_URL,url);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    protected void initView() {
        // The style is a static setting, so it applies to every dialog shown after this line,
        // including those on other screens.
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        // getIntentData must run first because initApplyView and requestData read mJobUrl, and
        // views must be bound before initToolBar and initApplyView touch them.
        getIntentData();
        initFindViewById();
        initToolBar();
        initApplyView();
        requestData();
    }

    private void initApplyView() {
        // Anonymous users keep the default labels, since the lookups need the stored user name as
        // phone.
        if(!LoginUtils.isLogin()){
            return;
        }
        String phone=SharedPreferencesUtils.getInstance().getUserName();
        //判断是否已经收藏该职博
        boolean isCollection=GreenDaoManager.getInstance().isCollectionUrl(phone,mJobUrl,true);
        //判断是否已经报名该职博
        boolean isApply=GreenDaoManager.getInstance().isCollectionUrl(phone,mJobUrl,false);
        // The third argument to isCollectionUrl picks the record kind: true checks bookmarks and
        // false checks applications.
        if(isApply){
            mTvApplyJob.setText("已报名");
            // Only the label and background change; the click listener set in initFindViewById
            // stays attached.
            mTvApplyJob.setBackgroundColor(getResources().getColor(R.color.gray_8f));
        }

        if(isCollection){
            mCollectionIv.setImageResource(R.mipmap.icon_collection_ed);
            mCollectionTv.setText("已收藏");
        }

    }

    private void getIntentData() {
        if(getIntent()!=null){
            mJobUrl=getIntent().getStringExtra(KEY_URL);
        }
    }

    /**
     * The task is started with execute and reports back through the callback, which either fills
     * the views or shows the closing dialog.
     */
    private void requestData() {
        new GetJobDetailTask(this, mJobUrl, new CommonCallBack<JobInfoBean>() {
            @Override
            public void onSuccess(JobInfoBean jobInfo) {
                // A result with no job name counts as missing, so a non-null bean whose jobName is
                // empty still gets the dialog rather than a blank page.
                if(jobInfo==null||!StringUtils.isNotEmpty(jobInfo.jobName)){
                    showEmptyDialog();
                }else{
                    mJobBean=jobInfo;
                    initData(jobInfo);
                }
            }

            @Override
            public void onError(Throwable e) {
                showEmptyDialog();
            }
        }).execute();
    }
    private void showEmptyDialog() {
        // There is no cancel button and the dialog is not cancelable, so the only way out is OK,
        // which finishes the activity.
        MessageDialog.show(this, "提示", "该职位已取消招聘，请继续关注其他相关职位", "确定", null).setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                finish();
                return false;
            }
        }).setButtonOrientation(LinearLayout.HORIZONTAL).setCancelable(false);
    }
    private void initData(JobInfoBean jobInfo) {
        // Prefixing "" turns a null field into the text "null" instead of passing null to setText.
        mJobName.setText( "" + jobInfo.jobName);
        mJobPrice.setText( "" + jobInfo.jobPrice);
        mJobType.setText(jobInfo.jobType);

        mPublishTime.setText(jobInfo.jobPublish);
        // Each label prefix is concatenated with the raw field, so a null peopleNum shows as the
        // prefix followed by "null".
        mJobPeopleNum.setText("招聘人数："+jobInfo.peopleNum);
        mWorkPlace.setText("上班地点："+jobInfo.workAddress);
        mWorkType.setText("工作种类："+ jobInfo.workType);
        mWorkTime.setText("工作时间："+ jobInfo.workTime);
        mPriceType.setText("结算方式："+jobInfo.priceType);

        mJobDetail.setText(jobInfo.jobDetail);

        // icon_company_info is passed for both fallback images when the logo URL cannot be shown.
        ImageLoaderUtils.display(this,mCompanyImg,jobInfo.companyImg,R.mipmap.icon_company_info,R.mipmap.icon_company_info);
        mCompanyName.setText("" + jobInfo.companyName);
        //显示地址
        mCompanyAddress.setText(jobInfo.companyAddress);
        //公司简介
        mJobCompanyInfo.setText(""+jobInfo.companyDes);
    }

    private void initToolBar() {
        mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        mCommonToolbar.setTitle("职位详情");
    }

    private void initFindViewById() {
        mCommonToolbar = findViewById(R.id.common_toolbar);
        mJobName = findViewById(R.id.job_name);
        mJobPrice = findViewById(R.id.job_price);
        mJobType = findViewById(R.id.job_type);
        mPublishTime = findViewById(R.id.job_publish_time);
        mJobDes = findViewById(R.id.job_des);
        mJobPeopleNum = findViewById(R.id.job_people_num);
        mWorkPlace = findViewById(R.id.job_work_place);
        mWorkType = findViewById(R.id.job_work_type);
        mWorkTime = findViewById(R.id.job_work_time);
        mPriceType = findViewById(R.id.job_price_type);
        mJobDetail = findViewById(R.id.job_detail);
        mCompanyAddress=findViewById(R.id.job_company_address);
        mJobCompanyInfo=findViewById(R.id.job_company_info);
        mLlCollection=findViewById(R.id.ll_collection);
        mCollectionIv=findViewById(R.id.collection_iv);
        mCollectionTv=findViewById(R.id.collection_tv);
        // Taps on the bookmark row, the apply button and the report text all go to onClick below.
        mLlCollection.setOnClickListener(this);
        mTvApplyJob=findViewById(R.id.tv_apply_job);
        mTvApplyJob.setOnClickListener(this);
        findViewById(R.id.tv_jubao).setOnClickListener(this);
        mCompanyName = findViewById(R.id.job_company_name);
        mCompanyImg = findViewById(R.id.iv_company_img);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_collection:
                // The save, toast and icon change happen only when isLogin(this) returns true, and
                // they run again on every tap, even when the item already shows as bookmarked.
                if(LoginUtils.isLogin(this)) {
                    saveCollectionBean(true);
                    ToastUtils.showCenter("收藏成功");
                    mCollectionIv.setImageResource(R.mipmap.icon_collection_ed);
                    mCollectionTv.setText("已收藏");
                }
                break;
            case R.id.tv_apply_job:
                // Applying is gated by isFullJianLi rather than by isLogin alone.
                if(LoginUtils.isFullJianLi(this)) {
                    showApplyDialog();
                }
                break;
            case R.id.tv_jubao:
                showJuBao();
                break;
        }
    }

    private void showJuBao() {
        MessageDialog.show(this, "", "确定举报当前职位吗？", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // OK starts the wait and confirmation sequence; Cancel only returns false and adds
                // no other action.
                showJuBaoLoading();
                return false;
            }
        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                return false;
            }
        }).setButtonOrientation(LinearLayout.HORIZONTAL);
    }

    private void showJuBaoLoading() {
        WaitDialog.show(this, "加载中...");
        // new Handler() binds to the calling thread's looper, here the main thread, so the tip
        // replaces the wait dialog on the UI thread after 1000 ms; the dismiss listener does
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TipDialog.show(JobDetailActivity.this, "您的举报已接收，我们将进行核实，感谢您的支持！", TipDialog.TYPE.SUCCESS)
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                            }
                        });
            }
        }, 1000);
    }
    /**
     * isCollection true fills collection_job_url and false fills apply_job_url, which is how
     * initApplyView's lookups tell the two kinds apart.
     */
    private void saveCollectionBean(boolean isCollection) {
        String phone=SharedPreferencesUtils.getInstance().getUserName();
        CollectionBean bean=new CollectionBean();
        if(isCollection){
            bean.setCollection_job_url(mJobUrl);
        }else {
            bean.setApply_job_url(mJobUrl);
        }
        bean.setPhone(phone);
        // Detail fields are copied only when the fetch has succeeded; tapping bookmark before that
        // saves a record with just the phone and the URL field.
        if(mJobBean!=null) {
            bean.setAddress(mJobBean.workAddress);
            bean.setCompany(mJobBean.company);
            bean.setJobName(mJobBean.jobName);
            bean.setJobURL(mJobUrl);
            //薪资
            bean.setSalary(mJobBean.jobPrice);
            //发布时间
            bean.setDate(mJobBean.jobPublish);
        }
        // Persists the record through the shared GreenDaoManager instance.
        GreenDaoManager.getInstance().saveCollection(bean);
    }
    private void showApplyDialog() {
        MessageDialog.show(this, "", "确定申请该职位？\n申请后工作人员会联系您", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                // The application is saved locally, then the toast shows and the screen closes.
                saveCollectionBean(false);
                ToastUtils.showCenter("报名成功");
                finish();
                return false;
            }
        }).setOnCancelButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onClick(BaseDialog baseDialog, View v) {
                return false;
            }
        }).setButtonOrientation(LinearLayout.HORIZONTAL);
    }
}
