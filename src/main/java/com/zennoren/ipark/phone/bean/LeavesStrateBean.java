/*
 * Lists the approval strategies, each with an id, a name and an hour range given by min and max.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of get_leaves_strate_list: the approval strategies, min and max in hours.
 */
public class LeavesStrateBean {

    private String code;
    private String msg;
    private List<LeavesStrate> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<LeavesStrate> getData() {
        return data;
    }

    public static class LeavesStrate {

        private String id;
        private String name;
        /**
         * min and max are strings, so parse them before comparing: as text "16" sorts before "8".
         * A missing bound stays null.
         */
        private String min;
        private String max;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }
    }
}
