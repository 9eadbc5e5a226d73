/*
 * One saved car: carId and carInfo come from the source read-only, while checked is the one
 * settable field and starts false, holding a selection made locally.
 */
package com.daltano.ecar.core.Model.Mine;

public class CollectionBean {

    private long carId;
    private CarInfoBean carInfo;
    private boolean checked;

    public long getCarId() {
        return carId;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The only mutator in the file; the car data itself can't be changed after parsing.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Car summary nested in each entry, with three long price fields and level and img as strings;
     * none are computed here.
     */
    public static class CarInfoBean {

        private String name;
        private long guidePrice;
        private long salePrice;
        private long discountsPrice;
        private String level;
        private String img;

        public String getName() {
            return name;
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

        public String getLevel() {
            return level;
        }

        public String getImg() {
            return img;
        }
    }
}
