/*
 * Gson target for a third-party platform login answer: a code plus a data block holding the token,
 * user id and nickname. Nothing here stores the token; the caller has to do that.
 */
package com.zalbetor.huimai.bean;

/**
 * The answer to a third-party platform login.
 */
public class LoginPlatFormBean {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String userId;
        private String nickName;

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
