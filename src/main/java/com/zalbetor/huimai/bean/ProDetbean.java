/*
 * A mutable holder assembled in code rather than parsed: setters fill the carousel image list, a
 * SecondBean for the info row, and the description lines. The getters hand back the same lists
 * that were set, so changes made through them show in this object. SecondBean mirrors the product
 * detail fields under its own names (sellCount, limitime, counprice) and adds a collect flag that
 * can be flipped with setCollect.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * What the product detail list shows: carousel images, the info row and the description lines.
 */
public class ProDetbean {
    private List<String> topList;
    /**
     * Null until setSecondBean is called.
     */
    private SecondBean secondBean;
    private List<String> desList;

    public List<String> getTopList() {
        return topList;
    }

    /**
     * Stores the given list itself rather than a copy.
     */
    public void setTopList(List<String> topList) {
        this.topList = topList;
    }

    public SecondBean getSecondBean() {
        return secondBean;
    }

    public void setSecondBean(SecondBean secondBean) {
        this.secondBean = secondBean;
    }

    public List<String> getDesList() {
        return desList;
    }

    public void setDesList(List<String> desList) {
        this.desList = desList;
    }

    /**
     * Info-row values copied in one by one through setters. Strings stay null and booleans stay
     * false until set.
     */
    public static class SecondBean {
        private String couponLink;
        private boolean baoyou;
        private boolean tmall;
        private String name;
        private String price;
        private String oriPrice;
        private String sellCount;
        /**
         * Spelled limitime; the getter and setter follow the same spelling.
         */
        private String limitime;
        private String counprice;
        /**
         * Collect state for the info row; setCollect changes it on this object only.
         */
        private boolean collect;

        public String getCouponLink() {
            return couponLink;
        }

        public void setCouponLink(String couponLink) {
            this.couponLink = couponLink;
        }

        public boolean isBaoyou() {
            return baoyou;
        }

        public void setBaoyou(boolean baoyou) {
            this.baoyou = baoyou;
        }

        public boolean isTmall() {
            return tmall;
        }

        public void setTmall(boolean tmall) {
            this.tmall = tmall;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriPrice() {
            return oriPrice;
        }

        public void setOriPrice(String oriPrice) {
            this.oriPrice = oriPrice;
        }

        public String getSellCount() {
            return sellCount;
        }

        public void setSellCount(String sellCount) {
            this.sellCount = sellCount;
        }

        public String getLimitime() {
            return limitime;
        }

        public void setLimitime(String limitime) {
            this.limitime = limitime;
        }

        public String getCounprice() {
            return counprice;
        }

        public void setCounprice(String counprice) {
            this.counprice = counprice;
        }

        public boolean isCollect() {
            return collect;
        }

        /**
         * Updates only this holder; nothing here sends the change to the server.
         */
        public void setCollect(boolean collect) {
            this.collect = collect;
        }
    }
}
