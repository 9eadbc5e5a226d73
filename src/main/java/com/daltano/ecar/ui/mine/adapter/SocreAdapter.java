/*
 * Renders one row of a score history from a ScoreBean.ListBean: the type code picks a label, the
 * creation time is shown as given, and the score change gets a sign prefix.
 */
package com.daltano.ecar.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.Mine.ScoreBean;

public class SocreAdapter extends BaseQuickAdapter<ScoreBean.ListBean, BaseViewHolder> {
    public SocreAdapter() {
        super(R.layout.ac_score_rv_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreBean.ListBean item) {
        String type;
        // Every type keeps "+" except 11, which switches to "-". The sign is joined to
        // getChangeScore as text, e.g. type 11 with a change of 20 shows "-20" and type 2 with 5
        // shows "+5".
        String sign = "+";
        switch (item.getType()) {
            case 1:
                type = "注册";
                break;
            case 2:
                type = "签到";
                break;
            case 3:
                type = "预约";
                break;
            case 4:
                type = "心愿";
                break;
            case 5:
                type = "建议";
                break;
            case 6:
                type = "分享汽车";
                break;
            case 7:
                type = "收藏汽车";
                break;
            case 8:
                type = "邀请好友";
                break;
            case 9:
                type = "邀请好友成功";
                break;
            case 10:
                type = "消费";
                sign = "+";
                break;
            case 11:
                type = "消费积分";
                sign=  "-";
                break;
            case 12:
                type = "连续签到一个月";
                break;
            case 13:
                type = "连续分享汽车一周";
                break;
            case 14:
                type = "连续分享应用一周";
                break;
            case 15:
                type = "积分卡奖励";
                break;
            case 16:
                type = "取消订单";
                break;
            // A code outside 1 to 16 shows an empty label but still shows the "+" sign, the score
            // and the time.
            default:
                type = "";
                break;
        }
        helper.setText(R.id.tv_type_score_rv_item, type)
              .setText(R.id.tv_time_score_rv_item, item.getCreateTime())
                .setText(R.id.tv_score_score_rv_item, sign  + item.getChangeScore());
    }
}
