/*
 * Binds the indicator_devices layout, a LinearLayout root with one ImageView and one TextView, so
 * callers read both as typed fields. Both inflate overloads lead to bind, which requires both
 * children and throws a NullPointerException naming the first one it cannot find.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class IndicatorDevicesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIndic;

    @NonNull
    public final TextView textViewIndicDev;

    private IndicatorDevicesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIndic,
            @NonNull TextView textViewIndicDev) {
        this.rootView = rootView;
        this.imgIndic = imgIndic;
        this.textViewIndicDev = textViewIndicDev;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorDevicesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorDevicesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only guides layout params here; attaching is done below and needs parent non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.indicator_devices, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorDevicesBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // imgIndic is checked before textViewIndicDev, so if both are absent the message names
        // imgIndic.
        missingId: {
            id = R.id.imgIndic;
            ImageView imgIndic = ViewBindings.findChildViewById(rootView, id);
            if (imgIndic == null) {
                break missingId;
            }

            id = R.id.textViewIndicDev;
            TextView textViewIndicDev = ViewBindings.findChildViewById(rootView, id);
            if (textViewIndicDev == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new IndicatorDevicesBinding((LinearLayout) rootView, imgIndic, textViewIndicDev);
        }
        // A missing text view, for example, produces Missing required view with ID:
        // ba.flink.ekona:id/textViewIndicDev.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
