package com.android.swagcycle.customeview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The diagnosis ring: how many of the five checks passed.
 */
public class RoundProgress extends RoundProgressBar {

    public RoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs, 5);
    }
}
