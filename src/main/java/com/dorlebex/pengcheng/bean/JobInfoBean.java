/*
 * Plain holder for a job detail's text fields. Job fields come first, then the company's image,
 * name, description and address; all fields are public and start as null.
 */
package com.dorlebex.pengcheng.bean;

/**
 * 工作详情
 */
public class JobInfoBean {
    public String jobName;
    public String company;
    public String jobPrice;
    public String jobType;
    public String jobPublish;
    public String peopleNum;
    public String workAddress;
    public String workType;
    public String workTime;
    public String priceType;
    public String basePrice;
    public String jobDetail;
    public String companyImg;
    public String companyName;
    public String companyDes;
    public String companyAddress;
}
