package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the material scroll bar library's DragScrollBar (not served): a plain view that
 * layouts can hold; the search screen only looks it up.
 */
public class DragScrollBar extends View {

    public DragScrollBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
