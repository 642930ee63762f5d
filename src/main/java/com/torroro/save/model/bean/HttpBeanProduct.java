/*
 * Holds one member product as parsed from the server: its id, its title and its selling price,
 * with the price kept as text.
 */
package com.torroro.save.model.bean;

/**
 * A member product (recharge setting) from /us/new/recharge/setting/query.
 */
public class HttpBeanProduct {
    private int id;
    private String title;
    private String sellPrice;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSellPrice() {
        return sellPrice;
    }
}
