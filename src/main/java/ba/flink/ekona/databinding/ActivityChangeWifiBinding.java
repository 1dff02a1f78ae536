/*
 * Binds the Wi-Fi change screen layout and keeps its eight required child views as typed fields
 * under a ConstraintLayout root. inflate turns the layout resource into a view tree and passes it
 * to bind. bind looks up each child by ID in a fixed order and throws at the first one it cannot
 * find, so the private constructor runs only with a complete set of views.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ActivityChangeWifiBinding implements ViewBinding {
  /**
   * Held as given to bind and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartSmartConfiguration;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final ConstraintLayout lazoutChangeWifiInfo;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  /**
   * Private, so bind is the only caller and every field is non-null.
   */
  private ActivityChangeWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnStartSmartConfiguration, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imgLeft, @NonNull ConstraintLayout lazoutChangeWifiInfo,
      @NonNull TextView textView6, @NonNull TextView titlemain, @NonNull TextView titleright,
      @NonNull Toolbar toolbar7) {
    this.rootView = rootView;
    this.btnStartSmartConfiguration = btnStartSmartConfiguration;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.lazoutChangeWifiInfo = lazoutChangeWifiInfo;
    this.textView6 = textView6;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar7 = toolbar7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated layout root is returned rather than the parent; parent
    // is still used for layout parameters.
    View root = inflater.inflate(R.layout.activity_change_wifi, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The ID is stored before every lookup; with btnStartSmartConfiguration present and
    // constraintLayout absent, the block exits at the second check holding R.id.constraintLayout.
    missingId: {
      id = R.id.btnStartSmartConfiguration;
      // The search covers descendants of rootView only and returns null when no view has this ID.
      Button btnStartSmartConfiguration = ViewBindings.findChildViewById(rootView, id);
      if (btnStartSmartConfiguration == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.lazoutChangeWifiInfo;
      ConstraintLayout lazoutChangeWifiInfo = ViewBindings.findChildViewById(rootView, id);
      if (lazoutChangeWifiInfo == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.titlemain;
      TextView titlemain = ViewBindings.findChildViewById(rootView, id);
      if (titlemain == null) {
        break missingId;
      }

      id = R.id.titleright;
      TextView titleright = ViewBindings.findChildViewById(rootView, id);
      if (titleright == null) {
        break missingId;
      }

      id = R.id.toolbar7;
      Toolbar toolbar7 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar7 == null) {
        break missingId;
      }

      // Runs after all eight lookups succeed; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ActivityChangeWifiBinding((ConstraintLayout) rootView, btnStartSmartConfiguration,
          constraintLayout, imgLeft, lazoutChangeWifiInfo, textView6, titlemain, titleright,
          toolbar7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails at bind time with its resource name, not later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
