/*
 * Keeps priceRange and serviceCharge as text with no parsing; ApiRepository.getFinancialConfigs
 * returns a list of these.
 */
package com.daltano.ecar.core.Model.home;

public class CarFinancalConfig {

    private String priceRange;
    private String serviceCharge;

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }
}
