/*
 * Holds one low-income rule: an ad type, an eCPM value, a show-count range kept as text, and a
 * request count, all readable only through getters.
 */
package com.calbevik.common.model.lowincome;

/**
 * 低收益配置 type区分广告类型
 */
public class LowIncomeData {
    private int type;
    private double ecpm;
    /**
     * Stored as one string, so a reader has to split it on the comma itself; for example, "2,5"
     * means 2 to 5.
     */
    private String showTimes;//"最小,最大"
    private int requestTimes;

    public int getType() {
        return type;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getShowTimes() {
        return showTimes;
    }

    public int getRequestTimes() {
        return requestTimes;
    }
}
