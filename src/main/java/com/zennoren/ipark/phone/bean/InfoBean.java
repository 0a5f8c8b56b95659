/*
 * Carries one directory person as five strings with getters and setters, so it can be built field
 * by field. One example is a row of the local mailtable, whose columns name, phone, grname,
 * account and ename line up with these fields (gr_name appears there as grname).
 */
package com.zennoren.ipark.phone.bean;

import java.io.Serializable;

/**
 * One entry of the company directory (an item of mail_list). Serializable so that a list of
 * them can travel in an Intent extra.
 */
public class InfoBean implements Serializable {

    private String name;
    private String phone;
    private String gr_name;
    private String ename;
    private String account;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGr_name() {
        return gr_name;
    }

    public void setGr_name(String gr_name) {
        this.gr_name = gr_name;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
