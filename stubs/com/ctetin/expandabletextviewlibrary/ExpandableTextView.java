// Stand-in for MZCretin's ExpandableTextView (not served by a registry): a TextView showing its content in full.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Always shows all of it; the library folds long text.
     */
    public void setContent(String content) {
        setText(content);
    }
}
