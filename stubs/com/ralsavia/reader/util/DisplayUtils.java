// Stand-in for the reader library's DisplayUtils (com.ralsavia.reader): display sizes and colours.
package com.ralsavia.reader.util;

import android.content.Context;
import android.graphics.Color;

import app.storage.StorageManager;

/**
 * Size and colour helpers. Sizes are read from the context passed to each call.
 */
public class DisplayUtils {

    /**
     * Nothing to set up: every call reads the display of the context it is given.
     */
    public static void init(Context context) {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Converts a size in pixels to dp.
     */
    public static int convertPixels(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    /**
     * Parses a colour such as "#FF0000"; returns defaultColor when the text is not a colour.
     */
    public static int parseColor(String color, int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /**
     * The id storage keeps for the download from this URL.
     */
    public static int getDownloadId(StorageManager storageManager, String downloadUrl) {
        return storageManager.getDownloadId(downloadUrl);
    }
}
