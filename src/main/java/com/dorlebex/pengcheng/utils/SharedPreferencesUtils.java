/*
 * Lazily created singleton that wraps two private SharedPreferences files. "UserInfo" holds the
 * logged-in user's profile, login flag and resume phone. "ConstantValue" holds the first-launch
 * and city settings, which survive logout. Each accessor reopens its file into the shared sp
 * field, then reads with a fixed default or writes through apply, so writes reach disk
 * asynchronously but later reads in the process already see them. saveLoginUserInfo writes the
 * whole profile, updateUserInfo and the single setters change parts of it, and clearUserInfo
 * empties UserInfo.
 */
package com.dorlebex.pengcheng.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.pengcheng.AppApplication;
import com.dorlebex.pengcheng.bean.dao.UserData;

/**
 * 管理本地SharedPreferences的类
 */
public class SharedPreferencesUtils {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private volatile static SharedPreferencesUtils spu;
    /**
     * Context used to open both preference files.
     */
    private Context context;
    /**
     * Last opened file; every method reassigns it before use, so its value carries nothing between
     * calls.
     */
    private SharedPreferences sp;

    private static String CONSTANT_VALUE = "ConstantValue";
    private static String USER_DATA ="UserInfo";

    private SharedPreferencesUtils(Context context){
        this.context=context;
    }
    public static SharedPreferencesUtils getInstance(){
        if(spu==null){
            synchronized (SharedPreferencesUtils.class){
                if(spu==null){
                    spu=new SharedPreferencesUtils(AppApplication.getContext());
                }
            }
        }
        return spu;
    }
    /**
     * Writes all six profile fields plus isLogin=true; a null field value removes its key, since
     * putString with null acts as remove. A null data clears the whole file instead.
     */
    public void saveLoginUserInfo(UserData data){
        if(data==null){
            clearUserInfo();
            return;
        }
        sp= context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("phoneNum",data.getPhone())
                .putString("password",data.getPassword())
                .putString("headPic",data.getHeadUrl())
                .putString("sex",data.getSex())
                .putString("nickName",data.getNickName())
                .putString("qianMing",data.getQianMing())
                .putBoolean("isLogin",true).apply();
    }
    /**
     * Missing keys read as empty strings except sex, which defaults to 男, the same default that
     * getUserSex uses.
     */
    public UserData getLoginUserInfo(){
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        String phone=sp.getString("phoneNum","");
        String password=sp.getString("password","");
        String headPic=sp.getString("headPic","");
        String sex=sp.getString("sex","男");
        String nickName=sp.getString("nickName","");
        String qianMing=sp.getString("qianMing","");
        UserData data=new UserData();
        data.setPhone(phone);
        data.setPassword(password);
        data.setHeadUrl(headPic);
        data.setSex(sex);
        data.setNickName(nickName);
        data.setQianMing(qianMing);
        return data;
    }
    /**
     * Only non-empty fields are written, so this can add or change values but never blank one;
     * isLogin and jl_phone are left as they are.
     */
    public void updateUserInfo(UserData data){
        if(data==null){
            clearUserInfo();
            return;
        }
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        if(StringUtils.isNotEmpty(data.getPhone())){
            editor.putString("phoneNum",data.getPhone());
        }
        if(StringUtils.isNotEmpty(data.getPassword())){
            editor.putString("password",data.getPassword());
        }
        if(StringUtils.isNotEmpty(data.getHeadUrl())){
            editor.putString("headPic",data.getHeadUrl());
        }
        if(StringUtils.isNotEmpty(data.getSex())){
            editor.putString("sex",data.getSex());
        }
        if(StringUtils.isNotEmpty(data.getNickName())){
            editor.putString("nickName",data.getNickName());
        }
        if(StringUtils.isNotEmpty(data.getQianMing())){
            editor.putString("qianMing",data.getQianMing());
        }
        editor.apply();
    }
    public void setPassword(String password){
        sp= context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("password",password).apply();
    }
    public String getPassword(){
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getString("password","");
    }
    public boolean isLogin(){
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getBoolean("isLogin",false);
    }
    public void setIsLogin(boolean login){
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putBoolean("isLogin",login).apply();
    }
    /**
     * The phone number serves as the user name and uses the same key as setUserName and
     * saveLoginUserInfo.
     */
    public String getUserName(){
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getString("phoneNum","");
    }
    public void setUserName(String userName){
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("phoneNum",userName).apply();
    }
    //退出登录,清除用户信息
    public void clearUserInfo(){
        // clear() removes every key in UserInfo, including isLogin, jl_phone and userDescription,
        // but leaves ConstantValue alone.
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().clear().apply();
    }
    public void putUserNickName(String userNickName) {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("nickName",userNickName).apply();
    }
    public String getUserNickName() {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        // Defaults to null, while getLoginUserInfo gives an empty nickname for the same missing
        // key.
        return sp.getString("nickName",null);
    }
    public void putUserDescription(String userDescription) {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("userDescription",userDescription).apply();
    }
    public String getUserDescription() {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getString("userDescription",null);
    }
    public String getUserSex() {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getString("sex","男");
    }
    public void putUserSex(String sex) {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("sex",sex).apply();
    }
    public void putUserHead(String userHead) {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("headPic",userHead).apply();
    }
    public String getUserHead() {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getString("headPic","");
    }
    public void setFirst(boolean is_first){
        sp= context.getSharedPreferences(CONSTANT_VALUE,Context.MODE_PRIVATE);
        sp.edit().putBoolean("is_first",is_first).apply();
    }

    public boolean isFirst() {
        sp=context.getSharedPreferences(CONSTANT_VALUE,Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first launch until setFirst(false) is
        // stored.
        return sp.getBoolean("is_first", true);
    }

    public void saveJl_phone(String phone) {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        sp.edit().putString("jl_phone",phone).apply();
    }

    public String getJl_phone() {
        sp=context.getSharedPreferences(USER_DATA,Context.MODE_PRIVATE);
        return sp.getString("jl_phone","");
    }

    public void saveCityPosition(int position) {
        sp=context.getSharedPreferences(CONSTANT_VALUE,Context.MODE_PRIVATE);
        sp.edit().putInt("city_position",position).apply();
    }

    public int getCityPosition() {
        sp=context.getSharedPreferences(CONSTANT_VALUE,Context.MODE_PRIVATE);
        // Defaults to index 0 when no city has been saved.
        return sp.getInt("city_position",0);
    }
}
