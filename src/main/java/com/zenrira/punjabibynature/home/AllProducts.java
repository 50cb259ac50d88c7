/*
 * Holds one product record as seventeen string fields, prices and rates included, and carries it
 * between Android components as a Parcelable. The private Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them. That order differs from the declaration order, so
 * the two lists must always be changed together. The row adapters in this package read the
 * description, the three price strings and ITEM_CURR_RATE to fill and colour each product row. The
 * public no-argument constructor leaves every field null until the setters fill it.
 */
package com.zenrira.punjabibynature.home;

import android.os.Parcel;
import android.os.Parcelable;

public class AllProducts implements Parcelable {
    /**
     * Every value here is text, prices included; the adapters parse finalPrice and ITEM_CURR_RATE
     * with Float.parseFloat, so a null or non-numeric price fails there, not here.
     */
    private String response
            , highPrice
            , lowPrice
            , finalPrice
            , itemId
            , itemCode
            , itemDesc
            , itemGroup
            , taxId
            , bar
            , havModifiers
            , modifiers
            , ITEM_MIN_PER
            , ITEM_CURR_RATE
            , ITEM_MAX_PER
            , ITEM_BASE_RATE
            , ITEM_PRES_RATE;

    public AllProducts() {/*Blank Constructor*/}

    /**
     * A Parcel carries no field names, so each readString must line up with the writeString at the
     * same position; swapping two reads, for example itemId and itemCode, would silently exchange
     * their values.
     */
    private AllProducts(Parcel in) {
        response = in.readString();
        itemId = in.readString();
        itemCode = in.readString();
        itemDesc = in.readString();
        itemGroup = in.readString();
        ITEM_MIN_PER = in.readString();
        ITEM_CURR_RATE = in.readString();
        ITEM_MAX_PER = in.readString();
        ITEM_BASE_RATE = in.readString();
        ITEM_PRES_RATE = in.readString();
        taxId = in.readString();
        bar = in.readString();
        havModifiers = in.readString();
        modifiers = in.readString();
        lowPrice = in.readString();
        highPrice = in.readString();
        finalPrice = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel an AllProducts;
     * createFromParcel delegates to the private constructor and newArray only allocates an array
     * of nulls.
     */
    public static final Creator<AllProducts> CREATOR = new Creator<AllProducts>() {
        @Override
        public AllProducts createFromParcel(Parcel in) {
            return new AllProducts(in);
        }

        @Override
        public AllProducts[] newArray(int size) {
            return new AllProducts[size];
        }
    };

    /**
     * Zero, because the record carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written and read at the same position in both methods, or every later
     * field comes back shifted by one.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(response);
        dest.writeString(itemId);
        dest.writeString(itemCode);
        dest.writeString(itemDesc);
        dest.writeString(itemGroup);
        dest.writeString(ITEM_MIN_PER);
        dest.writeString(ITEM_CURR_RATE);
        dest.writeString(ITEM_MAX_PER);
        dest.writeString(ITEM_BASE_RATE);
        dest.writeString(ITEM_PRES_RATE);
        dest.writeString(taxId);
        dest.writeString(bar);
        dest.writeString(havModifiers);
        dest.writeString(modifiers);
        dest.writeString(lowPrice);
        dest.writeString(highPrice);
        dest.writeString(finalPrice);
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public void setLowPrice(String lowPrice) {
        this.lowPrice = lowPrice;
    }

    public String getHighPrice() {
        return highPrice;
    }

    public void setHighPrice(String highPrice) {
        this.highPrice = highPrice;
    }

    /**
     * Shown in the price column and, parsed as a float, compared with ITEM_CURR_RATE to pick the
     * row colour.
     */
    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.itemDesc = itemDesc;
    }

    public String getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getHavModifiers() {
        return havModifiers;
    }

    public void setHavModifiers(String havModifiers) {
        this.havModifiers = havModifiers;
    }

    public String getModifiers() {
        return modifiers;
    }

    public void setModifiers(String modifiers) {
        this.modifiers = modifiers;
    }

    public String getITEM_MIN_PER() {
        return ITEM_MIN_PER;
    }

    public void setITEM_MIN_PER(String ITEM_MIN_PER) {
        this.ITEM_MIN_PER = ITEM_MIN_PER;
    }

    /**
     * Parsed as a float by the adapters as the value finalPrice is compared against, so "240" and
     * "240.00" count as equal.
     */
    public String getITEM_CURR_RATE() {
        return ITEM_CURR_RATE;
    }

    public void setITEM_CURR_RATE(String ITEM_CURR_RATE) {
        this.ITEM_CURR_RATE = ITEM_CURR_RATE;
    }

    public String getITEM_MAX_PER() {
        return ITEM_MAX_PER;
    }

    public void setITEM_MAX_PER(String ITEM_MAX_PER) {
        this.ITEM_MAX_PER = ITEM_MAX_PER;
    }

    public String getITEM_BASE_RATE() {
        return ITEM_BASE_RATE;
    }

    public void setITEM_BASE_RATE(String ITEM_BASE_RATE) {
        this.ITEM_BASE_RATE = ITEM_BASE_RATE;
    }

    public String getITEM_PRES_RATE() {
        return ITEM_PRES_RATE;
    }

    public void setITEM_PRES_RATE(String ITEM_PRES_RATE) {
        this.ITEM_PRES_RATE = ITEM_PRES_RATE;
    }
}
