/*
 * Gives typed access to the views of the activity_thermostat_calendar layout. The inflate
 * overloads build the view tree and pass its root to bind, which casts the root to
 * LinearLayoutCompat, looks up each required child by id, and hands the results to the private
 * constructor to store in final fields. A caller can also call bind directly on a tree it already
 * has, as long as its root is a LinearLayoutCompat that contains every listed id. Apart from those
 * view references the binding holds no state, and getRoot returns the same object as
 * activityThermCalendar.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ba.flink.ekona.R;

import com.google.android.material.tabs.TabLayout;

public final class ActivityThermostatCalendarBinding implements ViewBinding {
  /**
   * Same object as activityThermCalendar, kept separately so getRoot can return it with its
   * concrete LinearLayoutCompat type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat activityThermCalendar;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabDotsThermotec;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar4;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of these fields is
   * ever null.
   */
  private ActivityThermostatCalendarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat activityThermCalendar, @NonNull ImageButton imgLeft,
      @NonNull ViewPager pager, @NonNull TabLayout tabDotsThermotec, @NonNull TextView titlemain,
      @NonNull TextView titleright, @NonNull Toolbar toolbar4) {
    this.rootView = rootView;
    this.activityThermCalendar = activityThermCalendar;
    this.imgLeft = imgLeft;
    this.pager = pager;
    this.tabDotsThermotec = tabDotsThermotec;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar4 = toolbar4;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThermostatCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached, so the
    // caller must add getRoot to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermostatCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for its layout params and attaching is done by hand
    // below; attachToParent true therefore needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_thermostat_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayoutCompat; otherwise throws
   * NullPointerException naming only the first id that is absent, e.g. if pager is missing,
   * tabDotsThermotec and later views are never searched.
   */
  @NonNull
  public static ActivityThermostatCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    LinearLayoutCompat activityThermCalendar = (LinearLayoutCompat) rootView;

    // Set before each lookup, so when a break leaves the block it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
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

      id = R.id.toolbar4;
      Toolbar toolbar4 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar4 == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root is cast again because the local
      // activityThermCalendar fills the public field, not rootView.
      return new ActivityThermostatCalendarBinding((LinearLayoutCompat) rootView,
          activityThermCalendar, imgLeft, pager, tabDotsThermotec, titlemain, titleright, toolbar4);
    }
    // Converts the numeric id to its full resource name, so the message identifies the view by its
    // layout name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
