package com.dorlebex.pengcheng.bean;

/**
 * 职位列表的一项。JobDataUtils 解析列表页时填写，列表适配器直接读字段；
 * 同时也是职位缓存表 JOB_BEAN 的实体（见 db.gen.JobBeanDao）。
 */
public class JobBean {
    /** 缓存表主键，未存库时为 null */
    public Long id;
    /** 职位详情页地址（绝对地址），缓存时按它去重 */
    public String jobURL;
    public String jobName;
    /** 工作区域 */
    public String addressArea;
    /** 浏览人数 */
    public String visitedNum;
    /** 发布日期文字 */
    public String dateText;

    public JobBean() {
    }
}
