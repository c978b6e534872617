package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * A list of strings from the server: the hot keywords, or the help questions and answers.
 */
public class HotKeywordBean {
    private String code;
    private List<String> data;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }
}
