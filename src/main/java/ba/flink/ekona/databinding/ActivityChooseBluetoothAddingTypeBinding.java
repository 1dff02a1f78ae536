/*
 * Binds the Bluetooth adding-type choice screen, exposing eight required children, including the
 * kotaoOptionView and termostatOptionView layouts, as typed fields. inflate builds the view tree
 * from the layout resource and hands it to bind. bind finds each child by ID in order and stops at
 * the first missing one with an exception naming it, so only complete bindings reach the private
 * constructor. getRoot returns the outer ConstraintLayout.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ActivityChooseBluetoothAddingTypeBinding implements ViewBinding {
  /**
   * The root passed to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final LinearLayout kotaoOptionView;

  @NonNull
  public final LinearLayout termostatOptionView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  /**
   * Only bind calls this, after each of the eight views has been found.
   */
  private ActivityChooseBluetoothAddingTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imgLeft,
      @NonNull LinearLayout kotaoOptionView, @NonNull LinearLayout termostatOptionView,
      @NonNull TextView title, @NonNull TextView titlemain, @NonNull TextView titleright,
      @NonNull Toolbar toolbar7) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.kotaoOptionView = kotaoOptionView;
    this.termostatOptionView = termostatOptionView;
    this.title = title;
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
  public static ActivityChooseBluetoothAddingTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root stays detached and has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBluetoothAddingTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent; the parent
    // is added to separately below.
    View root = inflater.inflate(R.layout.activity_choose_bluetooth_adding_type, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBluetoothAddingTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // id holds the ID being looked up at each step; if everything up to title is found but
    // titlemain is not, the break leaves id equal to R.id.titlemain.
    missingId: {
      id = R.id.constraintLayout;
      // Searches only the children of rootView and yields null rather than throwing when the ID is
      // absent.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.kotao_option_view;
      LinearLayout kotaoOptionView = ViewBindings.findChildViewById(rootView, id);
      if (kotaoOptionView == null) {
        break missingId;
      }

      id = R.id.termostat_option_view;
      LinearLayout termostatOptionView = ViewBindings.findChildViewById(rootView, id);
      if (termostatOptionView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached once all eight views are found; rootView must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ActivityChooseBluetoothAddingTypeBinding((ConstraintLayout) rootView,
          constraintLayout, imgLeft, kotaoOptionView, termostatOptionView, title, titlemain,
          titleright, toolbar7);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by resource name when bind is called, instead of leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
