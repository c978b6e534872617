/*
 * Holds one page of the topic list as date groups, each with its own products. The data level
 * carries the next-page marker beside the groups, so a caller pages on the whole reply and shows
 * the items grouped under each showDate.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * One page of the topic list, grouped by date, with the next page's marker (empty on the last).
 */
public class TopicBean {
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
         * Empty when this is the last page, per the class comment; it is passed back as is and not
         * parsed here.
         */
        private String nextPage;
        private List<ItemsBean> items;

        public String getNextPage() {
            return nextPage;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            /**
             * The group's date label, kept as a string; no date parsing happens in this class.
             */
            private String showDate;
            private List<ProductsBean> products;

            public String getShowDate() {
                return showDate;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public static class ProductsBean {
                private String name;
                private String cover;
                private String scheme;

                public String getName() {
                    return name;
                }

                public String getCover() {
                    return cover;
                }

                public String getScheme() {
                    return scheme;
                }
            }
        }
    }
}
