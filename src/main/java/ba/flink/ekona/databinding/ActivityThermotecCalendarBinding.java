/*
 * Gives typed access to the views of the activity_thermotec_calendar layout, whose root is a
 * ConstraintLayout holding a nested ConstraintLayout, a ViewPager, a TabLayout, a toolbar and
 * title views. The inflate overloads build the tree and pass it to bind, which checks the root
 * type and then looks up seven child ids in turn. Only when every lookup succeeds does bind call
 * the private constructor, so a returned binding never has a null view. getRoot and
 * activityThermotecCalendar return the same object.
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
import androidx.viewpager.widget.ViewPager;

import ba.flink.ekona.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityThermotecCalendarBinding implements ViewBinding {
  /**
   * Same view as activityThermotecCalendar; kept as its own field so getRoot returns a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityThermotecCalendar;

  /**
   * A child layout distinct from the root; it gets its own id lookup because only the root arrives
   * as a parameter.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageButton imgLeft;

  /**
   * The pager and the dot tabs are only bound here; linking them and supplying pages is left to
   * the code using this binding.
   */
  @NonNull
  public final ViewPager pagerThermotec;

  @NonNull
  public final TabLayout tabDotsThermotec;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar9;

  /**
   * Argument order must match the call at the end of bind; the two TextViews and two
   * ConstraintLayouts could be swapped without a compile error.
   */
  private ActivityThermotecCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityThermotecCalendar,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageButton imgLeft,
      @NonNull ViewPager pagerThermotec, @NonNull TabLayout tabDotsThermotec,
      @NonNull TextView titlemain, @NonNull TextView titleright, @NonNull Toolbar toolbar9) {
    this.rootView = rootView;
    this.activityThermotecCalendar = activityThermotecCalendar;
    this.constraintLayout = constraintLayout;
    this.imgLeft = imgLeft;
    this.pagerThermotec = pagerThermotec;
    this.tabDotsThermotec = tabDotsThermotec;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar9 = toolbar9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThermotecCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller is responsible for
    // attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermotecCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attachToParent true requires a non-null parent because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_thermotec_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the root is not a ConstraintLayout; otherwise throws
   * NullPointerException for the first id in lookup order that has no view.
   */
  @NonNull
  public static ActivityThermotecCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    ConstraintLayout activityThermotecCalendar = (ConstraintLayout) rootView;

    // Keeps the id of the lookup in progress, so after a break it identifies the missing view.
    int id;
    missingId: {
      // The first lookup, so a missing constraintLayout is reported even when other views are also
      // absent.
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

      id = R.id.pagerThermotec;
      ViewPager pagerThermotec = ViewBindings.findChildViewById(rootView, id);
      if (pagerThermotec == null) {
        break missingId;
      }

      id = R.id.tabDotsThermotec;
      TabLayout tabDotsThermotec = ViewBindings.findChildViewById(rootView, id);
      if (tabDotsThermotec == null) {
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

      id = R.id.toolbar9;
      Toolbar toolbar9 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar9 == null) {
        break missingId;
      }

      // Runs only when all seven lookups found their view; the root is cast again because the
      // local variable fills the public field.
      return new ActivityThermotecCalendarBinding((ConstraintLayout) rootView,
          activityThermotecCalendar, constraintLayout, imgLeft, pagerThermotec, tabDotsThermotec,
          titlemain, titleright, toolbar9);
    }
    // Maps the failed id to its resource name so the message names the view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
