/*
 * Holds typed references to every required view of the activity_add_device_options layout so an
 * activity can reach them without repeated lookups. A caller either inflates the layout through
 * one of the inflate overloads or wraps an already inflated tree with bind; both paths end in
 * bind. bind looks up each child by id in a fixed order and only then calls the private
 * constructor, so a binding never exists with a missing view. If a child is absent it throws a
 * NullPointerException naming that resource instead of returning a partly filled object. getRoot
 * returns the top ConstraintLayout for setContentView or a parent container.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ActivityAddDeviceOptionsBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, the same View given to bind, exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonBluetooth;

  @NonNull
  public final ImageButton buttonScanQr;

  @NonNull
  public final ImageButton buttonSmartConfig;

  /**
   * A nested child with the id constraintLayout, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar2;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private ActivityAddDeviceOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonBluetooth, @NonNull ImageButton buttonScanQr,
      @NonNull ImageButton buttonSmartConfig, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imgLeft, @NonNull TextView textView23, @NonNull TextView textView30,
      @NonNull TextView textView31, @NonNull TextView titlemain, @NonNull TextView titleright,
      @NonNull Toolbar toolbar2) {
    this.rootView = rootView;
    this.buttonBluetooth = buttonBluetooth;
    this.buttonScanQr = buttonScanQr;
    this.buttonSmartConfig = buttonSmartConfig;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.textView23 = textView23;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar2 = toolbar2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent; parent only
    // supplies layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.activity_add_device_options, parent, false);
    // attachToParent true with a null parent fails at addView, so a caller passing true must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceOptionsBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below.
    int id;
    // Each step writes its id before searching, so when a break leaves this labelled block, id
    // names exactly the view that was missing.
    missingId: {
      id = R.id.button_bluetooth;
      ImageButton buttonBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (buttonBluetooth == null) {
        break missingId;
      }

      id = R.id.button_scan_qr;
      ImageButton buttonScanQr = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanQr == null) {
        break missingId;
      }

      id = R.id.button_smart_config;
      ImageButton buttonSmartConfig = ViewBindings.findChildViewById(rootView, id);
      if (buttonSmartConfig == null) {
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

      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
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

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a tree whose root is not a
      // ConstraintLayout.
      return new ActivityAddDeviceOptionsBinding((ConstraintLayout) rootView, buttonBluetooth,
          buttonScanQr, buttonSmartConfig, constraintLayout, imgLeft, textView23, textView30,
          textView31, titlemain, titleright, toolbar2);
    }
    // getResourceName turns the numeric id into its full name for the message; for example, a
    // missing button_scan_qr gives a name ending in id/button_scan_qr.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
