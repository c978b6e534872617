/*
 * Gson target for the user's exchange records: a code plus entries, each with a name, image,
 * points spent and a time kept as text. The list is null when its key is missing.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * The user's exchanges, newest first.
 */
public class ExchangeRecordBean {
    private String code;
    private List<MyGoodsRecordsBean> myGoodsRecords;

    public String getCode() {
        return code;
    }

    public List<MyGoodsRecordsBean> getMyGoodsRecords() {
        return myGoodsRecords;
    }

    public static class MyGoodsRecordsBean {
        private String name;
        private String image;
        private int points;
        private String time;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getPoints() {
            return points;
        }

        public String getTime() {
            return time;
        }
    }
}
