package com.eltalin.xys.entry;

/**
 * Whether the signed-in user has an open complaint against another user (isComplaint 1).
 */
public class ReportStatusResult {

    private int status;
    private String context;
    private ReportStatus dataInfo;

    public int getStatus() {
        return status;
    }

    public String getContext() {
        return context;
    }

    public ReportStatus getDataInfo() {
        return dataInfo;
    }

    public static class ReportStatus {

        private int isComplaint;

        public int getIsComplaint() {
            return isComplaint;
        }
    }
}
