/*
 * Describes one level of the contact tree: group lists the subgroups that can be opened next, by
 * id and name, and list holds the people at this level. Either list can be absent and then stays
 * null. A level with only people, or only subgroups, therefore needs a null check on the other
 * list.
 */
package com.zennoren.ipark.phone.contacts;

import java.util.List;

/**
 * Reply of get_mail_list_new: the groups and the people of one level.
 */
public class ContactBean {

    private String code;
    private String msg;
    private MData data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MData getData() {
        return data;
    }

    public static class MData {

        private List<MGroup> group;
        private List<MList> list;

        public List<MGroup> getGroup() {
            return group;
        }

        public List<MList> getList() {
            return list;
        }

        public static class MGroup {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class MList {

            // head 为头像路径, 拼在 domain 后
            private String name;
            private String ename;
            private String phone;
            /**
             * head is only a path, not a full address, and stays null when the key is missing.
             */
            private String head;

            public String getName() {
                return name;
            }

            public String getEname() {
                return ename;
            }

            public String getPhone() {
                return phone;
            }

            public String getHead() {
                return head;
            }
        }
    }
}
