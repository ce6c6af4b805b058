/*
 * Snapshot of the home activity's selection that survives instance-state saving. The public
 * constructor reads four values from a PPNativeHomeActivity. writeToParcel and the Parcel
 * constructor carry them in one fixed order: tab index, id array, selected id, then the content
 * type's name. apply hands them back to an activity, so the setters take what the getters gave.
 */
package com.ralsavia.paperlitsp.presentation.view.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The home's selection state (tab, selected ids, selected id, content type), saved with the
 * instance state and restored through the activity's setters.
 */
public class HomeSelectedData implements Parcelable {

    private final int tabIndex;
    private final int[] selectedIds;
    private final String selectedId;
    private final ContentType contentType;

    public HomeSelectedData(PPNativeHomeActivity activity) {
        this.tabIndex = activity.getActiveTabIndex();
        this.selectedIds = activity.getSelectedIds();
        this.selectedId = activity.getSelectedId();
        this.contentType = activity.getContentType();
    }

    private HomeSelectedData(Parcel in) {
        this.tabIndex = in.readInt();
        this.selectedIds = in.createIntArray();
        this.selectedId = in.readString();
        // The enum travels as its name; a null or unknown name makes valueOf throw, so a renamed
        // constant breaks restoring state saved under the old name.
        this.contentType = ContentType.valueOf(in.readString());
    }

    public void apply(PPNativeHomeActivity activity) {
        // The tab index and ids go to the pending setters, while the selected id and content type
        // are set directly.
        activity.setPendingTabIndex(tabIndex);
        activity.setPendingSelectionIds(selectedIds);
        activity.setSelectedId(selectedId);
        activity.setContentType(contentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabIndex);
        // A null array is written with length -1, and createIntArray reads it back as null.
        dest.writeIntArray(selectedIds);
        dest.writeString(selectedId);
        // contentType must be non-null here, because name() is called on it.
        dest.writeString(contentType.name());
    }

    public static final Creator<HomeSelectedData> CREATOR = new Creator<HomeSelectedData>() {
        @Override
        public HomeSelectedData createFromParcel(Parcel in) {
            return new HomeSelectedData(in);
        }

        @Override
        public HomeSelectedData[] newArray(int size) {
            return new HomeSelectedData[size];
        }
    };
}
