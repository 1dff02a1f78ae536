/*
 * Turns one held touch into a stream of clicks using a single main-looper Handler and one Runnable
 * that posts itself again. onTouch starts the chain on a press and cancels it on release or
 * cancel. The Runnable clicks on the view that onTouch stored in touchedView, so that field must
 * be set before the first post.
 */
package ba.flink.ekona.helper;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * While a view is held: click at once, again after initialInterval, then every normalInterval.
 * Letting go stops the repeats and calls release, if one was given.
 */
public class RepeatListener implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener releaseListener;
    private View touchedView;

    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before the click, so it is timed from the start of this tick
            // rather than from when the click returns.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(touchedView);
        }
    };

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this(initialInterval, normalInterval, clickListener, null);
    }

    public RepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener, View.OnClickListener releaseListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
        this.releaseListener = releaseListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Removes any chain left over from an earlier press, so at most one chain is ever
                // pending.
                handler.removeCallbacks(repeat);
                touchedView = view;
                handler.postDelayed(repeat, initialInterval);
                clickListener.onClick(view);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(repeat);
                if (releaseListener != null) releaseListener.onClick(view);
                break;
        }
        // Consuming every event keeps the later UP or CANCEL coming to this listener. Moves fall
        // through the switch, so repeats go on while the finger slides.
        return true;
    }
}
