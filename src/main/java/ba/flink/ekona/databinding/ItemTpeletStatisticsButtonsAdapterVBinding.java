/*
 * Wraps the item_tpelet_statistics_buttons_adapter_v layout, whose root is a ConstraintLayout, in
 * an object with typed references to that root and its named children. The inflate overloads
 * inflate the layout and delegate to bind, and bind can also be called on an existing view. bind
 * takes buutonsV straight from the root and then looks up five children by id in order. If any of
 * them is missing, it throws a NullPointerException naming the first missing id.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ItemTpeletStatisticsButtonsAdapterVBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, not a separate child, so it and getRoot refer to the same
   * object.
   */
  @NonNull
  public final ConstraintLayout buutonsV;

  @NonNull
  public final TextView fragmentTPeletWaterTempViewMinusView;

  @NonNull
  public final TextView fragmentTPeletWaterTempViewPlusView;

  @NonNull
  public final TextView fragmentTPeletWaterTempViewValueView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView title1;

  private ItemTpeletStatisticsButtonsAdapterVBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buutonsV,
      @NonNull TextView fragmentTPeletWaterTempViewMinusView,
      @NonNull TextView fragmentTPeletWaterTempViewPlusView,
      @NonNull TextView fragmentTPeletWaterTempViewValueView,
      @NonNull LinearLayout linearLayout, @NonNull TextView title1) {
    this.rootView = rootView;
    this.buutonsV = buutonsV;
    this.fragmentTPeletWaterTempViewMinusView = fragmentTPeletWaterTempViewMinusView;
    this.fragmentTPeletWaterTempViewPlusView = fragmentTPeletWaterTempViewPlusView;
    this.fragmentTPeletWaterTempViewValueView = fragmentTPeletWaterTempViewValueView;
    this.linearLayout = linearLayout;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTpeletStatisticsButtonsAdapterVBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller is responsible for placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTpeletStatisticsButtonsAdapterVBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is the layout's own top view; attaching afterwards in
    // the next step keeps the view that bind receives correct.
    View root = inflater.inflate(R.layout.item_tpelet_statistics_buttons_adapter_v, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTpeletStatisticsButtonsAdapterVBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken by casting the root instead of by id lookup, so it can never be reported as missing;
      // a root that is not a ConstraintLayout throws ClassCastException here, before any id check.
      ConstraintLayout buutonsV = (ConstraintLayout) rootView;

      // The snake_case resource ids are stored in camelCase fields; the order of these lookups
      // decides which id is named when several are absent.
      id = R.id.fragment_t_pelet_water_temp_view_minus_view;
      TextView fragmentTPeletWaterTempViewMinusView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTPeletWaterTempViewMinusView == null) {
        break missingId;
      }

      id = R.id.fragment_t_pelet_water_temp_view_plus_view;
      TextView fragmentTPeletWaterTempViewPlusView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTPeletWaterTempViewPlusView == null) {
        break missingId;
      }

      id = R.id.fragment_t_pelet_water_temp_view_value_view;
      TextView fragmentTPeletWaterTempViewValueView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTPeletWaterTempViewValueView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      return new ItemTpeletStatisticsButtonsAdapterVBinding((ConstraintLayout) rootView, buutonsV,
          fragmentTPeletWaterTempViewMinusView, fragmentTPeletWaterTempViewPlusView,
          fragmentTPeletWaterTempViewValueView, linearLayout, title1);
    }
    // Reached only through a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
