/*
 * Holds one progress or result update: a type code, an error message, a numeric and a text
 * progress value, and counts of successful and failed saves. The fields start at zero or null
 * until their setters are called, and the class checks nothing about how they relate to one
 * another.
 */
package com.torroro.save.model.bean;

public class BeanBroadcast {

    /**
     * 变更类型
     */
    private int type;

    /**
     * 错误信息
     */
    private String exception;

    /**
     * 进度值
     */
    private int progressI;

    /**
     * 进度备注
     */
    private String progressS;

    /**
     * 成功数量
     */
    private int saveSuccessCount;

    /**
     * 失败数量
     */
    private int saveFailCount;

    public String getException() {
        return exception;
    }

    public int getProgressI() {
        return progressI;
    }

    public String getProgressS() {
        return progressS;
    }

    public int getSaveFailCount() {
        return saveFailCount;
    }

    public int getSaveSuccessCount() {
        return saveSuccessCount;
    }

    /**
     * The type is a bare int with no constants defined in this class, so its meaning is set by
     * whoever builds the object.
     */
    public int getType() {
        return type;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setProgressI(int progressI) {
        this.progressI = progressI;
    }

    public void setProgressS(String progressS) {
        this.progressS = progressS;
    }

    public void setSaveFailCount(int saveFailCount) {
        this.saveFailCount = saveFailCount;
    }

    public void setSaveSuccessCount(int saveSuccessCount) {
        this.saveSuccessCount = saveSuccessCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
