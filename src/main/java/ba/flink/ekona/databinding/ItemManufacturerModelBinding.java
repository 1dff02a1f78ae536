/*
 * Wraps the item_manufacturer_model layout, holding its LinearLayout root together with one
 * Button, one ImageView and four TextViews found by id. inflate builds the tree and hands it to
 * bind, and bind may also be called directly on an existing tree. bind resolves the six children
 * in the order they are declared and constructs the binding only when all six are present.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * missing id.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ItemManufacturerModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button itemManufacturerModelChooseButton;

  @NonNull
  public final ImageView itemManufacturerModelIcon;

  /**
   * This field and the three TextViews after it are separate views, each with its own id, and each
   * must be present for bind to succeed.
   */
  @NonNull
  public final TextView itemManufacturerModelName;

  @NonNull
  public final TextView itemManufacturerModelNameValue;

  @NonNull
  public final TextView itemManufacturerModelType;

  @NonNull
  public final TextView itemManufacturerModelTypeValue;

  /**
   * Private, so each instance is produced by bind after all six lookups have passed.
   */
  private ItemManufacturerModelBinding(@NonNull LinearLayout rootView,
      @NonNull Button itemManufacturerModelChooseButton,
      @NonNull ImageView itemManufacturerModelIcon,
      @NonNull TextView itemManufacturerModelName,
      @NonNull TextView itemManufacturerModelNameValue,
      @NonNull TextView itemManufacturerModelType,
      @NonNull TextView itemManufacturerModelTypeValue) {
    this.rootView = rootView;
    this.itemManufacturerModelChooseButton = itemManufacturerModelChooseButton;
    this.itemManufacturerModelIcon = itemManufacturerModelIcon;
    this.itemManufacturerModelName = itemManufacturerModelName;
    this.itemManufacturerModelNameValue = itemManufacturerModelNameValue;
    this.itemManufacturerModelType = itemManufacturerModelType;
    this.itemManufacturerModelTypeValue = itemManufacturerModelTypeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemManufacturerModelBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManufacturerModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets LayoutInflater size the root's layout params for that container.
    // false makes the inflater return the inflated root itself, not the parent.
    View root = inflater.inflate(R.layout.item_manufacturer_model, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManufacturerModelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed lookup leaves id at the value just tried and breaks out of the block, skipping the
    // constructor below.
    missingId: {
      id = R.id.item_manufacturer_model_choose_button;
      // The generic result is cast to Button on assignment, so a view of another class under this
      // id throws ClassCastException instead of the missing-view error.
      Button itemManufacturerModelChooseButton = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerModelChooseButton == null) {
        break missingId;
      }

      id = R.id.item_manufacturer_model_icon;
      ImageView itemManufacturerModelIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerModelIcon == null) {
        break missingId;
      }

      id = R.id.item_manufacturer_model_name;
      TextView itemManufacturerModelName = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerModelName == null) {
        break missingId;
      }

      id = R.id.item_manufacturer_model_name_value;
      TextView itemManufacturerModelNameValue = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerModelNameValue == null) {
        break missingId;
      }

      id = R.id.item_manufacturer_model_type;
      TextView itemManufacturerModelType = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerModelType == null) {
        break missingId;
      }

      id = R.id.item_manufacturer_model_type_value;
      TextView itemManufacturerModelTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (itemManufacturerModelTypeValue == null) {
        break missingId;
      }

      // The LinearLayout cast comes after every child is found, so a root of another class throws
      // ClassCastException only once the lookups have passed.
      return new ItemManufacturerModelBinding((LinearLayout) rootView,
          itemManufacturerModelChooseButton, itemManufacturerModelIcon, itemManufacturerModelName,
          itemManufacturerModelNameValue, itemManufacturerModelType, itemManufacturerModelTypeValue);
    }
    // Example: if item_manufacturer_model_type is absent, the first four lookups pass, id keeps
    // R.id.item_manufacturer_model_type, and its package:type/entry name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
