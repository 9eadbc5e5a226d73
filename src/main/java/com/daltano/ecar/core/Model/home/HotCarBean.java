/*
 * Carries one car record: names, images, prices, hot flags and creation and update fields, all set
 * and read through plain accessors with no validation. ApiRepository.getHotCars returns a list of
 * these from apiService.getHotCars. Prices and the service charge are longs, so an unset value
 * reads as 0, while the string fields and showParamConfigs read as null. Nothing here computes one
 * price from another; each value is stored and returned unchanged.
 */
package com.daltano.ecar.core.Model.home;

import java.util.List;

public class HotCarBean {

    private String bugCarExplain;
    private int createBy;
    /**
     * Times are held as raw strings; nothing here parses them or checks their format.
     */
    private String createTime;
    /**
     * Int flag with no range check; this class gives its values no meaning.
     */
    private int enable;
    /**
     * Guide, sale and discount prices are whole longs, so no fractional amount can be stored, and
     * no arithmetic runs on them here.
     */
    private long guidePrice;
    private String headCharacter;
    /**
     * Two id fields sit side by side, this long and the String id_; neither is derived from the
     * other.
     */
    private long id;
    private String id_;
    private String imgPath;
    private String intruction;
    /**
     * isShopHot and isSystemHot are separate int flags, each set on its own; nothing here combines
     * them.
     */
    private int isShopHot;
    private int isSystemHot;
    private String listImgPath;
    private String name;
    private long salePrice;
    /**
     * Kept as a long here, whereas CarFinancalConfig keeps its serviceCharge as a String.
     */
    private long serviceCharge;
    private int updateBy;
    private String updateTime;
    /**
     * Starts at 0, the same as the default for a long, so reading it before any set gives 0.
     */
    private long discountsPrice = 0;

    /**
     * Null until setShowParamConfigs runs; the setter stores the caller's list reference and the
     * getter returns that same list.
     */
    private List<String> showParamConfigs;

    public long getDiscountsPrice() {
        return discountsPrice;
    }

    public void setDiscountsPrice(long discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public String getBugCarExplain() {
        return bugCarExplain;
    }

    public void setBugCarExplain(String bugCarExplain) {
        this.bugCarExplain = bugCarExplain;
    }

    public int getCreateBy() {
        return createBy;
    }

    public void setCreateBy(int createBy) {
        this.createBy = createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public long getGuidePrice() {
        return guidePrice;
    }

    public void setGuidePrice(long guidePrice) {
        this.guidePrice = guidePrice;
    }

    public String getHeadCharacter() {
        return headCharacter;
    }

    public void setHeadCharacter(String headCharacter) {
        this.headCharacter = headCharacter;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getId_() {
        return id_;
    }

    public void setId_(String id_) {
        this.id_ = id_;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getIntruction() {
        return intruction;
    }

    public void setIntruction(String intruction) {
        this.intruction = intruction;
    }

    public int getIsShopHot() {
        return isShopHot;
    }

    public void setIsShopHot(int isShopHot) {
        this.isShopHot = isShopHot;
    }

    public int getIsSystemHot() {
        return isSystemHot;
    }

    public void setIsSystemHot(int isSystemHot) {
        this.isSystemHot = isSystemHot;
    }

    public String getListImgPath() {
        return listImgPath;
    }

    public void setListImgPath(String listImgPath) {
        this.listImgPath = listImgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public long getServiceCharge() {
        return serviceCharge;
    }

    public void setServiceCharge(long serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public int getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(int updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public List<String> getShowParamConfigs() {
        return showParamConfigs;
    }

    public void setShowParamConfigs(List<String> showParamConfigs) {
        this.showParamConfigs = showParamConfigs;
    }

    /**
     * Prints every field except discountsPrice, so that value never appears in this output.
     */
    @Override
    public String toString() {
        return "HotCarBean{" +
                "bugCarExplain='" + bugCarExplain + '\'' +
                ", createBy=" + createBy +
                ", createTime='" + createTime + '\'' +
                ", enable=" + enable +
                ", guidePrice=" + guidePrice +
                ", headCharacter='" + headCharacter + '\'' +
                ", id=" + id +
                ", id_='" + id_ + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", intruction='" + intruction + '\'' +
                ", isShopHot=" + isShopHot +
                ", isSystemHot=" + isSystemHot +
                ", listImgPath='" + listImgPath + '\'' +
                ", name='" + name + '\'' +
                ", salePrice=" + salePrice +
                ", serviceCharge=" + serviceCharge +
                ", updateBy=" + updateBy +
                ", updateTime='" + updateTime + '\'' +
                ", showParamConfigs=" + showParamConfigs +
                '}';
    }
}
