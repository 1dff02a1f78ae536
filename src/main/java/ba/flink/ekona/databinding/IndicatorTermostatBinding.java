/*
 * Binds the indicator_termostat layout, a FrameLayout root with one Button exposed as tabButton.
 * Both inflate overloads lead to bind, which throws a NullPointerException naming tab_button when
 * that child is absent.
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

public final class IndicatorTermostatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Found by the same R.id.tab_button that IndicatorKotaoBinding uses, so the id alone does not
     * distinguish the two layouts.
     */
    @NonNull
    public final Button tabButton;

    private IndicatorTermostatBinding(@NonNull FrameLayout rootView, @NonNull Button tabButton) {
        this.rootView = rootView;
        this.tabButton = tabButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorTermostatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorTermostatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params; the explicit addView below throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.indicator_termostat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndicatorTermostatBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        missingId: {
            id = R.id.tab_button;
            Button tabButton = ViewBindings.findChildViewById(rootView, id);
            if (tabButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root given to bind is not a FrameLayout.
            return new IndicatorTermostatBinding((FrameLayout) rootView, tabButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
