/*
 * Login checks built on SharedPreferencesUtils. isLogin counts the user as logged in only when the
 * stored flag is set and both password and phone are non-empty, and it wipes the stored user info
 * otherwise. The Context overloads add a toast and open LoginActivity. isFullJianLi also opens
 * EditUserInfoActivity when no resume phone is stored.
 */
package com.dorlebex.pengcheng.utils;

import android.content.Context;
import android.text.TextUtils;

import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.ui.jianzhi.EditUserInfoActivity;

public class LoginUtils {

    //注销登出
    public static void loginOut(){
        SharedPreferencesUtils.getInstance().clearUserInfo();
    }
    public static boolean isLogin(){
        boolean isLogin=SharedPreferencesUtils.getInstance().isLogin()&&!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getPassword())
        &&!TextUtils.isEmpty(SharedPreferencesUtils.getInstance().getUserName());
        if(!isLogin){
            // A partial record, such as the flag set but an empty password, is cleared so that
            // later reads start from the defaults.
            SharedPreferencesUtils.getInstance().clearUserInfo();
            return false;
        }
        return true;
    }
    public static boolean isLogin(Context context){
        boolean isLogin=isLogin();
        if(!isLogin){
            ToastUtils.showLong("请先登录~");
            LoginActivity.start(context);
            return false;
        }
        return true;
    }
    public static boolean isFullJianLi(Context context){
        String jianLiPhone = SharedPreferencesUtils.getInstance().getJl_phone();
        if(!isLogin()){
            ToastUtils.showLong("请先登录~");
            LoginActivity.start(context);
            return false;
        }else if(StringUtils.isEmpty(jianLiPhone)){
            ToastUtils.showLong("请完善简历~");
            EditUserInfoActivity.start(context);
            return false;
        }
        return true;
    }

}
