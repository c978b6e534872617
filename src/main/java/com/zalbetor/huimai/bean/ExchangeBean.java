/*
 * Gson target for the list of goods that can be exchanged: a code plus entries, each with an id,
 * name, image and a point cost. The list is null when its key is missing.
 */
package com.zalbetor.huimai.bean;

import java.util.List;

/**
 * The goods that can be exchanged for points.
 */
public class ExchangeBean {
    private String code;
    private List<ExchangeGoodsListBean> exchangeGoodsList;

    public String getCode() {
        return code;
    }

    public List<ExchangeGoodsListBean> getExchangeGoodsList() {
        return exchangeGoodsList;
    }

    public static class ExchangeGoodsListBean {
        private String id;
        private String name;
        private String image;
        /**
         * An int point cost; a missing key reads as 0.
         */
        private int points;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getPoints() {
            return points;
        }
    }
}
