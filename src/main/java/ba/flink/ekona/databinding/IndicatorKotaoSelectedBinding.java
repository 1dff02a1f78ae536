/*
 * Binds the indicator_kotao_selected layout, a FrameLayout root holding one Button exposed as
 * buttonTermostat. Both inflate overloads lead to bind, which returns a binding only when the
 * button is found and otherwise throws a NullPointerException naming button_termostat.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class IndicatorKotaoSelectedBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonTermostat;

    private IndicatorKotaoSelectedBinding(@NonNull FrameLayout rootView,
            @NonNull Button buttonTermostat) {
        this.rootView = rootView;
        this.buttonTermostat = buttonTermostat;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorKotaoSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorKotaoSelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only helps build layout params; attachment is done explicitly below, and parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.indicator_kotao_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorKotaoSelectedBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // With one required view, the only way to reach the throw is a failed lookup of
        // button_termostat.
        missingId: {
            id = R.id.button_termostat;
            Button buttonTermostat = ViewBindings.findChildViewById(rootView, id);
            if (buttonTermostat == null) {
                break missingId;
            }

            // ClassCastException results if bind receives a root that is not a FrameLayout.
            return new IndicatorKotaoSelectedBinding((FrameLayout) rootView, buttonTermostat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
