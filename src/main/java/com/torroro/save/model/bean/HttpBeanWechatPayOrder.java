package com.torroro.save.model.bean;

/**
 * The order answer of /us/pay/new/order for a WeChat payment.
 */
public class HttpBeanWechatPayOrder {
    /**
     * Same shape as the Alipay order: only the order number is read.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
