/*
 * Holds the parsed reply of the ad switch request: a result code, and a Data block whose own
 * status covers ads as a whole, plus a posStatus list that gives each position key its own
 * separate status value.
 */
package com.yl.videocut.ad.inter.bean;

import java.util.List;

/**
 * 广告开关接口返回
 */
public class BeanAd {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private int status;//0 正常，其它 停用
        private List<PosStatus> posStatus;

        public int getStatus() {
            return status;
        }

        public List<PosStatus> getPosStatus() {
            return posStatus;
        }

        public static class PosStatus {
            private String positionKey;
            private int status;//0 开启

            public String getPositionKey() {
                return positionKey;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
