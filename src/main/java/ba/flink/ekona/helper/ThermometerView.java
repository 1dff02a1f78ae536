/*
 * Image view subclass for a thermometer display, keeping the three standard view constructors,
 * which pass straight to AppCompatImageView.
 */
package ba.flink.ekona.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import ba.flink.ekona.R;

public class ThermometerView extends androidx.appcompat.widget.AppCompatImageView {
    /**
     * Temperature range bounds and the current reading for the thermometer.
     */
    private float maxTemp, minTemp;
    private float currentTemp;

    public ThermometerView(Context context) {
        super(context);
    }

    public ThermometerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThermometerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    void changeSlider(){

        // Loads the thermometer_1 drawable from the app resources through the view's context.
        Drawable thermometer = getContext().getResources().getDrawable(R.drawable.thermometer_1);
    }

}
