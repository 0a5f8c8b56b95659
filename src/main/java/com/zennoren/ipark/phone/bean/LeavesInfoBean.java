/*
 * One class models two replies, so a caller reads only its own part. After a status check, code,
 * msg and message come back and data stays null, while the detail reply fills data.leaves. Every
 * nested class is Serializable too, because putting the object in an Intent extra serializes the
 * whole graph, and a non-serializable member would make that fail.
 */
package com.zennoren.ipark.phone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of get_leaves_info (data.leaves, one leave) and of check_leaves (code, msg, message).
 * Serializable because the edit screen receives it in an Intent extra.
 */
public class LeavesInfoBean implements Serializable {

    private String code;
    private String msg;
    /**
     * msg and message are separate keys; read the one the reply in hand carries.
     */
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {

        // 详情页直接读取该字段
        public Leaves leaves;

        public Leaves getLeaves() {
            return leaves;
        }

        public static class Leaves implements Serializable {

            private String typename;
            private String typeid;
            /**
             * start, end and create_time are kept as the text the server sends; parse them before
             * comparing them or doing date arithmetic.
             */
            private String start;
            private String end;
            private String hday;
            private String content;
            private String leave_username;
            private String create_time;
            private String stratelist;
            private String stratedlist;
            private String strateinglist;
            private String status;
            /**
             * For the Intent extra to work, the list object itself must be serializable, for
             * example an ArrayList.
             */
            private List<String> logs;
            private String stratename;
            private String strateid;

            public String getTypename() {
                return typename;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getStart() {
                return start;
            }

            public String getEnd() {
                return end;
            }

            public String getHday() {
                return hday;
            }

            public String getContent() {
                return content;
            }

            public String getLeave_username() {
                return leave_username;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getStratelist() {
                return stratelist;
            }

            public String getStratedlist() {
                return stratedlist;
            }

            public String getStrateinglist() {
                return strateinglist;
            }

            public String getStatus() {
                return status;
            }

            public List<String> getLogs() {
                return logs;
            }

            public String getStratename() {
                return stratename;
            }

            public String getStrateid() {
                return strateid;
            }
        }
    }
}
