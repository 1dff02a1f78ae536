/*
 * Inflates the layout R.layout.activity_bluetooth_connect_first_step_thermostat and keeps typed
 * references to nine of its child views plus the root. Both inflate methods end in bind, which
 * looks up each required id in a fixed order and either builds an instance through the private
 * constructor or throws, naming the first id it could not find. Every field is final and set once.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

/**
 * The constructor is private, so instances come only from bind, and every public field is non-null
 * in any instance a caller holds.
 */
public final class ActivityBluetoothConnectFirstStepThermostatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNextWifiBandCheck;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final ImageView imgWifiBandCheckAnimation;

  @NonNull
  public final SwitchCompat swWifiBandCheck;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  @NonNull
  public final TextView txtViewLinkToRouterConfig;

  /**
   * Stores views that bind has already checked; it performs no lookups or null checks of its own.
   */
  private ActivityBluetoothConnectFirstStepThermostatBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNextWifiBandCheck, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imgLeft, @NonNull ImageView imgWifiBandCheckAnimation,
      @NonNull SwitchCompat swWifiBandCheck, @NonNull TextView titlemain,
      @NonNull TextView titleright, @NonNull Toolbar toolbar7,
      @NonNull TextView txtViewLinkToRouterConfig) {
    this.rootView = rootView;
    this.btnNextWifiBandCheck = btnNextWifiBandCheck;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.imgWifiBandCheckAnimation = imgWifiBandCheckAnimation;
    this.swWifiBandCheck = swWifiBandCheck;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar7 = toolbar7;
    this.txtViewLinkToRouterConfig = txtViewLinkToRouterConfig;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one and stays detached, so the caller has
   * to add it to a hierarchy itself.
   */
  @NonNull
  public static ActivityBluetoothConnectFirstStepThermostatBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectFirstStepThermostatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below: with attach set true, LayoutInflater would return the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect_first_step_thermostat, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; the root must itself be a ConstraintLayout,
   * or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ActivityBluetoothConnectFirstStepThermostatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block to the error path with id still holding the
    // failing id; a full pass returns from inside and never falls through.
    missingId: {
      id = R.id.btnNextWifiBandCheck;
      Button btnNextWifiBandCheck = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss, so if imgLeft and toolbar7 were both absent, only imgLeft
      // would be reported, since it is checked earlier.
      if (btnNextWifiBandCheck == null) {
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

      id = R.id.imgWifiBandCheckAnimation;
      ImageView imgWifiBandCheckAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgWifiBandCheckAnimation == null) {
        break missingId;
      }

      id = R.id.swWifiBandCheck;
      SwitchCompat swWifiBandCheck = ViewBindings.findChildViewById(rootView, id);
      if (swWifiBandCheck == null) {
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

      id = R.id.txtViewLinkToRouterConfig;
      TextView txtViewLinkToRouterConfig = ViewBindings.findChildViewById(rootView, id);
      if (txtViewLinkToRouterConfig == null) {
        break missingId;
      }

      // Reached only after all nine lookups found a view.
      return new ActivityBluetoothConnectFirstStepThermostatBinding((ConstraintLayout) rootView,
          btnNextWifiBandCheck, constraintLayout, imgLeft, imgWifiBandCheckAnimation,
          swWifiBandCheck, titlemain, titleright, toolbar7, txtViewLinkToRouterConfig);
    }
    // getResourceName turns the numeric id into package:type/entry form, so a failed toolbar7
    // lookup yields a name ending in id/toolbar7.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception needs no throws clause; its message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
