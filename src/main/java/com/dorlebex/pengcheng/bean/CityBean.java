/*
 * Pairs a city's display name with its code; both fields are public and set in the constructor.
 */
package com.dorlebex.pengcheng.bean;

/**
 * 城市：名称和站点子域名代码
 */
public class CityBean {
    public String city;
    public String code;

    public CityBean(String city, String code) {
        this.city = city;
        this.code = code;
    }
}
