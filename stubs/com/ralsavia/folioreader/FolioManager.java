// Stand-in for the folio reader library (com.ralsavia.folioreader): shows a downloaded issue as text.
package com.ralsavia.folioreader;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.io.File;

/**
 * Opens a downloaded issue: a view with its title and the files in its directory.
 */
public class FolioManager {

    public FolioManager(Context context) {
    }

    public View open(Context context, String title, File issueDir) {
        StringBuilder text = new StringBuilder().append(title);
        File[] files = issueDir.listFiles();
        if (files != null) {
            for (File file : files) {
                text.append('\n').append(file.getName()).append(" (").append(file.length()).append(" bytes)");
            }
        }
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
