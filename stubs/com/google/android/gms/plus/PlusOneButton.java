package com.google.android.gms.plus;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the +1 button: an empty view that can sit in a layout and keeps the url it is given.
 */
public class PlusOneButton extends FrameLayout {
    private String url;
    private int activityRequestCode;

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String url, int activityRequestCode) {
        // Only stored here; the real button uses these when clicked to start its +1 activity.
        this.url = url;
        this.activityRequestCode = activityRequestCode;
    }
}
