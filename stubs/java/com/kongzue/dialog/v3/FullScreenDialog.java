// Stand-in for the kongzue DialogV3 library (no registry serves it): full-screen dialog with a
// top bar (cancel, title, OK) above an inflated layout.
package com.kongzue.dialog.v3;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class FullScreenDialog extends BaseDialog {
    public interface OnBindView {
        void onBind(FullScreenDialog dialog, View rootView);
    }

    private Button okButton, cancelButton;
    private TextView title;
    private OnDialogButtonClickListener okListener;

    public static FullScreenDialog show(AppCompatActivity activity, int layoutId, OnBindView onBindView) {
        FullScreenDialog d = new FullScreenDialog();
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        d.cancelButton = button(activity, "取消", v -> d.doDismiss());
        d.title = text(activity, "", 17);
        d.okButton = button(activity, "确定", v -> d.click(d.okListener, v));
        bar.addView(d.cancelButton);
        bar.addView(d.title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(d.okButton);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.addView(bar);
        View content = LayoutInflater.from(activity).inflate(layoutId, box, false);
        box.addView(content);
        onBindView.onBind(d, content);
        d.showDialog(activity, box, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        return d;
    }

    public FullScreenDialog setOkButton(String text, OnDialogButtonClickListener listener) {
        okButton.setText(text);
        okListener = listener;
        return this;
    }

    public FullScreenDialog setCancelButton(String text) {
        cancelButton.setText(text);
        return this;
    }

    public FullScreenDialog setTitle(String text) {
        title.setText(text);
        return this;
    }
}
