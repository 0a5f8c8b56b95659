/*
 * Holds the outcome of submitting a leave, a code and a message, and toString renders both, with
 * missing values printing as null.
 */
package com.zennoren.ipark.phone.bean;

/**
 * Reply of add_leaves.
 */
public class LeavesResultBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LeavesResultBean{code='" + code + "', message='" + message + "'}";
    }
}
