package com.eltalin.xys.entry;

import java.io.Serializable;

/**
 * What a report is about: the user and the kind of report.
 */
public class ReportParams implements Serializable {

    private int uid;
    private int type;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }
}
