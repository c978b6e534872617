package com.zalbetor.huimai.data;

/**
 * The current login and user details, shared by the screens and sent by ApiService.
 */
public class UserSession {
    public static String token;
    public static String userId;
    public static String telephone;
    public static String channel;
    public static String gender;
}
