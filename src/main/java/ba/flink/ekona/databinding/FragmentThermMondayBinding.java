/*
 * Wraps the views of the fragment_therm_monday layout: a ConstraintLayout root holding 24 buttons
 * named btnH0 to btnH23, a save button and a text view. bind finds every one of the 26 children by
 * id, and only when all exist calls the private constructor, so a constructed binding never has a
 * null field. Both inflate overloads end in bind. Lookups and constructor parameters follow string
 * order of the names rather than numeric order, which decides which missing view gets reported and
 * how arguments must be lined up.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class FragmentThermMondayBinding implements ViewBinding {
    /**
     * Returned by getRoot typed as ConstraintLayout; bind casts the given view to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The 24 numbered button fields are declared in string order, so btnH10 to btnH19 sit between
     * btnH1 and btnH2; find a field by its name, not by its position.
     */
    @NonNull
    public final Button btnH0;

    @NonNull
    public final Button btnH1;

    @NonNull
    public final Button btnH10;

    @NonNull
    public final Button btnH11;

    @NonNull
    public final Button btnH12;

    @NonNull
    public final Button btnH13;

    @NonNull
    public final Button btnH14;

    @NonNull
    public final Button btnH15;

    @NonNull
    public final Button btnH16;

    @NonNull
    public final Button btnH17;

    @NonNull
    public final Button btnH18;

    @NonNull
    public final Button btnH19;

    @NonNull
    public final Button btnH2;

    @NonNull
    public final Button btnH20;

    @NonNull
    public final Button btnH21;

    @NonNull
    public final Button btnH22;

    @NonNull
    public final Button btnH23;

    @NonNull
    public final Button btnH3;

    @NonNull
    public final Button btnH4;

    @NonNull
    public final Button btnH5;

    @NonNull
    public final Button btnH6;

    @NonNull
    public final Button btnH7;

    @NonNull
    public final Button btnH8;

    @NonNull
    public final Button btnH9;

    @NonNull
    public final Button btnThermotecDaySave;

    @NonNull
    public final TextView txtThermotecDayName;

    /**
     * All 25 Button parameters share one type, so the compiler cannot catch two arguments swapped
     * at a call site; the only call, in bind, passes them in this same order.
     */
    private FragmentThermMondayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnH0,
            @NonNull Button btnH1, @NonNull Button btnH10, @NonNull Button btnH11,
            @NonNull Button btnH12, @NonNull Button btnH13, @NonNull Button btnH14,
            @NonNull Button btnH15, @NonNull Button btnH16, @NonNull Button btnH17,
            @NonNull Button btnH18, @NonNull Button btnH19, @NonNull Button btnH2,
            @NonNull Button btnH20, @NonNull Button btnH21, @NonNull Button btnH22,
            @NonNull Button btnH23, @NonNull Button btnH3, @NonNull Button btnH4,
            @NonNull Button btnH5, @NonNull Button btnH6, @NonNull Button btnH7, @NonNull Button btnH8,
            @NonNull Button btnH9, @NonNull Button btnThermotecDaySave,
            @NonNull TextView txtThermotecDayName) {
        this.rootView = rootView;
        this.btnH0 = btnH0;
        this.btnH1 = btnH1;
        this.btnH10 = btnH10;
        this.btnH11 = btnH11;
        this.btnH12 = btnH12;
        this.btnH13 = btnH13;
        this.btnH14 = btnH14;
        this.btnH15 = btnH15;
        this.btnH16 = btnH16;
        this.btnH17 = btnH17;
        this.btnH18 = btnH18;
        this.btnH19 = btnH19;
        this.btnH2 = btnH2;
        this.btnH20 = btnH20;
        this.btnH21 = btnH21;
        this.btnH22 = btnH22;
        this.btnH23 = btnH23;
        this.btnH3 = btnH3;
        this.btnH4 = btnH4;
        this.btnH5 = btnH5;
        this.btnH6 = btnH6;
        this.btnH7 = btnH7;
        this.btnH8 = btnH8;
        this.btnH9 = btnH9;
        this.btnThermotecDaySave = btnThermotecDaySave;
        this.txtThermotecDayName = txtThermotecDayName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentThermMondayBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the caller must place getRoot into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentThermMondayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater only uses parent to build fitting layout params;
        // the add happens on the next lines when asked.
        View root = inflater.inflate(R.layout.fragment_therm_monday, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentThermMondayBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Leaving the block by return skips the throw; leaving by break carries the last assigned
        // id down to it.
        missingId: {
            id = R.id.btnH0;
            Button btnH0 = ViewBindings.findChildViewById(rootView, id);
            if (btnH0 == null) {
                break missingId;
            }

            id = R.id.btnH1;
            Button btnH1 = ViewBindings.findChildViewById(rootView, id);
            if (btnH1 == null) {
                break missingId;
            }

            // Because checks run in string order, when several views are absent the first in this
            // sequence is reported: if btnH2 and btnH10 are both missing, btnH10 is checked first
            // and named in the exception.
            id = R.id.btnH10;
            Button btnH10 = ViewBindings.findChildViewById(rootView, id);
            if (btnH10 == null) {
                break missingId;
            }

            id = R.id.btnH11;
            Button btnH11 = ViewBindings.findChildViewById(rootView, id);
            if (btnH11 == null) {
                break missingId;
            }

            id = R.id.btnH12;
            Button btnH12 = ViewBindings.findChildViewById(rootView, id);
            if (btnH12 == null) {
                break missingId;
            }

            id = R.id.btnH13;
            Button btnH13 = ViewBindings.findChildViewById(rootView, id);
            if (btnH13 == null) {
                break missingId;
            }

            id = R.id.btnH14;
            Button btnH14 = ViewBindings.findChildViewById(rootView, id);
            if (btnH14 == null) {
                break missingId;
            }

            id = R.id.btnH15;
            Button btnH15 = ViewBindings.findChildViewById(rootView, id);
            if (btnH15 == null) {
                break missingId;
            }

            id = R.id.btnH16;
            Button btnH16 = ViewBindings.findChildViewById(rootView, id);
            if (btnH16 == null) {
                break missingId;
            }

            id = R.id.btnH17;
            Button btnH17 = ViewBindings.findChildViewById(rootView, id);
            if (btnH17 == null) {
                break missingId;
            }

            id = R.id.btnH18;
            Button btnH18 = ViewBindings.findChildViewById(rootView, id);
            if (btnH18 == null) {
                break missingId;
            }

            id = R.id.btnH19;
            Button btnH19 = ViewBindings.findChildViewById(rootView, id);
            if (btnH19 == null) {
                break missingId;
            }

            id = R.id.btnH2;
            Button btnH2 = ViewBindings.findChildViewById(rootView, id);
            if (btnH2 == null) {
                break missingId;
            }

            id = R.id.btnH20;
            Button btnH20 = ViewBindings.findChildViewById(rootView, id);
            if (btnH20 == null) {
                break missingId;
            }

            id = R.id.btnH21;
            Button btnH21 = ViewBindings.findChildViewById(rootView, id);
            if (btnH21 == null) {
                break missingId;
            }

            id = R.id.btnH22;
            Button btnH22 = ViewBindings.findChildViewById(rootView, id);
            if (btnH22 == null) {
                break missingId;
            }

            id = R.id.btnH23;
            Button btnH23 = ViewBindings.findChildViewById(rootView, id);
            if (btnH23 == null) {
                break missingId;
            }

            id = R.id.btnH3;
            Button btnH3 = ViewBindings.findChildViewById(rootView, id);
            if (btnH3 == null) {
                break missingId;
            }

            id = R.id.btnH4;
            Button btnH4 = ViewBindings.findChildViewById(rootView, id);
            if (btnH4 == null) {
                break missingId;
            }

            id = R.id.btnH5;
            Button btnH5 = ViewBindings.findChildViewById(rootView, id);
            if (btnH5 == null) {
                break missingId;
            }

            id = R.id.btnH6;
            Button btnH6 = ViewBindings.findChildViewById(rootView, id);
            if (btnH6 == null) {
                break missingId;
            }

            id = R.id.btnH7;
            Button btnH7 = ViewBindings.findChildViewById(rootView, id);
            if (btnH7 == null) {
                break missingId;
            }

            id = R.id.btnH8;
            Button btnH8 = ViewBindings.findChildViewById(rootView, id);
            if (btnH8 == null) {
                break missingId;
            }

            id = R.id.btnH9;
            Button btnH9 = ViewBindings.findChildViewById(rootView, id);
            if (btnH9 == null) {
                break missingId;
            }

            // The two non-numbered views are checked last, so either is reported only when all 24
            // numbered buttons were found.
            id = R.id.btnThermotecDaySave;
            Button btnThermotecDaySave = ViewBindings.findChildViewById(rootView, id);
            if (btnThermotecDaySave == null) {
                break missingId;
            }

            id = R.id.txtThermotecDayName;
            TextView txtThermotecDayName = ViewBindings.findChildViewById(rootView, id);
            if (txtThermotecDayName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view given to bind is not a
            // ConstraintLayout, even after every child was found; the argument list must match the
            // constructor's order exactly.
            return new FragmentThermMondayBinding((ConstraintLayout) rootView, btnH0, btnH1, btnH10,
                    btnH11, btnH12, btnH13, btnH14, btnH15, btnH16, btnH17, btnH18, btnH19, btnH2,
                    btnH20, btnH21, btnH22, btnH23, btnH3, btnH4, btnH5, btnH6, btnH7, btnH8,
                    btnH9, btnThermotecDaySave, txtThermotecDayName);
        }
        // getResourceName gives the package-qualified name, so a missing btnH7 yields Missing
        // required view with ID: ba.flink.ekona:id/btnH7.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
