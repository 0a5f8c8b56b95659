/*
 * A plain holder of six string fields with no defaults, so each getter returns null until its
 * setter has run. Ids are kept as strings, not numbers.
 */
package com.zennoren.ipark.phone.bean;

/**
 * One approver row: from a strategy (status "0") or added by the user (status "1").
 */
public class AuditBean {

    private String id;
    private String adminid;
    private String adminname;
    private String groupid;
    private String groupname;
    /**
     * status is a String, so it must be compared with "0" or "1" through equals, not ==.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdminid() {
        return adminid;
    }

    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }

    public String getAdminname() {
        return adminname;
    }

    public void setAdminname(String adminname) {
        this.adminname = adminname;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
