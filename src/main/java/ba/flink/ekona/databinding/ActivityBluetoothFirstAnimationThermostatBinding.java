/*
 * Binds the thermostat animation layout and holds direct references to its nine required child
 * views, so callers use fields instead of repeated lookups. Both inflate overloads build the view
 * tree from the layout resource and pass it to bind, which alone calls the private constructor.
 * bind checks every child in a fixed order and throws at the first absent one, so any instance
 * that exists has all fields non-null.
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

public final class ActivityBluetoothFirstAnimationThermostatBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns this same object.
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
   * Private, so bind is the only caller and every argument has already been found non-null before
   * a field is set.
   */
  private ActivityBluetoothFirstAnimationThermostatBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityBluetoothFirstAnimationThermostatBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothFirstAnimationThermostatBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent while still returning the inflated root rather than the parent; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_bluetooth_first_animation_thermostat, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothFirstAnimationThermostatBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id is set before each lookup, so on a break it still holds the failed ID; if animation_view
    // is found but button_next is not, the block exits at the second check with id equal to
    // R.id.button_next.
    missingId: {
      id = R.id.animation_view;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // instead of throwing when nothing matches.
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

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityBluetoothFirstAnimationThermostatBinding((ConstraintLayout) rootView,
          animationView, buttonNext, constraintLayout, descriptionView, enterSettingsMenuSwitch,
          imgLeft, titlemain, titleright, toolbar7);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
