/*
 * Collects free-text feedback without sending it anywhere. initView wires the toolbar back button,
 * a watcher that shows the typed length out of 250, and CheckHelper, which toggles the submit
 * button from the text box. Submitting shows a wait dialog and, after 1.5 seconds, a success tip
 * whose dismissal closes the screen.
 */
package com.dorlebex.pengcheng.ui;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dorlebex.common_ui.utils.help.CheckHelper;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

/**
 *  @Des: 意见反馈
 */


public class OpinionActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mTopbar;
    private EditText mEtFeedback;
    private TextView mTvTextNumber;
    private Button mSubmitButton;



    @Override
    public void initView() {
        mTopbar = findViewById(R.id.common_toolbar);
        mEtFeedback = findViewById(R.id.et_feedback);
        mTvTextNumber = findViewById(R.id.tv_text_number);
        mSubmitButton = findViewById(R.id.submit_button);
        mSubmitButton.setOnClickListener(this);

        mTopbar.setTitle("意见反馈");
        mTopbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters after each change, so 12 typed characters show "12/250". The
                // 250 is only displayed and is not enforced here.
                int length = s.toString().length();
                mTvTextNumber.setText(length+"/250");

            }
        });
        // 监听文本框内容的改变来实时改变提交按钮的可点击性
        new CheckHelper().checkButtonState(mSubmitButton, mEtFeedback);


    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_button:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        WaitDialog.show(this, "加载中...");
        // The delay is the whole submission: the feedback text is never read, and no data leaves
        // the activity.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // finish waits until the tip is dismissed, so the success message is seen before
                // the screen closes.
                TipDialog.show(OpinionActivity.this,"提交成功，感谢您的反馈！", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        finish();
                    }
                });
            }
        }, 1500);

    }

}
