package com.zalbetor.huimai.bean;

/**
 * One row of a special list: a product, or a topic image with its scheme.
 */
public class SecondBean {
    public boolean isTopic;
    public String url;
    public String scheme;
    public String title;
    public String productPrice;
    public String productOriginalPrice;
    public String sales;
    public String couponPrice;
    public String tips;
    public String productId;
}
