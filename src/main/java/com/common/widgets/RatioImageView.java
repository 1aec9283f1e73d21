/*
 * Measures as a normal image view first, then, for a positive viewRatio attribute, replaces the
 * height with the measured width times the ratio.
 */
package com.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ikeyboard.theme.racing.sports.car.R;

/** An image view whose height is its width times viewRatio (when set). */
public class RatioImageView extends AppCompatImageView {

    private final float ratio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        ratio = a.getFloat(R.styleable.RatioImageView_viewRatio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            // Uses the measured width rather than the spec's; e.g. width 200 with ratio 0.5 gives
            // height 100, truncated toward zero.
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() * ratio));
        }
    }
}
