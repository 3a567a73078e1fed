/*
 * Row of COLLECTION_BEAN, mapped by CollectionBeanDao, which reads and writes every field through
 * these getters and setters. One table holds two kinds of record. A non-null collection_job_url
 * marks a saved job, and a non-null apply_job_url marks an application. GreenDaoManager's queries
 * filter on that column together with phone. The other fields copy the job's details onto the row.
 */
package com.dorlebex.pengcheng.bean;

/**
 * 收藏与报名记录（同一张表 COLLECTION_BEAN，见 db.gen.CollectionBeanDao）。
 * 收藏的记录只填 collection_job_url，报名的记录只填 apply_job_url。
 */
public class CollectionBean {
    /**
     * Null until the row is inserted; CollectionBeanDao.updateKeyAfterInsert then sets it to the
     * new row id.
     */
    private Long id;
    /** 所属用户的手机号 */
    private String phone;
    /** 收藏的职位地址 */
    private String collection_job_url;
    /** 报名的职位地址 */
    private String apply_job_url;
    /**
     * jobURL has its own JOB_URL column, separate from the two URLs that mark the record kind.
     */
    private String jobURL;
    private String jobName;
    private String address;
    private String company;
    /** 薪资 */
    private String salary;
    /** 发布时间 */
    private String date;
    /** 浏览人数 */
    private String visitedNum;

    public CollectionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCollection_job_url() {
        return collection_job_url;
    }

    public void setCollection_job_url(String collection_job_url) {
        this.collection_job_url = collection_job_url;
    }

    public String getApply_job_url() {
        return apply_job_url;
    }

    public void setApply_job_url(String apply_job_url) {
        this.apply_job_url = apply_job_url;
    }

    public String getJobURL() {
        return jobURL;
    }

    public void setJobURL(String jobURL) {
        this.jobURL = jobURL;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getVisitedNum() {
        return visitedNum;
    }

    public void setVisitedNum(String visitedNum) {
        this.visitedNum = visitedNum;
    }
}
