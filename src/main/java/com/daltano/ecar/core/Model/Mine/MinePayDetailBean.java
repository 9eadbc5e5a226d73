/*
 * One payment with its line items: scalar amounts at the top and a details list whose DetailsBean
 * rows carry entryName, price, num and total.
 */
package com.daltano.ecar.core.Model.Mine;

import java.util.List;

public class MinePayDetailBean {

    private String innerNo;
    private long money;
    /**
     * accountPayMoney sits beside money and amount; no relation among the three is enforced here.
     */
    private long accountPayMoney;
    private int payType;
    private long amount;
    private String payTime;
    private List<DetailsBean> details;

    public String getInnerNo() {
        return innerNo;
    }

    public long getMoney() {
        return money;
    }

    public long getAccountPayMoney() {
        return accountPayMoney;
    }

    public int getPayType() {
        return payType;
    }

    public long getAmount() {
        return amount;
    }

    public String getPayTime() {
        return payTime;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {

        private String entryName;
        private long price;
        private int num;
        /**
         * Held as given; nothing here checks it against price times num.
         */
        private long total;

        public String getEntryName() {
            return entryName;
        }

        public long getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }

        public long getTotal() {
            return total;
        }
    }
}
