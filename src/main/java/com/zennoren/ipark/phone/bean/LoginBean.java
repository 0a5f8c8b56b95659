/*
 * Serves two replies with one shape: the company lookup fills data.list with one entry per
 * company, and login fills data.token, user_info, zhiku and roles. A caller reads only the part
 * its reply carries and the rest stays null; for example, getData().getToken() after the company
 * lookup returns null. Every value, ids and times included, is kept as the string that was sent,
 * and nothing here changes it after parsing.
 */
package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Reply of SERVERINFO (data.list, the companies) and of login (data.token, user_info, zhiku, roles).
 */
public class LoginBean {

    /**
     * code is text; compare it with equals, not with ==.
     */
    private String code;
    private String message;
    private Data data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Null in the login reply; in the lookup reply it holds one entry per company, in the
         * order sent.
         */
        private List<MList> list;
        /**
         * Null whenever the reply is the company lookup, so check it before storing it.
         */
        private String token;
        private User_info user_info;
        private String zhiku;
        /**
         * roles may be absent, which gives null rather than an empty list; check before looping.
         */
        private List<String> roles;

        public List<MList> getList() {
            return list;
        }

        public String getToken() {
            return token;
        }

        public User_info getUser_info() {
            return user_info;
        }

        public String getZhiku() {
            return zhiku;
        }

        public List<String> getRoles() {
            return roles;
        }

        /**
         * One company: code, server address and mark.
         */
        public static class MList {

            private String cname;
            /**
             * domain holds the company's server address as plain text, with no check here that it
             * is well formed.
             */
            private String domain;
            private String emark;

            public String getCname() {
                return cname;
            }

            public String getDomain() {
                return domain;
            }

            public String getEmark() {
                return emark;
            }
        }

        /**
         * The signed-in user.
         */
        public static class User_info {

            private String id;
            private String eid;
            private String cid;
            private String account;
            private String name;
            /**
             * password comes back inside the login reply as the server sent it; this class neither
             * hides nor clears it, so take care where the object is logged or stored.
             */
            private String password;
            /**
             * type, user_type, status and role are codes held as strings; compare them as text,
             * since a missing key leaves null.
             */
            private String type;
            private String user_type;
            private String status;
            /**
             * timeout, create_time, lock_time and login_time are strings as sent; parse them
             * before any time arithmetic or comparison.
             */
            private String timeout;
            private String remark;
            private String phone;
            private String email;
            private String create_time;
            private String lock_time;
            private String session;
            private String admin_sign;
            private String login_time;
            private String register_id;
            private String jgscregid;
            private String jgscregtime;
            private String client_type;
            private String auth_code;
            private String last_op;
            private String role;
            private String location;
            private String map_level;

            public String getId() {
                return id;
            }

            public String getEid() {
                return eid;
            }

            public String getCid() {
                return cid;
            }

            public String getAccount() {
                return account;
            }

            public String getName() {
                return name;
            }

            public String getPassword() {
                return password;
            }

            public String getType() {
                return type;
            }

            public String getUser_type() {
                return user_type;
            }

            public String getStatus() {
                return status;
            }

            public String getTimeout() {
                return timeout;
            }

            public String getRemark() {
                return remark;
            }

            public String getPhone() {
                return phone;
            }

            public String getEmail() {
                return email;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getLock_time() {
                return lock_time;
            }

            public String getSession() {
                return session;
            }

            public String getAdmin_sign() {
                return admin_sign;
            }

            public String getLogin_time() {
                return login_time;
            }

            public String getRegister_id() {
                return register_id;
            }

            public String getJgscregid() {
                return jgscregid;
            }

            public String getJgscregtime() {
                return jgscregtime;
            }

            public String getClient_type() {
                return client_type;
            }

            public String getAuth_code() {
                return auth_code;
            }

            public String getLast_op() {
                return last_op;
            }

            public String getRole() {
                return role;
            }

            public String getLocation() {
                return location;
            }

            public String getMap_level() {
                return map_level;
            }
        }
    }
}
