/*
 * Carries a theme's store key and package name across screens as a Parcelable of two strings.
 */
package com.bralerix.model.app;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme as handed between screens: its store key and its package name. */
public final class Item implements Parcelable {

    public String key;
    public String pkgName;

    public Item(String key, String pkgName) {
        this.key = key;
        this.pkgName = pkgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(pkgName);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            // Reads key and then pkgName, the same order writeToParcel writes them; swapping
            // either side would exchange the two fields. Nulls pass through as nulls.
            return new Item(in.readString(), in.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
