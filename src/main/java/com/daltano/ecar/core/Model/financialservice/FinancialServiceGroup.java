/*
 * A group with a tittle string, an int isSF flag and a list of FinancialServiceChild entries,
 * exposed through plain getters and setters that check nothing.
 */
package com.daltano.ecar.core.Model.financialservice;

import java.util.List;

public class FinancialServiceGroup {

    private String tittle;
    private int isSF;

    /**
     * Null until setFinancialServiceChildren runs; the getter returns the stored list itself.
     */
    private List<FinancialServiceChild> financialServiceChildren;

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public int getIsSF() {
        return isSF;
    }

    public void setIsSF(int isSF) {
        this.isSF = isSF;
    }

    public List<FinancialServiceChild> getFinancialServiceChildren() {
        return financialServiceChildren;
    }

    public void setFinancialServiceChildren(List<FinancialServiceChild> financialServiceChildren) {
        this.financialServiceChildren = financialServiceChildren;
    }
}
