// Stand-in for the kongzue DialogV3 library (no registry serves it): base of the v3 dialogs.
// Each dialog is shown through a real android.app.Dialog built in code (no resources).
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;

public abstract class BaseDialog {
    protected Dialog dialog;
    protected OnDismissListener onDismissListener;

    /** theme 0 uses the activity's dialog theme. */
    protected void showDialog(Context context, View content, int theme) {
        dialog = new Dialog(context, theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        dialog.show();
    }

    public void doDismiss() {
        dialog.dismiss();
    }

    /** A button click: calls the listener, then dismisses unless it returned true. */
    protected void click(OnDialogButtonClickListener listener, View v) {
        if (listener == null || !listener.onClick(this, v)) doDismiss();
    }

    protected static LinearLayout column(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(context, 16);
        box.setPadding(pad, pad, pad, pad);
        return box;
    }

    protected static TextView text(Context context, String text, float sp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(sp);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(context, 6), 0, dp(context, 6));
        return tv;
    }

    protected static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        return button;
    }

    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
