/*
 * Local account row of USER_DATA, holding login details, profile fields and the fields of one
 * resume. GreenDaoManager.saveUser inserts the object when its id is null and otherwise updates
 * the row with that id. getUserInfo finds rows by phone, so phone is the lookup key for an
 * account.
 */
package com.dorlebex.pengcheng.bean.dao;

/**
 * 本地用户（表 USER_DATA，见 db.gen.UserDataDao），含个人资料和简历信息。
 * 有 id 的对象是从数据库读出的，保存时更新原记录；没有 id 的保存时新增。
 */
public class UserData {
    /**
     * Null for an object not yet saved, so saveUser inserts it; a non-null id makes saveUser
     * update the row with that id.
     */
    private Long id;
    /** 手机号，即登录账号 */
    private String phone;
    private String password;
    /** 头像地址 */
    private String headUrl;
    private String sex;
    /** 昵称 */
    private String nickName;
    /** 个性签名 */
    private String qianMing;
    /**
     * A primitive int, so an age that was never set reads as 0, not null.
     */
    private int age;
    /** 简历：姓名 */
    private String jl_name;
    /** 简历：性别 */
    private String jl_sex;
    /** 简历：出生年月 */
    private String jl_brithday;
    /** 简历：联系方式 */
    private String jl_phone;
    /** 简历：QQ */
    private String jl_qq;
    /** 简历：邮箱 */
    private String jl_email;
    /** 简历：个人简介 */
    private String jl_jianjie;
    /** 简历：工作经验 */
    private String jl_job_jingyan;
    /** 简历：学历 */
    private String jl_xueli;

    /**
     * The no-argument constructor lets the DAO create an empty object and fill it through the
     * setters when it reads a row.
     */
    public UserData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The phone is the login account, and it is the value GreenDaoManager.getUserInfo matches on.
     * COLLECTION_BEAN rows carry the same value to say which user they belong to.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getQianMing() {
        return qianMing;
    }

    public void setQianMing(String qianMing) {
        this.qianMing = qianMing;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getJl_name() {
        return jl_name;
    }

    public void setJl_name(String jl_name) {
        this.jl_name = jl_name;
    }

    public String getJl_sex() {
        return jl_sex;
    }

    public void setJl_sex(String jl_sex) {
        this.jl_sex = jl_sex;
    }

    public String getJl_brithday() {
        return jl_brithday;
    }

    public void setJl_brithday(String jl_brithday) {
        this.jl_brithday = jl_brithday;
    }

    public String getJl_phone() {
        return jl_phone;
    }

    public void setJl_phone(String jl_phone) {
        this.jl_phone = jl_phone;
    }

    public String getJl_qq() {
        return jl_qq;
    }

    public void setJl_qq(String jl_qq) {
        this.jl_qq = jl_qq;
    }

    public String getJl_email() {
        return jl_email;
    }

    public void setJl_email(String jl_email) {
        this.jl_email = jl_email;
    }

    public String getJl_jianjie() {
        return jl_jianjie;
    }

    public void setJl_jianjie(String jl_jianjie) {
        this.jl_jianjie = jl_jianjie;
    }

    public String getJl_job_jingyan() {
        return jl_job_jingyan;
    }

    public void setJl_job_jingyan(String jl_job_jingyan) {
        this.jl_job_jingyan = jl_job_jingyan;
    }

    public String getJl_xueli() {
        return jl_xueli;
    }

    public void setJl_xueli(String jl_xueli) {
        this.jl_xueli = jl_xueli;
    }
}
