/*
 * Event object that carries the CityBean chosen when the city is switched.
 */
package com.dorlebex.pengcheng.bean;

/**
 * 切换城市事件
 */
public class CityEvent {
    public CityBean cityBean;

    public CityEvent(CityBean cityBean) {
        this.cityBean = cityBean;
    }
}
