// Stand-in for the kongzue DialogV3 library (no registry serves it): tip dialog that replaces
// the wait dialog, shows a message and dismisses itself after 1.5 s.
package com.kongzue.dialog.v3;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.util.BaseDialog;

public class TipDialog extends BaseDialog {
    public enum TYPE { SUCCESS, ERROR }

    public static TipDialog show(AppCompatActivity activity, String message, TYPE type) {
        TipDialog d = new TipDialog();
        WaitDialog.replace(activity, d);
        LinearLayout box = column(activity);
        box.addView(text(activity, type == TYPE.SUCCESS ? "✓" : "✕", 30));
        box.addView(text(activity, message, 15));
        d.showDialog(activity, box, 0);
        new Handler(Looper.getMainLooper()).postDelayed(d::doDismiss, 1500);
        return d;
    }

    public TipDialog setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
        return this;
    }
}
