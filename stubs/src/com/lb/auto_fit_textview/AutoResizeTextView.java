// Stand-in for auto_fit_textview's AutoResizeTextView: a TextView that shrinks its text size until the text fits its width.
package com.lb.auto_fit_textview;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Shrinks only until one line of text fits the width, a pixel at a time down to 1 px; unlike the
 * library, it ignores height and line count.
 */
public class AutoResizeTextView extends AppCompatTextView {
    private final float maxTextSize;

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0) {
            TextPaint paint = new TextPaint(getPaint());
            float size = maxTextSize;
            paint.setTextSize(size);
            while (size > 1 && paint.measureText(getText().toString()) > width) paint.setTextSize(--size);
            if (size != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
