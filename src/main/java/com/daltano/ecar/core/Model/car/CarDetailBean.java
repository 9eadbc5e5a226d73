/*
 * Full car record for a detail screen: identity and prices, a collect flag, image paths, lists of
 * down-payment ratios, finance plans, parameters and shops, and intruction text. Every field is
 * private without setters, so only reflection fills them, and missing lists stay null rather than
 * empty.
 */
package com.daltano.ecar.core.Model.car;

import com.daltano.ecar.core.Model.home.CityStoreBean;
import java.io.Serializable;
import java.util.List;

public class CarDetailBean {

    private long id;
    private boolean collect;
    private String name;
    private String imgPath;
    private String listImgPath;
    private long guidePrice;
    private long salePrice;
    private long discountsPrice;
    private long serviceCharge;
    /**
     * Ratios as raw strings; nothing here parses or orders them.
     */
    private List<String> supportRatios;
    private List<FinancePlanesBean> financePlanes;
    private List<CarParamInfosBean> carParamInfos;
    /**
     * Shops reuse CityStoreBean, so each entry carries distance and coordinates as doubles.
     */
    private List<CityStoreBean> shops;
    private String intruction;

    public long getId() {
        return id;
    }

    public boolean isCollect() {
        return collect;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getListImgPath() {
        return listImgPath;
    }

    public long getGuidePrice() {
        return guidePrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public long getDiscountsPrice() {
        return discountsPrice;
    }

    public long getServiceCharge() {
        return serviceCharge;
    }

    public List<String> getSupportRatios() {
        return supportRatios;
    }

    public List<FinancePlanesBean> getFinancePlanes() {
        return financePlanes;
    }

    public List<CarParamInfosBean> getCarParamInfos() {
        return carParamInfos;
    }

    public List<CityStoreBean> getShops() {
        return shops;
    }

    public String getIntruction() {
        return intruction;
    }

    /**
     * The only Serializable part, so a plan can go into an Intent or Bundle on its own while the
     * outer record cannot; it differs from HistoryBean.FinancePlanesBean, which has only
     * downPayment and monthDevote.
     */
    public static class FinancePlanesBean implements Serializable {

        private String title;
        /**
         * An int, while the amounts beside it are long; downPaymentAmount is stored, not derived
         * from downPayment.
         */
        private int downPayment;
        private long downPaymentAmount;
        private long monthDevote;
        private int stageCount;
        private String introduction;

        public String getTitle() {
            return title;
        }

        public int getDownPayment() {
            return downPayment;
        }

        public long getDownPaymentAmount() {
            return downPaymentAmount;
        }

        public long getMonthDevote() {
            return monthDevote;
        }

        public int getStageCount() {
            return stageCount;
        }

        public String getIntroduction() {
            return introduction;
        }
    }

    public static class CarParamInfosBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
