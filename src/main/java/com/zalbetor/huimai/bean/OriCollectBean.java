/*
 * Gson target for the collected or viewed products, grouped by date. data.items is a list of
 * groups; each group has a display date and its own list of product entries. A consumer walks the
 * two levels, a group and then its entries, to build rows. Lists left null by absent keys must be
 * checked at both levels.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * The user's collected (or viewed) products, grouped by date.
 */
public class OriCollectBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBeanX> items;

        public List<ItemsBeanX> getItems() {
            return items;
        }

        /**
         * One date group: showDate names the group, and items lists the products under it.
         */
        public static class ItemsBeanX {
            private String showDate;
            private List<ItemsBean> items;

            public String getShowDate() {
                return showDate;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public static class ItemsBean {
                /**
                 * The field name must match the JSON key exactly as spelled here, or Gson leaves
                 * it null. The getter keeps the same spelling.
                 */
                private String proudctId;
                /**
                 * Status and expiry arrive as text; this class does not interpret them.
                 */
                private String status;
                private String image;
                private String title;
                private String couponPrice;
                private String price;
                private String orgPrice;
                private String expire;

                public String getProudctId() {
                    return proudctId;
                }

                public String getStatus() {
                    return status;
                }

                public String getImage() {
                    return image;
                }

                public String getTitle() {
                    return title;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getPrice() {
                    return price;
                }

                public String getOrgPrice() {
                    return orgPrice;
                }

                public String getExpire() {
                    return expire;
                }
            }
        }
    }
}
