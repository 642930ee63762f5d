/*
 * Wraps a list of LocalMedia items as one object and keeps the given list itself, so later changes
 * to that list show through getResult.
 */
package com.torroro.save.model.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public class BeanEventClip {
    private ArrayList<LocalMedia> result;
    public BeanEventClip(ArrayList<LocalMedia> result) {
        this.result = result;
    }

    public ArrayList<LocalMedia> getResult() {
        return result;
    }

    public void setResult(ArrayList<LocalMedia> result) {
        this.result = result;
    }
}
