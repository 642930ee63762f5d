/*
 * Holds account figures: available download count, flow, member expiry date and status.
 */
package com.torroro.save.model.bean;

public class HttpBeanAccountInfo {
    /**
     * An Integer, so it can be null when unset, while flow is a primitive double that defaults to
     * 0.0.
     */
    private Integer availableDownCount;
    private double flow;
    private String memberExpiredDate;
    private String status;

    public Integer getAvailableDownCount() {
        return availableDownCount;
    }

    public double getFlow() {
        return flow;
    }

    public String getMemberExpiredDate() {
        return memberExpiredDate;
    }

    public String getStatus() {
        return status;
    }

    public void setAvailableDownCount(Integer availableDownCount) {
        this.availableDownCount = availableDownCount;
    }

    public void setFlow(double flow) {
        this.flow = flow;
    }

    public void setMemberExpiredDate(String memberExpiredDate) {
        this.memberExpiredDate = memberExpiredDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
