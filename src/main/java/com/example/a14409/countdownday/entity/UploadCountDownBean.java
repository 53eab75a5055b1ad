/*
 * Carries one countdown row as plain string fields for upload. There are only setters, so the
 * caller fills the values and serialization reads the fields directly.
 */
package com.example.a14409.countdownday.entity;

/**
 * One countdown row as NetUtils.batchAddCountDown sends it to the API server (Gson, field names).
 */
public class UploadCountDownBean {
    private String channel;
    private String versionname;
    private String deviceid;
    /**
     * createdate and date are both text, in whatever format the caller puts in.
     */
    private String createdate;
    private String date;
    private String headline;
    private String type;
    private String remark;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
