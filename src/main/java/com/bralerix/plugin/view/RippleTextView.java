package com.bralerix.plugin.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text button that ripples over its own background when pressed. */
public class RippleTextView extends AppCompatTextView {

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setBackground(new RippleDrawable(ColorStateList.valueOf(0x55FFFFFF), getBackground(), null));
    }
}
