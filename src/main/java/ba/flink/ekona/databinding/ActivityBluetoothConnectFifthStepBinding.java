/*
 * Holds typed references to the required views of the activity_bluetooth_connect_fifth_step
 * layout: a cancel button, a progress spinner, a status text and the toolbar views. Both inflate
 * overloads create the view tree and delegate to bind, which finds each child by id, stops at the
 * first one missing and only then builds the immutable holder. A missing child causes a
 * NullPointerException naming that resource, so callers never see a partly populated binding.
 * getRoot hands back the top ConstraintLayout.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ActivityBluetoothConnectFifthStepBinding implements ViewBinding {
  /**
   * The View passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final TextView searchingForDevicesView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  /**
   * Reachable only from bind, which has already checked every view for null.
   */
  private ActivityBluetoothConnectFifthStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelView, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageButton imgLeft, @NonNull TextView searchingForDevicesView,
      @NonNull ProgressBar spinner, @NonNull TextView titlemain, @NonNull TextView titleright,
      @NonNull Toolbar toolbar7) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.searchingForDevicesView = searchingForDevicesView;
    this.spinner = spinner;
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
  public static ActivityBluetoothConnectFifthStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and its root layout params come from no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectFifthStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned View is the layout root; parent is used only for
    // layout params, and attachment is done separately.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect_fifth_step, parent, false);
    // A true flag needs a non-null parent, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothConnectFifthStepBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below.
    int id;
    // Views are checked in the order listed; the id holds the last one tried, so the error reports
    // the first missing view even when several are absent.
    missingId: {
      id = R.id.cancel_view;
      Button cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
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

      id = R.id.searching_for_devices_view;
      TextView searchingForDevicesView = ViewBindings.findChildViewById(rootView, id);
      if (searchingForDevicesView == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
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

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityBluetoothConnectFifthStepBinding((ConstraintLayout) rootView, cancelView,
          constraintLayout, imgLeft, searchingForDevicesView, spinner, titlemain, titleright,
          toolbar7);
    }
    // The numeric id is turned into its readable resource name so the exception message shows
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
