/*
 * Viewed-car entry with id, name, image, guide price and a list of slim finance plans;
 * historyTittle is the one settable field and starts false.
 */
package com.daltano.ecar.core.Model.home;

import java.util.List;

public class HistoryBean {

    private long id;
    private String name;
    private String listImgPath;
    private long guidePrice;
    /**
     * null when absent; the getter hands back the list itself.
     */
    private List<FinancePlanesBean> financePlanes;
    private boolean historyTittle;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getListImgPath() {
        return listImgPath;
    }

    public long getGuidePrice() {
        return guidePrice;
    }

    public List<FinancePlanesBean> getFinancePlanes() {
        return financePlanes;
    }

    public boolean isHistoryTittle() {
        return historyTittle;
    }

    public void setHistoryTittle(boolean historyTittle) {
        this.historyTittle = historyTittle;
    }

    /**
     * Separate from CarDetailBean.FinancePlanesBean: only downPayment and monthDevote, and not
     * Serializable.
     */
    public static class FinancePlanesBean {

        private int downPayment;
        private long monthDevote;

        public int getDownPayment() {
            return downPayment;
        }

        public long getMonthDevote() {
            return monthDevote;
        }
    }
}
