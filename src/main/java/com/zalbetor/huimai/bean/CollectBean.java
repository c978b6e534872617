package com.zalbetor.huimai.bean;

/**
 * One row of the collect list: a date header ("content_flash") or a product ("content").
 */
public class CollectBean {
    public String type;
    public String collectTime;
    public String productId;
    public boolean outDate;
    public String url;
    public String title;
    public String couponPrice;
    public String productPrice;
    public String productOriginalPrice;
    public String limitTime;
}
