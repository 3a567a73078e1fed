/*
 * Acts as a message carrier: CheckHelper's check methods write a user-facing text into it with
 * setErrorMsg instead of throwing it.
 */
package com.dorlebex.common_ui.utils.help;

/**
 * 校验失败时携带的错误信息
 */
public class CheckException extends Exception {

    private String errorMsg;

    public CheckException() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
