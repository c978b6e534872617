/*
 * Gson target for one product's detail answer: a code and a data block. The block holds image and
 * content lists, coupon link and price, titles, prices, sales, the isBaoyou and isTmall flags, and
 * an optional coupon time window. Fields are private with getters only and are filled by parsing.
 * Missing string and list keys stay null, and missing boolean keys stay false.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * One product's details; favourite tells whether this user collected it.
 */
public class DetailProBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> images;
        private List<String> content;
        private String couponLink;
        /**
         * Gson matches this field to the JSON key isBaoyou by its exact name; the generated-style
         * getter doubles the prefix as isIsBaoyou. isTmall works the same way.
         */
        private boolean isBaoyou;
        private boolean isTmall;
        private String title;
        private String productPrice;
        private String productOriginalPrice;
        private String sales;
        private boolean couponTimeMark;
        private CouponTimeBean couponTime;
        private String couponPrice;
        /**
         * Stays false when the key is absent, so a missing value reads as not collected.
         */
        private boolean favourite;

        public List<String> getImages() {
            return images;
        }

        public List<String> getContent() {
            return content;
        }

        public String getCouponLink() {
            return couponLink;
        }

        public boolean isIsBaoyou() {
            return isBaoyou;
        }

        public boolean isIsTmall() {
            return isTmall;
        }

        public String getTitle() {
            return title;
        }

        public String getProductPrice() {
            return productPrice;
        }

        public String getProductOriginalPrice() {
            return productOriginalPrice;
        }

        public String getSales() {
            return sales;
        }

        public boolean isCouponTimeMark() {
            return couponTimeMark;
        }

        public CouponTimeBean getCouponTime() {
            return couponTime;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public boolean isFavourite() {
            return favourite;
        }

        /**
         * Start and end of the coupon window, as text, plus an int diff.
         */
        public static class CouponTimeBean {
            private String start;
            private String end;
            /**
             * Declared as an int, so Gson fails to parse a diff value that is not a whole number.
             */
            private int diff;

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public int getDiff() {
                return diff;
            }
        }
    }
}
