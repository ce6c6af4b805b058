// Stand-in for the reader library's ReaderPreferences (com.ralsavia.reader); nothing in the app reads it yet.
package com.ralsavia.reader.util;

import android.content.Context;

public class ReaderPreferences {

    public ReaderPreferences(Context context) {
    }
}
