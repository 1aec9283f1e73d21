/*
 * Reads viewRatio from its XML attributes once. When the ratio is positive, it forces an exact
 * height of width times ratio before CardView measures. A missing or non-positive ratio leaves
 * normal measuring.
 */
package com.bralerix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.ikeyboard.theme.racing.sports.car.R;

/** A card whose height is its width times viewRatio (when set). */
public class RatioCardView extends CardView {

    private final float ratio;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioCardView);
        ratio = a.getFloat(R.styleable.RatioCardView_viewRatio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0) {
            // Example: a 300 px width spec with ratio 1.5 gives an exact 450 px height; the width
            // spec passes unchanged.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * ratio), View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
