package com.torroro.save.model.bean;

/**
 * One row of the area-code list (assets/area_code.json): dial code, Chinese and English names.
 */
public class BeanAreaCode {
    /**
     * There are no setters; the values come only from the parsed list.
     */
    private String code;
    private String cn;
    private String en;

    public String getCode() {
        return code;
    }

    public String getCn() {
        return cn;
    }

    public String getEn() {
        return en;
    }
}
