/*
 * Holds typed references to the required views of the activity_bluetooth_connect_first_step
 * layout, including a RecyclerView, title texts and the toolbar. Either inflate overload builds
 * the view tree and passes it to bind, which resolves each child by id in turn and constructs the
 * holder only when all are present. The first missing child makes bind throw a
 * NullPointerException naming that resource. getRoot returns the top ConstraintLayout.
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

public final class ActivityBluetoothConnectFirstStepBinding implements ViewBinding {
  /**
   * Root of the bound tree, the View handed to bind, returned by getRoot.
   */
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

  /**
   * Private, so only bind creates instances, after each view has been found non-null.
   */
  private ActivityBluetoothConnectFirstStepBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ActivityBluetoothConnectFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, leaving the inflated tree unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothConnectFirstStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout root instead of parent; attachment, if
    // requested, happens in the next step.
    View root = inflater.inflate(R.layout.activity_bluetooth_connect_first_step, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothConnectFirstStepBinding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out to the exception below.
    int id;
    // id is assigned before each lookup, so breaking out leaves it pointing at the view that was
    // not found.
    missingId: {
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

      // Throws ClassCastException if the bound tree's root is not a ConstraintLayout.
      return new ActivityBluetoothConnectFirstStepBinding((ConstraintLayout) rootView,
          constraintLayout, imgLeft, recyclerView, title, titlemain, titleright, toolbar7);
    }
    // Converts the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
