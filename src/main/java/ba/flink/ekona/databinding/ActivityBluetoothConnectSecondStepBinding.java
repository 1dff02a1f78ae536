/*
 * Inflates R.layout.activity_bluetooth_connect_second_step, which includes a RecyclerView, and
 * keeps typed references to seven required child views and the root. Both inflate methods pass the
 * new root to bind, which looks up each id in order and throws, naming the first one that is
 * absent, or builds the instance. The third-step binding holds the same seven fields for its own
 * layout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

/**
 * Instances come only from bind, so all public fields are non-null once a caller has one.
 */
public final class ActivityBluetoothConnectSecondStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar7;

  private ActivityBluetoothConnectSecondStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imgLeft,
      @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull TextView titlemain,
      @NonNull TextView titleright, @NonNull Toolbar toolbar7) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.recyclerView = recyclerView;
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

  /**
   * Uses no parent and no attaching, so the root is returned detached and without parent layout
   * params.
   */
  @NonNull
  public static ActivityBluetoothConnectSecondStepBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectSecondStepBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never asked to attach, so it returns the layout root; attaching is done by
    // addView below, so bind still receives the root.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect_second_step, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root view passed in must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityBluetoothConnectSecondStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves this labeled block with id set to that lookup's id; a complete pass
    // returns from within it.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      // The first missing view ends the search, so only one id is ever reported even when several
      // are absent.
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only after all seven lookups succeed.
      return new ActivityBluetoothConnectSecondStepBinding((ConstraintLayout) rootView,
          constraintLayout, imgLeft, recyclerView, title, titlemain, titleright, toolbar7);
    }
    // getResourceName gives the package:type/entry name, so a missing recycler_view is reported by
    // a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix and the resource name form the message of an unchecked exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
