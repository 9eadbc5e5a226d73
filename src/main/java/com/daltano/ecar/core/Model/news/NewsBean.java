/*
 * News section with a title, image and a list of ListBean articles, each carrying title, urlPath,
 * imgPath, publicTime and publicCompany as strings. All read-only; an absent list stays null and
 * publicTime is text, not parsed.
 */
package com.daltano.ecar.core.Model.news;

import java.util.List;

public class NewsBean {

    private String title;
    private String imgPath;
    /**
     * The getter returns the list itself, not a copy.
     */
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String title;
        private String urlPath;
        private String imgPath;
        private String publicTime;
        private String publicCompany;

        public String getTitle() {
            return title;
        }

        public String getUrlPath() {
            return urlPath;
        }

        public String getImgPath() {
            return imgPath;
        }

        public String getPublicTime() {
            return publicTime;
        }

        public String getPublicCompany() {
            return publicCompany;
        }
    }
}
