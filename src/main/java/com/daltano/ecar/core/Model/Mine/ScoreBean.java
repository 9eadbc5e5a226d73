/*
 * A page of score changes: total as a long and a list of ListBean rows, each with an int type,
 * createTime as text and an int changeScore; the list stays null when absent.
 */
package com.daltano.ecar.core.Model.Mine;

import java.util.List;

public class ScoreBean {

    private long total;
    private List<ListBean> list;

    public long getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int type;
        private String createTime;
        private int changeScore;

        public int getType() {
            return type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getChangeScore() {
            return changeScore;
        }
    }
}
