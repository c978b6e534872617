/*
 * Gson target for one page of the home feed. data holds the marker for the next page, an
 * appSetting block of four image strings, and a list of content rows. Each row pairs a type string
 * with one shared detail shape, whose image, scheme, titles, prices, introduction, coupon price
 * and product id are filled only as the JSON supplies them. Absent keys stay null, so code reading
 * a detail must expect nulls for fields its row type lacks.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * One page of the home feed: the category images and topic/product rows, with the next page's
 * marker (empty on the last).
 */
public class HomeTrade2Bean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a string rather than a page number. Per the class note, it is empty on the last
         * page, so callers test for empty to stop paging.
         */
        private String nextPage;
        /**
         * Four settings strings, named baoyou, top, recommend and topic, read straight from the
         * JSON keys.
         */
        private AppSettingBean appSetting;
        private List<ContentBean> content;

        public String getNextPage() {
            return nextPage;
        }

        public AppSettingBean getAppSetting() {
            return appSetting;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public static class AppSettingBean {
            private String baoyou;
            private String top;
            private String recommend;
            private String topic;

            public String getBaoyou() {
                return baoyou;
            }

            public String getTop() {
                return top;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getTopic() {
                return topic;
            }
        }

        /**
         * One feed row. type decides which detail fields are meaningful, since every type shares
         * DetailBean.
         */
        public static class ContentBean {
            private String type;
            private DetailBean detail;

            public String getType() {
                return type;
            }

            public DetailBean getDetail() {
                return detail;
            }

            /**
             * A union of every row type's fields. Each row fills only its own keys, and the rest
             * remain null.
             */
            public static class DetailBean {
                private String image;
                private String scheme;
                private String title;
                private String productPrice;
                private String productOriginalPrice;
                private String introduce;
                private String couponPrice;
                private String taobaoProductId;

                public String getImage() {
                    return image;
                }

                public String getScheme() {
                    return scheme;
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

                public String getIntroduce() {
                    return introduce;
                }

                public String getCouponPrice() {
                    return couponPrice;
                }

                public String getTaobaoProductId() {
                    return taobaoProductId;
                }
            }
        }
    }
}
