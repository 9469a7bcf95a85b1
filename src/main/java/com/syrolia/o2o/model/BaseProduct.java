/*
 * Product data kept in protected fields, so subclasses can read and write them directly as well as
 * through the getters and setters. Identity is the id alone: equals and hashCode both use only id,
 * so products with the same id land in the same hash bucket when used in sets or as map keys.
 */
package com.syrolia.o2o.model;

public class BaseProduct {
    protected long id;
    protected long shopId;
    protected int status;// 状态
    protected int type;// 类型
    protected String name = "";// 型号名
    protected String headUrl = "";// 头像图片路径
    /**
     * Unlike the string fields, contact and desc have no default, so their getters return null
     * until they are set.
     */
    protected Contacts contact;// 联系方式
    protected float price;

    protected String desc;// 备注

    protected String poductName = "";// 商品名称
    protected int amount;// 求购数量
    protected int collect;// 是否收藏
    protected int isParamType;// 是否选中属性
    protected int clickAmount;// 浏览量

    public int getAmount() {
        return amount;
    }

    public int getClickAmount() {
        return clickAmount;
    }

    public int getCollect() {
        return collect;
    }

    public Contacts getContact() {
        return contact;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsParamType() {
        return isParamType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same isParamType field as getIsParamType, so the two getters are
     * interchangeable.
     */
    public int getParamType() {
        return isParamType;
    }

    public String getPoductName() {
        return poductName;
    }

    public float getPrice() {
        return price;
    }

    public long getShopId() {
        return shopId;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setClickAmount(int clickAmount) {
        this.clickAmount = clickAmount;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public void setContact(Contacts contact) {
        this.contact = contact;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsParamType(int isParamType) {
        this.isParamType = isParamType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoductName(String poductName) {
        this.poductName = poductName;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Two products are equal when their ids match. Shop, name, price and every other field are
     * ignored, so list lookups, removals and hash keys match by id alone.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and gives false; a subclass instance compares with any
        // other BaseProduct by id alone.
        if (o instanceof BaseProduct) {
            return ((BaseProduct) o).id == this.id;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XORing its high half into the low half. Example: id
        // = 4294967301 (2^32 + 5) gives 4294967301 ^ 1 = 4294967300, and the int cast keeps only
        // the low 32 bits, giving 4.
        return (int) (id ^ (id >>> 32));
    }
}
