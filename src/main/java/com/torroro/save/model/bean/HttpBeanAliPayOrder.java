package com.torroro.save.model.bean;

/**
 * The order answer of /us/pay/new/order for a Alipay payment.
 */
public class HttpBeanAliPayOrder {
    /**
     * Only the order number is read from the reply; there is no setter.
     */
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
