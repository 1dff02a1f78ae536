/*
 * Wraps the item_manufacturer layout, a FrameLayout root holding one ImageView with id
 * item_manufacturer_icon. Both inflate methods create the tree and pass it to bind, which finds
 * the icon or throws with its resource name.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ItemManufacturerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemManufacturerIcon;

  private ItemManufacturerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemManufacturerIcon) {
    this.rootView = rootView;
    this.itemManufacturerIcon = itemManufacturerIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManufacturerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManufacturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the inflated root rather than the parent. Attaching
    // is done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_manufacturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManufacturerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_manufacturer_icon;
      ImageView itemManufacturerIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerIcon == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the icon is found, so a root of another class fails
      // with ClassCastException rather than the missing-view message.
      return new ItemManufacturerBinding((FrameLayout) rootView, itemManufacturerIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
