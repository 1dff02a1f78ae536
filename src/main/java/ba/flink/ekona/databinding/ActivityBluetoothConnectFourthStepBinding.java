/*
 * Inflates R.layout.activity_bluetooth_connect_fourth_step and holds typed references to its ten
 * required child views, including two EditText fields, plus the root. The inflate methods create
 * the root and hand it to bind, which checks each id in turn and builds the instance only when all
 * are present. It exposes the same fields as the second-step thermostat binding below but inflates
 * a different layout.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

/**
 * Only bind calls the private constructor, so a caller never sees an instance with a null field.
 */
public final class ActivityBluetoothConnectFourthStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button5;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final TextView passwordExplanationView;

  @NonNull
  public final TextView showPasswordView;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  @NonNull
  public final EditText wifiNameView;

  @NonNull
  public final EditText wifiPasswordView;

  /**
   * Assigns views that bind has already found; no checking happens here.
   */
  private ActivityBluetoothConnectFourthStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button5, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imgLeft, @NonNull TextView passwordExplanationView,
      @NonNull TextView showPasswordView, @NonNull TextView titlemain, @NonNull TextView titleright,
      @NonNull Toolbar toolbar7, @NonNull EditText wifiNameView,
      @NonNull EditText wifiPasswordView) {
    this.rootView = rootView;
    this.button5 = button5;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.passwordExplanationView = passwordExplanationView;
    this.showPasswordView = showPasswordView;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar7 = toolbar7;
    this.wifiNameView = wifiNameView;
    this.wifiPasswordView = wifiPasswordView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the returned root is
   * detached.
   */
  @NonNull
  public static ActivityBluetoothConnectFourthStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectFourthStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching and makes it return the layout root; when
    // a parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect_fourth_step, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the root of this layout and a ConstraintLayout; the cast at the return
   * throws ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityBluetoothConnectFourthStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failing check breaks here to the error code after the block, carrying the id of that
    // lookup; success returns from inside the block.
    missingId: {
      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      // Checks run in a fixed order and stop at the first miss, so a layout lacking both button5
      // and wifi_password_view reports only button5.
      if (button5 == null) {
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

      // Field names are camel-case forms of ids such as password_explanation_view, so code that
      // renames an id must match the lookup here.
      id = R.id.password_explanation_view;
      TextView passwordExplanationView = ViewBindings.findChildViewById(rootView, id);
      if (passwordExplanationView == null) {
        break missingId;
      }

      id = R.id.show_password_view;
      TextView showPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (showPasswordView == null) {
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

      id = R.id.wifi_name_view;
      EditText wifiNameView = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameView == null) {
        break missingId;
      }

      id = R.id.wifi_password_view;
      EditText wifiPasswordView = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordView == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded.
      return new ActivityBluetoothConnectFourthStepBinding((ConstraintLayout) rootView, button5,
          constraintLayout, imgLeft, passwordExplanationView, showPasswordView, titlemain,
          titleright, toolbar7, wifiNameView, wifiPasswordView);
    }
    // The numeric id becomes a package:type/entry name, for example one ending in
    // id/wifi_name_view when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined with that name, thrown as an unchecked
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
