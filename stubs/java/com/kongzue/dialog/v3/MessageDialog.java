// Stand-in for the kongzue DialogV3 library (no registry serves it): message dialog with an OK
// button and an optional cancel button.
package com.kongzue.dialog.v3;

import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {
    private OnDialogButtonClickListener okListener, cancelListener;
    private LinearLayout buttons;

    public static MessageDialog show(AppCompatActivity activity, String title, String message, String okText, String cancelText) {
        MessageDialog d = new MessageDialog();
        LinearLayout box = column(activity);
        if (title != null && !title.isEmpty()) box.addView(text(activity, title, 18));
        box.addView(text(activity, message, 15));
        d.buttons = new LinearLayout(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        if (cancelText != null) d.buttons.addView(button(activity, cancelText, v -> d.click(d.cancelListener, v)), lp);
        d.buttons.addView(button(activity, okText, v -> d.click(d.okListener, v)), lp);
        box.addView(d.buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        d.showDialog(activity, box, 0);
        return d;
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        okListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        cancelListener = listener;
        return this;
    }

    public MessageDialog setButtonOrientation(int orientation) {
        buttons.setOrientation(orientation);
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }
}
