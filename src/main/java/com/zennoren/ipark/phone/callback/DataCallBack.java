package com.zennoren.ipark.phone.callback;

/**
 * 请求数据， 返回的数据回调
 */

public interface DataCallBack<T> {
    /**
     * str carries the request tag, such as "contacts", so one callback can tell requests apart.
     */
    void onReqSuccess(String str, T data);//请求成功

    void onReqFailed(String errorMsg);//错误/失败
}
