// Stand-in for 10clouds' GaugeSeekBar: an arc gauge (track, progress, thumb) whose progress 0..1 is set in code or by dragging along the arc.
package com.tenclouds.gaugeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Colours, the 135° start, the 270° sweep and a stroke of one twelfth of the smaller side are
 * fixed here, and no custom XML attributes are read, whereas the library sets these from layout
 * attributes.
 */
public class GaugeSeekBar extends View {
    private static final float START_ANGLE = 135f, SWEEP_ANGLE = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arc = new RectF();
    private float progress, stroke;
    private boolean showThumb = true, interactive = true;
    private Function1<Float, Unit> progressChangedCallback;

    public GaugeSeekBar(Context context) {
        this(context, null);
    }

    public GaugeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public void setShowThumb(boolean showThumb) {
        this.showThumb = showThumb;
        invalidate();
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setProgressChangedCallback(Function1<Float, Unit> progressChangedCallback) {
        this.progressChangedCallback = progressChangedCallback;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        stroke = Math.min(width, height) / 12f;
        arc.set(getPaddingLeft() + stroke, getPaddingTop() + stroke, width - getPaddingRight() - stroke, height - getPaddingBottom() - stroke);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.rgb(255, 120, 0));
        canvas.drawArc(arc, START_ANGLE, SWEEP_ANGLE * progress, false, paint);
        if (showThumb) {
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * progress);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(arc.centerX() + arc.width() / 2 * (float) Math.cos(angle), arc.centerY() + arc.height() / 2 * (float) Math.sin(angle), stroke, paint);
        }
    }

    /** Dragging moves the progress to the touched point of the arc; in the gap under it, to the nearer end. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive || !isEnabled()) return false;
        if (event.getAction() != MotionEvent.ACTION_DOWN && event.getAction() != MotionEvent.ACTION_MOVE) return true;
        getParent().requestDisallowInterceptTouchEvent(true);
        double angle = Math.toDegrees(Math.atan2((event.getY() - arc.centerY()) / arc.height(), (event.getX() - arc.centerX()) / arc.width()));
        double along = ((angle - START_ANGLE) % 360 + 360) % 360;
        if (along > SWEEP_ANGLE) along = along > SWEEP_ANGLE + (360 - SWEEP_ANGLE) / 2 ? 0 : SWEEP_ANGLE;
        setProgress((float) (along / SWEEP_ANGLE));
        if (progressChangedCallback != null) progressChangedCallback.invoke(progress);
        return true;
    }
}
