package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * One page of a special list (rows ready for SpecialAdapter), with the next page's marker (empty
 * on the last).
 */
public class SpecialBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String nextPage;
        private List<SecondBean> items;

        public String getNextPage() {
            return nextPage;
        }

        public List<SecondBean> getItems() {
            return items;
        }
    }
}
