/*
 * Describes one strategy: the Strate part carries the ben flag, and list holds the approvers who
 * must always sign off, each an AuditBean.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of get_leaves_strate_info: one strategy and its mandatory approvers.
 */
public class LeavesStrateInfo {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private Strate strate;
        private List<AuditBean> list;

        public Strate getStrate() {
            return strate;
        }

        public List<AuditBean> getList() {
            return list;
        }

        public static class Strate {

            // "1" 需要本部门审批人
            private String ben;

            public String getBen() {
                return ben;
            }
        }
    }
}
