/*
 * Validates form input. checkButtonState ties a button's enabled state to whether every given
 * EditText has text. checkMobile and checkPassword return a boolean and, on failure, write a
 * message into the caller's CheckException.
 */
package com.dorlebex.common_ui.utils.help;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

/**
 * 输入校验帮助类
 */
public class CheckHelper {

    /**
     * 所有输入框都有内容时按钮才可点击，立即设置一次并在每次文本变化时更新
     */
    public void checkButtonState(final Button button, final EditText... editTexts) {
        // One watcher is shared by all fields and re-checks every field after any change, because
        // the button depends on all of them together.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateButton(button, editTexts);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
        // Applied once right away, so the button starts in the right state before any typing.
        updateButton(button, editTexts);
    }

    private void updateButton(Button button, EditText... editTexts) {
        boolean enabled = true;
        // When no EditText is passed, the loop does not run and the button is enabled.
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                enabled = false;
                break;
            }
        }
        button.setEnabled(enabled);
    }

    /**
     * 校验手机号：1 开头的 11 位数字
     */
    public boolean checkMobile(String mobile, CheckException exception) {
        // matches() tests the whole string. Example: "12345678901" passes; a 10-digit string or
        // one starting with 2 fails, and so does null.
        if (mobile != null && mobile.matches("1\\d{10}")) {
            return true;
        }
        exception.setErrorMsg("请输入正确的手机号");
        return false;
    }

    /**
     * 校验密码：长度 6-16 位
     */
    public boolean checkPassword(String password, CheckException exception) {
        // Length counts UTF-16 chars, so 6 and 16 pass while 5 and 17 fail.
        if (password != null && password.length() >= 6 && password.length() <= 16) {
            return true;
        }
        exception.setErrorMsg("密码长度为6-16位");
        return false;
    }
}
