/*
 * A plain holder of three strings, each with a getter and setter; nothing is validated, so every
 * field stays null until it is set.
 */
package com.zennoren.ipark.phone.admin;

/**
 * One tile of the personnel menu. srcNum picks the icon and the background.
 */
public class AdminBean {

    private String srcNum;
    private String tiltle;
    private String detail;

    public String getSrcNum() {
        return srcNum;
    }

    public void setSrcNum(String srcNum) {
        this.srcNum = srcNum;
    }

    public String getTiltle() {
        return tiltle;
    }

    public void setTiltle(String tiltle) {
        this.tiltle = tiltle;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
