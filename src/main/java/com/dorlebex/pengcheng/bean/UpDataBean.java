package com.dorlebex.pengcheng.bean;

/**
 * 版本更新接口的返回数据
 */
public class UpDataBean {
}
