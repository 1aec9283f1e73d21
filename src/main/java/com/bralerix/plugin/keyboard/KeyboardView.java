/*
 * Draws a static QWERTY preview: the view's height is split evenly among three rows, and each key
 * is a rounded rectangle with its letter centred.
 */
package com.bralerix.plugin.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ikeyboard.theme.racing.sports.car.R;

/** The key grid of a keyboard preview: three letter rows, drawn over the theme's background. */
public class KeyboardView extends View {

    private static final String[] ROWS = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};

    private final Paint keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        keyPaint.setColor(ContextCompat.getColor(context, R.color.home_key));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) ROWS.length;
        // Key width is a tenth of the view width, sized for the longest row, and the gap is a
        // tenth of that; for a 1000 by 300 px view, rows are 100, keys are 100, the gap is 10 and
        // the text is about 33.
        float keyWidth = getWidth() / 10f;
        float gap = keyWidth / 10;
        textPaint.setTextSize(rowHeight / 3);
        for (int row = 0; row < ROWS.length; row++) {
            String keys = ROWS[row];
            // Shorter rows are centred: at width 1000 the seven-key last row starts at (1000 -
            // 700) / 2 = 150.
            float left = (getWidth() - keys.length() * keyWidth) / 2;
            float top = row * rowHeight;
            for (int i = 0; i < keys.length(); i++) {
                float x = left + i * keyWidth;
                canvas.drawRoundRect(x + gap, top + gap, x + keyWidth - gap, top + rowHeight - gap, gap, gap, keyPaint);
                canvas.drawText(keys.substring(i, i + 1), x + keyWidth / 2, top + rowHeight * 0.62f, textPaint);
            }
        }
    }
}
