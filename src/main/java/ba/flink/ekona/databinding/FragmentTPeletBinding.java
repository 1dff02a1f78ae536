/*
 * Wraps the views of the fragment_t_pelet layout so callers get typed fields instead of repeated
 * lookups. Both inflate overloads funnel into bind, which looks up each required child by id in a
 * fixed order and builds the object only when all are found. A failed lookup skips construction
 * and throws a NullPointerException naming the first missing id. Every field is final and set once
 * in the private constructor, so a binding always refers to the views of a single tree.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class FragmentTPeletBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RecyclerView fragmentTPeletAlamrmsAndStoveView;

    @NonNull
    public final RecyclerView fragmentTPeletSetingsButtons;

    @NonNull
    public final RecyclerView fragmentTPeletSettingsView;

    @NonNull
    public final NestedScrollView fragmentTpeletParent;

    @NonNull
    public final ProgressBar prgBarActual;

    /**
     * Holds the root itself rather than a child, so it is the same object that getRoot returns.
     */
    @NonNull
    public final SwipeRefreshLayout swipeLayoutFTWIFI;

    @NonNull
    public final Button turnOf;

    @NonNull
    public final Button turnOn;

    @NonNull
    public final TextView vezaSaKotlom;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private FragmentTPeletBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RecyclerView fragmentTPeletAlamrmsAndStoveView,
            @NonNull RecyclerView fragmentTPeletSetingsButtons,
            @NonNull RecyclerView fragmentTPeletSettingsView,
            @NonNull NestedScrollView fragmentTpeletParent, @NonNull ProgressBar prgBarActual,
            @NonNull SwipeRefreshLayout swipeLayoutFTWIFI, @NonNull Button turnOf,
            @NonNull Button turnOn, @NonNull TextView vezaSaKotlom) {
        this.rootView = rootView;
        this.fragmentTPeletAlamrmsAndStoveView = fragmentTPeletAlamrmsAndStoveView;
        this.fragmentTPeletSetingsButtons = fragmentTPeletSetingsButtons;
        this.fragmentTPeletSettingsView = fragmentTPeletSettingsView;
        this.fragmentTpeletParent = fragmentTpeletParent;
        this.prgBarActual = prgBarActual;
        this.swipeLayoutFTWIFI = swipeLayoutFTWIFI;
        this.turnOf = turnOf;
        this.turnOn = turnOn;
        this.vezaSaKotlom = vezaSaKotlom;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTPeletBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the tree is attached nowhere; the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTPeletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false the inflater uses parent only to build fitting layout params;
        // the explicit add below needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_t_pelet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTPeletBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported in the exception below.
        int id;
        // Leaving by return skips the throw; leaving by break carries the id whose lookup just
        // failed down to it.
        missingId: {
            id = R.id.fragment_t_pelet_alamrms_and_stove_view;
            RecyclerView fragmentTPeletAlamrmsAndStoveView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTPeletAlamrmsAndStoveView == null) {
                break missingId;
            }

            id = R.id.fragment_t_pelet_setings_buttons;
            RecyclerView fragmentTPeletSetingsButtons = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTPeletSetingsButtons == null) {
                break missingId;
            }

            id = R.id.fragment_t_pelet_settings_view;
            RecyclerView fragmentTPeletSettingsView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTPeletSettingsView == null) {
                break missingId;
            }

            id = R.id.fragment_tpelet_parent;
            NestedScrollView fragmentTpeletParent = ViewBindings.findChildViewById(rootView, id);
            if (fragmentTpeletParent == null) {
                break missingId;
            }

            id = R.id.prgBarActual;
            ProgressBar prgBarActual = ViewBindings.findChildViewById(rootView, id);
            if (prgBarActual == null) {
                break missingId;
            }

            // The root fills this role, so it needs no lookup and cannot be missing; the cast
            // throws ClassCastException if bind got a view that is not a SwipeRefreshLayout.
            SwipeRefreshLayout swipeLayoutFTWIFI = (SwipeRefreshLayout) rootView;

            id = R.id.turnOf;
            Button turnOf = ViewBindings.findChildViewById(rootView, id);
            if (turnOf == null) {
                break missingId;
            }

            id = R.id.turnOn;
            Button turnOn = ViewBindings.findChildViewById(rootView, id);
            if (turnOn == null) {
                break missingId;
            }

            id = R.id.vezaSaKotlom;
            TextView vezaSaKotlom = ViewBindings.findChildViewById(rootView, id);
            if (vezaSaKotlom == null) {
                break missingId;
            }

            // The three RecyclerView and two Button parameters share types, so a swapped argument
            // would still compile but wire a field to the wrong view.
            return new FragmentTPeletBinding((SwipeRefreshLayout) rootView,
                    fragmentTPeletAlamrmsAndStoveView, fragmentTPeletSetingsButtons,
                    fragmentTPeletSettingsView, fragmentTpeletParent, prgBarActual,
                    swipeLayoutFTWIFI, turnOf, turnOn, vezaSaKotlom);
        }
        // getResourceName gives the package-qualified name, so a failed turnOn lookup produces
        // Missing required view with ID: ba.flink.ekona:id/turnOn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
