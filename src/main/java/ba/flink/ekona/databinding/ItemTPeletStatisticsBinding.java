/*
 * Wraps the item_t_pelet_statistics layout, holding its ConstraintLayout root, one LinearLayout,
 * one ImageView, two TextViews and a plain View, all found by id. The labela field is the root
 * itself. inflate builds the tree and hands it to bind, and bind can also wrap an existing tree.
 * bind resolves the children in a fixed order and either builds the binding with all of them or
 * throws a NullPointerException naming the first id that could not be found.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ItemTPeletStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemTPeletStatisticsContentView;

  @NonNull
  public final ImageView itemTPeletStatisticsIcon;

  @NonNull
  public final TextView itemTPeletStatisticsName;

  @NonNull
  public final TextView itemTPeletStatisticsValue;

  @NonNull
  public final ConstraintLayout labela;

  /**
   * Typed only as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View lineB;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ItemTPeletStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemTPeletStatisticsContentView,
      @NonNull ImageView itemTPeletStatisticsIcon, @NonNull TextView itemTPeletStatisticsName,
      @NonNull TextView itemTPeletStatisticsValue, @NonNull ConstraintLayout labela,
      @NonNull View lineB) {
    this.rootView = rootView;
    this.itemTPeletStatisticsContentView = itemTPeletStatisticsContentView;
    this.itemTPeletStatisticsIcon = itemTPeletStatisticsIcon;
    this.itemTPeletStatisticsName = itemTPeletStatisticsName;
    this.itemTPeletStatisticsValue = itemTPeletStatisticsValue;
    this.labela = labela;
    this.lineB = lineB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTPeletStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTPeletStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params suited to that container. false makes the
    // inflater return the inflated root for bind, and attaching is left to the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_t_pelet_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTPeletStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_t_pelet_statistics_content_view;
      LinearLayout itemTPeletStatisticsContentView = ViewBindings.findChildViewById(rootView, id);
      if (itemTPeletStatisticsContentView == null) {
        break missingId;
      }

      id = R.id.item_t_pelet_statistics_icon;
      ImageView itemTPeletStatisticsIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemTPeletStatisticsIcon == null) {
        break missingId;
      }

      id = R.id.item_t_pelet_statistics_name;
      TextView itemTPeletStatisticsName = ViewBindings.findChildViewById(rootView, id);
      if (itemTPeletStatisticsName == null) {
        break missingId;
      }

      id = R.id.item_t_pelet_statistics_value;
      TextView itemTPeletStatisticsValue = ViewBindings.findChildViewById(rootView, id);
      if (itemTPeletStatisticsValue == null) {
        break missingId;
      }

      // The root is reused as labela without a lookup, so id still holds
      // R.id.item_t_pelet_statistics_value until the next assignment.
      ConstraintLayout labela = (ConstraintLayout) rootView;

      // The lineB lookup comes after labela, so a missing lineB is reported only when the four
      // earlier lookups have passed. Example: if item_t_pelet_statistics_value and lineB are both
      // absent, only the value id is named.
      id = R.id.lineB;
      View lineB = ViewBindings.findChildViewById(rootView, id);
      if (lineB == null) {
        break missingId;
      }

      // The ConstraintLayout casts run once all five lookups have passed, so a root of another
      // class throws ClassCastException here.
      return new ItemTPeletStatisticsBinding((ConstraintLayout) rootView,
          itemTPeletStatisticsContentView, itemTPeletStatisticsIcon, itemTPeletStatisticsName,
          itemTPeletStatisticsValue, labela, lineB);
    }
    // id holds the last id attempted, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
