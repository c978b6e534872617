package com.zalbetor.huimai.bean;

/**
 * One row of ElementAdapter: "top", "category_flash", "content_flash" or "content".
 */
public class Classify2Bean {
    public String type;
    public String url;
    public String title;
    public String taobaoProductId;
    public String sales;
    public String couponPrice;
    public String couponLink;
    public String productPrice;
    public String scheme;
}
