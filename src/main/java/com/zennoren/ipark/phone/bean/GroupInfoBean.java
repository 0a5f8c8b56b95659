/*
 * Holds the department tree reply in two levels: a result code, then a list of departments, each
 * with its own list of people by id and name. Nothing here sets a value, and a missing list stays
 * null, so callers check before iterating.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of get_group_tree: the departments with their people.
 */
public class GroupInfoBean {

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
        private List<MGroupList> list;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<MGroupList> getList() {
            return list;
        }

        public static class MGroupList {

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
}
