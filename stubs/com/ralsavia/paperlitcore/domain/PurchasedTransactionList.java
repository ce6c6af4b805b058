// Stand-in for com.ralsavia.paperlitcore.domain.PurchasedTransactionList of the maker's core
// library: the purchases a billing request returned. Only what the app calls: getCount().
package com.ralsavia.paperlitcore.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The transactions a billing answer carries; the app reads only their count.
 */
public class PurchasedTransactionList implements Parcelable {

    public static final Creator<PurchasedTransactionList> CREATOR = new Creator<PurchasedTransactionList>() {
        @Override
        public PurchasedTransactionList createFromParcel(Parcel in) {
            return new PurchasedTransactionList(in.readInt());
        }

        @Override
        public PurchasedTransactionList[] newArray(int size) {
            return new PurchasedTransactionList[size];
        }
    };

    private final int count;

    public PurchasedTransactionList(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}
