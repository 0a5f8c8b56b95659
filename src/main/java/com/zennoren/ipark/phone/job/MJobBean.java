/*
 * A mutable tile model of three strings with getters and setters; msrcnum is text, so any choice
 * made from it compares strings, and unset fields stay null.
 */
package com.zennoren.ipark.phone.job;

/**
 * One tile of the post menu. msrcnum picks the icon and the background.
 */
public class MJobBean {

    private String msrcnum;
    private String title;
    private String detail;

    public String getMsrcnum() {
        return msrcnum;
    }

    public void setMsrcnum(String msrcnum) {
        this.msrcnum = msrcnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
