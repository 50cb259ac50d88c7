/*
 * A mixer's name, price, quantity, deleted marker and item code, all held as strings. It
 * implements Parcelable so Android components can pass it in Intents or Bundles. writeToParcel and
 * the private Parcel constructor must handle the fields in the same order, because a Parcel stores
 * values by position, not by name.
 */
package com.zenrira.punjabibynature.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MixerItem implements Parcelable  {
         public String mixerName,mixerPrice,qty,deleted,itemcode;

        public MixerItem() {
        }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A new field must go in the same
     * position in both methods, or later values shift into the wrong fields.
     */
    private MixerItem(Parcel in) {
        mixerName = in.readString();
        mixerPrice = in.readString();
        qty = in.readString();
        deleted = in.readString();
        itemcode = in.readString();
    }
    /**
     * The Parcelable contract requires a static CREATOR; the framework finds it by that name to
     * rebuild objects and arrays from a Parcel.
     */
    public static final Creator<MixerItem> CREATOR = new Creator<MixerItem>() {
        @Override
        public MixerItem createFromParcel(Parcel in) {
            return new MixerItem(in);
        }

        @Override
        public MixerItem[] newArray(int size) {
            return new MixerItem[size];
        }
    };
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mixerName);
        dest.writeString(mixerPrice);
        dest.writeString(qty);
        dest.writeString(deleted);
        dest.writeString(itemcode);
    }
    public String getQty() {
        return qty;
    }
    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getMixerName() {
        return mixerName;
    }

    public void setMixerName(String mixerName) {
        this.mixerName = mixerName;
    }

    public String getMixerPrice() {
        return mixerPrice;
    }

    public void setMixerPrice(String mixerPrice) {
        this.mixerPrice = mixerPrice;
    }
    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }
    public static Creator<MixerItem> getCREATOR() {
        return CREATOR;
    }
}
