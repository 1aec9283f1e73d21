package com.kika.kikaguide.moduleBussiness.theme.model;

import android.os.Parcel;
import android.os.Parcelable;

/** A theme's designer, passed to the detail screen under "key_designer" (read there, not shown). */
public class Designer implements Parcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Designer> CREATOR = new Creator<Designer>() {
        @Override
        public Designer createFromParcel(Parcel in) {
            return new Designer();
        }

        @Override
        public Designer[] newArray(int size) {
            return new Designer[size];
        }
    };
}
