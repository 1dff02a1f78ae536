/*
 * Wraps the item_t_pelet_alarms_and_stove layout, holding its ConstraintLayout root, one
 * LinearLayout and one TextView. The root is exposed twice, through getRoot and through the labela
 * field. inflate builds the tree and passes it to bind, which looks up the two children in order
 * and throws with the first missing id's resource name.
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

public final class ItemTPeletAlarmsAndStoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout itemTPeletStatisticsContentView;

  @NonNull
  public final TextView itemTitleStovAndAlarms;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout labela;

  private ItemTPeletAlarmsAndStoveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout itemTPeletStatisticsContentView,
      @NonNull TextView itemTitleStovAndAlarms, @NonNull ConstraintLayout labela) {
    this.rootView = rootView;
    this.itemTPeletStatisticsContentView = itemTPeletStatisticsContentView;
    this.itemTitleStovAndAlarms = itemTitleStovAndAlarms;
    this.labela = labela;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTPeletAlarmsAndStoveBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTPeletAlarmsAndStoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root and not the parent. The
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_t_pelet_alarms_and_stove, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTPeletAlarmsAndStoveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.item_t_pelet_statistics_content_view;
      // This id is also looked up by ItemTPeletStatisticsBinding, and each binding finds it only
      // within its own root.
      LinearLayout itemTPeletStatisticsContentView = ViewBindings.findChildViewById(rootView, id);
      if (itemTPeletStatisticsContentView == null) {
        break missingId;
      }

      id = R.id.item_title_stov_and_alarms;
      TextView itemTitleStovAndAlarms = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleStovAndAlarms == null) {
        break missingId;
      }

      // labela is taken by casting the root, not by an id lookup, so it can never be reported
      // missing and it does not change id.
      ConstraintLayout labela = (ConstraintLayout) rootView;

      // A root that is not a ConstraintLayout throws ClassCastException at these casts, but only
      // after both child lookups have passed.
      return new ItemTPeletAlarmsAndStoveBinding((ConstraintLayout) rootView,
          itemTPeletStatisticsContentView, itemTitleStovAndAlarms, labela);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
