// Stand-in for the reader library's DeviceInfo (com.ralsavia.reader); nothing in the app reads it yet.
package com.ralsavia.reader.util;

import android.content.Context;

public class DeviceInfo {

    public DeviceInfo(Context context) {
    }
}
