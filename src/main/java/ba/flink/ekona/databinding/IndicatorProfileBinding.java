/*
 * Binds the indicator_profile layout, a LinearLayout root with one ImageView and one TextView,
 * exposed as imgIndicProf and textViewIndicProf. Both inflate overloads end in bind, which
 * requires both children and reports the first absent one by name in a NullPointerException.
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

public final class IndicatorProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgIndicProf;

    @NonNull
    public final TextView textViewIndicProf;

    /**
     * Private, so every instance comes from bind with both views already checked for null.
     */
    private IndicatorProfileBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIndicProf,
            @NonNull TextView textViewIndicProf) {
        this.rootView = rootView;
        this.imgIndicProf = imgIndicProf;
        this.textViewIndicProf = textViewIndicProf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Setting attach to false keeps the inflater from adding the view while still using parent
        // for layout params; the add below needs a non-null parent.
        View root = inflater.inflate(R.layout.indicator_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorProfileBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // imgIndicProf is looked up first, so it is the one named when both views are missing.
        missingId: {
            id = R.id.imgIndicProf;
            ImageView imgIndicProf = ViewBindings.findChildViewById(rootView, id);
            if (imgIndicProf == null) {
                break missingId;
            }

            id = R.id.textViewIndicProf;
            TextView textViewIndicProf = ViewBindings.findChildViewById(rootView, id);
            if (textViewIndicProf == null) {
                break missingId;
            }

            return new IndicatorProfileBinding((LinearLayout) rootView, imgIndicProf,
                    textViewIndicProf);
        }
        // An absent text view, for example, gives Missing required view with ID:
        // ba.flink.ekona:id/textViewIndicProf.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
