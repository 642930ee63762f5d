/*
 * Generic response envelope with a code, a message and a payload, plus download-related fields
 * (count status, download code, dynamic key). Code and the extra fields are plain strings that
 * this class does not interpret.
 */
package com.torroro.save.model.bean;

public class HttpBean {

    private String code;
    /**
     * Typed as Object, so callers must cast or convert it; dataJson is a separate string field and
     * is not kept in sync with it.
     */
    private Object data;
    private String dataJson;
    private String message;
    
    private String downCountStatus;
    private String downloadCode;
    private String dynamicKey;

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public String getDataJson() {
        return dataJson;
    }

    public String getDownCountStatus() {
        return downCountStatus;
    }

    public String getDownloadCode() {
        return downloadCode;
    }

    public String getDynamicKey() {
        return dynamicKey;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setDownCountStatus(String downCountStatus) {
        this.downCountStatus = downCountStatus;
    }

    public void setDownloadCode(String downloadCode) {
        this.downloadCode = downloadCode;
    }

    public void setDynamicKey(String dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
