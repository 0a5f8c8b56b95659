/*
 * A mutable pair of group id and name, set through setters as a path of groups is built up; both
 * stay null until set.
 */
package com.zennoren.ipark.phone.contacts;

/**
 * One breadcrumb entry: a group id and its name.
 */
public class ItemBean {

    private String gid;
    private String name;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
