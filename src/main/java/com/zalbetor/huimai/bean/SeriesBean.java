/*
 * Holds one page of product results, used by both series and search lists. Products carry the
 * next-page marker and the list of entries, and each entry keeps its price data in a nested
 * productInfo object. SearchResultFragment appends these entries straight into its adapter list,
 * so the entry type also serves as that list's row type.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * One page of a series (or search) product list, with the next page's marker (empty on the last).
 */
public class SeriesBean {
    private ProductsBean products;

    public ProductsBean getProducts() {
        return products;
    }

    public static class ProductsBean {
        /**
         * Marker for the following page; SearchResultFragment treats an empty or null value as no
         * more pages.
         */
        private String nextPage;
        private List<DataBean> data;

        public String getNextPage() {
            return nextPage;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * A DataBean built with no fields set has a null id, and SearchResultFragment uses exactly
         * that as its More row marker.
         */
        public static class DataBean {
            private String id;
            private String name;
            private String images;
            private String sales;
            private String couponAmount;
            /**
             * Kept apart from id; nothing in this class ties the two together.
             */
            private String num_iid;
            private ProductInfoBean productInfo;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImages() {
                return images;
            }

            public String getSales() {
                return sales;
            }

            public String getCouponAmount() {
                return couponAmount;
            }

            public String getNum_iid() {
                return num_iid;
            }

            public ProductInfoBean getProductInfo() {
                return productInfo;
            }

            public static class ProductInfoBean {
                private String price;
                /**
                 * Both prices stay strings here, so any formatting or comparison happens wherever
                 * they are shown.
                 */
                private String reserve_price;

                public String getPrice() {
                    return price;
                }

                public String getReserve_price() {
                    return reserve_price;
                }
            }
        }
    }
}
