package com.zennoren.ipark.phone.bean;

import java.util.List;

/**
 * Wrapper holding a list of InfoBean entries under the field mail_list.
 */
public class ListInfo {

    private List<InfoBean> mail_list;

    public List<InfoBean> getMail_list() {
        return mail_list;
    }

    public void setMail_list(List<InfoBean> mail_list) {
        this.mail_list = mail_list;
    }
}
