// Stand-in for the reader library's PPTextView (com.ralsavia.reader.view): a plain text view.
package com.ralsavia.reader.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PPTextView extends AppCompatTextView {

    public PPTextView(Context context) {
        super(context);
    }

    public PPTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
