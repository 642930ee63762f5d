/*
 * A named group of wallpapers, each described by the nested HorizontalWallpaper class.
 */
package com.torroro.save.model.bean;

import java.util.List;

public class HttpBeanVerticalWallpaper {

    private String name;
    /**
     * The accessors are named getHorizontalWallpaperList and setHorizontalWallpaperList, but any
     * binding by field name uses the key "list".
     */
    private List<HorizontalWallpaper> list;

    public List<HorizontalWallpaper> getHorizontalWallpaperList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setHorizontalWallpaperList(List<HorizontalWallpaper> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * One wallpaper: a small-image URL (urlMin), a full URL, an id, a download type string and two
     * further integer ids, oneId and twoId. Being a static nested class, it can be created without
     * an outer instance. The int fields default to 0 when unset.
     */
    public static class HorizontalWallpaper {

        private String urlMin;
        private int id;
        private String url;
        private String downloadType;
        private int oneId;
        private int twoId;

        public String getDownloadType() {
            return downloadType;
        }

        public int getId() {
            return id;
        }

        public int getOneId() {
            return oneId;
        }

        public int getTwoId() {
            return twoId;
        }

        public String getUrl() {
            return url;
        }

        public String getUrlMin() {
            return urlMin;
        }

        public void setDownloadType(String downloadType) {
            this.downloadType = downloadType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOneId(int oneId) {
            this.oneId = oneId;
        }

        public void setTwoId(int twoId) {
            this.twoId = twoId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrlMin(String urlMin) {
            this.urlMin = urlMin;
        }
    }
}
