/*
 * Gson target for a category answer. It holds a code and a data block with the category's name,
 * image and list of items; each item has its own name, image, series id and scheme. Fields are
 * private with getters only, so values come only from parsing, and any key absent from the JSON
 * leaves its field null.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * A category: its name, top image and sub-categories (each a series, opened by its scheme).
 */
public class CategoryBean {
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
        private String image;
        private List<ItemsBean> items;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        /**
         * Null, not empty, when the answer has no items key, so callers iterating it need a null
         * check.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String name;
            private String image;
            private String seriesId;
            private String scheme;

            public String getName() {
                return name;
            }

            public String getImage() {
                return image;
            }

            public String getSeriesId() {
                return seriesId;
            }

            public String getScheme() {
                return scheme;
            }
        }
    }
}
