/*
 * Wraps a layout whose FrameLayout root holds one Button with id button_termostat, and gives typed
 * access to both views. Callers either inflate the layout with one of the two inflate methods or
 * pass an existing view tree to bind. Both paths end in bind, which looks up the button and throws
 * with the view's resource name if it is absent.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class IndicatorTermostatSelectedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonTermostat;

  /**
   * Private, so every instance comes from bind and only after the button lookup has succeeded.
   */
  private IndicatorTermostatSelectedBinding(@NonNull FrameLayout rootView,
      @NonNull Button buttonTermostat) {
    this.rootView = rootView;
    this.buttonTermostat = buttonTermostat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorTermostatSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorTermostatSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.indicator_termostat_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorTermostatSelectedBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.button_termostat;
      Button buttonTermostat = ViewBindings.findChildViewById(rootView, id);
      if (buttonTermostat == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a FrameLayout
      // throws ClassCastException here rather than the missing-view error.
      return new IndicatorTermostatSelectedBinding((FrameLayout) rootView, buttonTermostat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
