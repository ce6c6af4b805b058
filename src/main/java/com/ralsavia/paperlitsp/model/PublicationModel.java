/*
 * Immutable id-and-name value that travels between components as a Parcelable. writeToParcel
 * writes id and then name, and the private Parcel constructor reads them back in that same order,
 * so the two must change together. CREATOR is what Android calls to rebuild an instance, or an
 * array of them, from a parcel.
 */
package com.ralsavia.paperlitsp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A selected publication: its id and name. Stored as JSON (Gson) and passed in intents.
 */
public class PublicationModel implements Parcelable {

    private final String id;
    private final String name;

    public PublicationModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private PublicationModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<PublicationModel> CREATOR = new Creator<PublicationModel>() {
        @Override
        public PublicationModel createFromParcel(Parcel in) {
            return new PublicationModel(in);
        }

        @Override
        public PublicationModel[] newArray(int size) {
            return new PublicationModel[size];
        }
    };
}
