/*
 * Pairs one page of JobBean items with nextUrl, the address of the following page.
 */
package com.dorlebex.pengcheng.bean;

import java.util.List;

/**
 * 一页工作列表和下一页的地址
 */
public class JobListData {
    public String nextUrl;
    public List<JobBean> jobList;

    public JobListData(String nextUrl, List<JobBean> jobList) {
        this.nextUrl = nextUrl;
        this.jobList = jobList;
    }
}
