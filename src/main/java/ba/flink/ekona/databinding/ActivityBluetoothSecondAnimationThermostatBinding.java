/*
 * Binds the second thermostat animation layout, exposing the same nine required children as typed
 * fields. inflate builds the view tree from this screen's own layout resource and hands it to
 * bind. bind resolves each child by ID in turn and gives up at the first one it cannot find, so a
 * returned binding never holds a null view. The private constructor is reached only through bind,
 * and getRoot hands back the outer ConstraintLayout.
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

public final class ActivityBluetoothSecondAnimationThermostatBinding implements ViewBinding {
  /**
   * Kept as given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final SwitchCompat enterSettingsMenuSwitch;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  /**
   * Only bind constructs instances, after confirming that each of the nine views exists.
   */
  private ActivityBluetoothSecondAnimationThermostatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView animationView, @NonNull Button buttonNext,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView descriptionView,
      @NonNull SwitchCompat enterSettingsMenuSwitch, @NonNull ImageButton imgLeft,
      @NonNull TextView titlemain, @NonNull TextView titleright, @NonNull Toolbar toolbar7) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.buttonNext = buttonNext;
    this.constraintLayout = constraintLayout;
    this.descriptionView = descriptionView;
    this.enterSettingsMenuSwitch = enterSettingsMenuSwitch;
    this.imgLeft = imgLeft;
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
  public static ActivityBluetoothSecondAnimationThermostatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is left detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothSecondAnimationThermostatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, while parent still
    // supplies layout parameters; adding to the parent happens in the next step.
    View root = inflater.inflate(R.layout.activity_bluetooth_second_animation_thermostat, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothSecondAnimationThermostatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Because id is written just before each lookup, the value left after a break belongs to the
    // first view not found; a layout lacking only toolbar7 passes eight checks and leaves id equal
    // to R.id.toolbar7.
    missingId: {
      id = R.id.animation_view;
      // Only descendants of rootView are searched; a miss yields null rather than an exception.
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description_view;
      TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.enter_settings_menu_switch;
      SwitchCompat enterSettingsMenuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enterSettingsMenuSwitch == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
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

      // Runs once every lookup has returned a view; rootView is cast to ConstraintLayout, which
      // fails for any other root type.
      return new ActivityBluetoothSecondAnimationThermostatBinding((ConstraintLayout) rootView,
          animationView, buttonNext, constraintLayout, descriptionView, enterSettingsMenuSwitch,
          imgLeft, titlemain, titleright, toolbar7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface here at bind time instead of as a null field that fails later on first
    // use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
