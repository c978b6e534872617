/*
 * Read-only holder for a promotion reply: a code string plus data, whose promotion carries an
 * image address and a scheme string. Each getter returns its field as it is, with no default, so
 * any level that was never set reads as null.
 */
package com.zalbetor.huimai.bean;

/**
 * The promotion shown as a dialog on the main screen.
 */
public class PromotionsBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private PromotionBean promotion;

        public PromotionBean getPromotion() {
            return promotion;
        }

        public static class PromotionBean {
            private String image;
            private String scheme;

            public String getImage() {
                return image;
            }

            public String getScheme() {
                return scheme;
            }
        }
    }
}
