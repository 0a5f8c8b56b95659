/*
 * Lists the admins of the caller's own department, each as an id and a name, behind a text result
 * code; a missing data key leaves the list null.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of get_mygroup_admins: the admins of the user's own department.
 */
public class MGroupAdminBean {

    private String code;
    private List<Data> data;

    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
