/*
 * Holds the company staff as a single list with no result code, each entry giving id, name, phone
 * and gr_name as text. With no code to check, a null staff_list is the only sign that the reply
 * carried no list.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of get_staff_list: the staff of the company.
 */
public class StaffListBean {

    private List<Staff> staff_list;

    public List<Staff> getStaff_list() {
        return staff_list;
    }

    public static class Staff {

        private String id;
        private String name;
        private String phone;
        private String gr_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGr_name() {
            return gr_name;
        }
    }
}
