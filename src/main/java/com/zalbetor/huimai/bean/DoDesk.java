package com.zalbetor.huimai.bean;

/**
 * The answer to a sign-in.
 */
public class DoDesk {
    public String code;
    public String message;
}
