/*
 * Holds one topic's detail reply: a code and a data object with the topic's name, scheme,
 * background image, article text, product heading and product list. When the topic has no
 * products, the scheme is what a caller opens instead, so callers check the product list before
 * drawing the page. Every field is a plain string or list, returned as stored.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * One topic with its products; an empty topic carries only a scheme to open instead.
 */
public class TopicDetailBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        /**
         * The fallback link used for an empty topic; it is in a form that DeepLinkHandler.handle
         * can route once parsed as a Uri.
         */
        private String scheme;
        /**
         * Background picture address; the field name is spelled as it stands.
         */
        private String backGroudImage;
        private String article;
        private String productTitle;
        /**
         * May be null or empty for a topic that only forwards to its scheme.
         */
        private List<ProductsBean> products;

        public String getName() {
            return name;
        }

        public String getScheme() {
            return scheme;
        }

        public String getBackGroudImage() {
            return backGroudImage;
        }

        public String getArticle() {
            return article;
        }

        public String getProductTitle() {
            return productTitle;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public static class ProductsBean {
            /**
             * A bare item id; ItemNavigator.openItem builds a Taobao item address from a value of
             * this kind.
             */
            private String taobaoProductId;
            private String title;
            private String image;
            private String sales;
            private String couponPrice;
            /**
             * A full link address, usable with ItemNavigator.openLink, which opens it with
             * ACTION_VIEW.
             */
            private String couponLink;
            private String productPrice;

            public String getTaobaoProductId() {
                return taobaoProductId;
            }

            public String getTitle() {
                return title;
            }

            public String getImage() {
                return image;
            }

            public String getSales() {
                return sales;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public String getCouponLink() {
                return couponLink;
            }

            public String getProductPrice() {
                return productPrice;
            }
        }
    }
}
