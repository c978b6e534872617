package com.zalbetor.huimai.bean;

/**
 * The answer to a collect, with the text to show.
 */
public class ResultBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
