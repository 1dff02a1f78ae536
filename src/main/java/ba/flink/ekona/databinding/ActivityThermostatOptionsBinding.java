/*
 * Gives typed access to the views of the activity_thermostat_options layout, which holds the most
 * views of any of these bindings: three seek bars, their text labels, two buttons, a nested
 * parameter group and a toolbar. The inflate overloads build the tree and pass its root to bind,
 * which casts the root to ConstraintLayout and looks up sixteen child ids one by one. Only when
 * all of them are found does the private constructor store them in final fields. The binding keeps
 * no other state, and getRoot and activityThermostatOptions refer to the same view.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ActivityThermostatOptionsBinding implements ViewBinding {
  /**
   * Holds the same object as activityThermostatOptions; getRoot returns this field so callers get
   * the ConstraintLayout type directly.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityThermostatOptions;

  @NonNull
  public final Button btnThermotecCal;

  @NonNull
  public final Button button4;

  /**
   * A ConstraintLayout nested under the root; it is a separate view from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout groupThermotecParameters;

  @NonNull
  public final ImageButton imgLeft;

  /**
   * The three seek bars are bound by id alone, so any listeners or ranges must be set by the code
   * that uses this binding.
   */
  @NonNull
  public final SeekBar seekBarThermotecCom;

  @NonNull
  public final SeekBar seekBarThermotecEco;

  @NonNull
  public final SeekBar seekBarThermotecHys;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  @NonNull
  public final Toolbar toolbar5;

  @NonNull
  public final TextView txtThermotecCom;

  @NonNull
  public final TextView txtThermotecEco;

  @NonNull
  public final TextView txtThermotecHis;

  /**
   * Arguments are positional and many share a type (ten TextViews, three SeekBars, two Buttons),
   * so reordering either this list or the call in bind still compiles but silently binds the wrong
   * views to fields.
   */
  private ActivityThermostatOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityThermostatOptions, @NonNull Button btnThermotecCal,
      @NonNull Button button4, @NonNull ConstraintLayout groupThermotecParameters,
      @NonNull ImageButton imgLeft, @NonNull SeekBar seekBarThermotecCom,
      @NonNull SeekBar seekBarThermotecEco, @NonNull SeekBar seekBarThermotecHys,
      @NonNull TextView textView20, @NonNull TextView textView21, @NonNull TextView textView3,
      @NonNull TextView titlemain, @NonNull TextView titleright, @NonNull Toolbar toolbar5,
      @NonNull TextView txtThermotecCom, @NonNull TextView txtThermotecEco,
      @NonNull TextView txtThermotecHis) {
    // The constructor only assigns references; it does no checks, relying on bind having found
    // every view.
    this.rootView = rootView;
    this.activityThermostatOptions = activityThermostatOptions;
    this.btnThermotecCal = btnThermotecCal;
    this.button4 = button4;
    this.groupThermotecParameters = groupThermotecParameters;
    this.imgLeft = imgLeft;
    this.seekBarThermotecCom = seekBarThermotecCom;
    this.seekBarThermotecEco = seekBarThermotecEco;
    this.seekBarThermotecHys = seekBarThermotecHys;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView3 = textView3;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar5 = toolbar5;
    this.txtThermotecCom = txtThermotecCom;
    this.txtThermotecEco = txtThermotecEco;
    this.txtThermotecHis = txtThermotecHis;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThermostatOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent or parent-supplied layout params; the caller attaches
    // getRoot, usually through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThermostatOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that attaching, when requested, happens through
    // addView; passing attachToParent true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_thermostat_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException when the root is not a ConstraintLayout, and otherwise
   * NullPointerException for the first missing id in lookup order.
   */
  @NonNull
  public static ActivityThermostatOptionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    ConstraintLayout activityThermostatOptions = (ConstraintLayout) rootView;

    // Updated before every lookup, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order, which decides the reported view when several are missing;
      // e.g. if button4 and textView3 are both absent, only button4 is named.
      id = R.id.btnThermotecCal;
      Button btnThermotecCal = ViewBindings.findChildViewById(rootView, id);
      if (btnThermotecCal == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.groupThermotecParameters;
      // The generic result is cast to the declared type on assignment, so a view with this id but
      // of a different class throws ClassCastException instead of returning null.
      ConstraintLayout groupThermotecParameters = ViewBindings.findChildViewById(rootView, id);
      if (groupThermotecParameters == null) {
        break missingId;
      }

      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      id = R.id.seekBarThermotecCom;
      // Lookups search the whole subtree below the root, so views placed inside
      // groupThermotecParameters or other nested layouts are still found.
      SeekBar seekBarThermotecCom = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThermotecCom == null) {
        break missingId;
      }

      id = R.id.seekBarThermotecEco;
      SeekBar seekBarThermotecEco = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThermotecEco == null) {
        break missingId;
      }

      id = R.id.seekBarThermotecHys;
      SeekBar seekBarThermotecHys = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThermotecHys == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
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

      id = R.id.toolbar5;
      Toolbar toolbar5 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar5 == null) {
        break missingId;
      }

      id = R.id.txtThermotecCom;
      TextView txtThermotecCom = ViewBindings.findChildViewById(rootView, id);
      if (txtThermotecCom == null) {
        break missingId;
      }

      id = R.id.txtThermotecEco;
      TextView txtThermotecEco = ViewBindings.findChildViewById(rootView, id);
      if (txtThermotecEco == null) {
        break missingId;
      }

      id = R.id.txtThermotecHis;
      TextView txtThermotecHis = ViewBindings.findChildViewById(rootView, id);
      if (txtThermotecHis == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast repeats because
      // activityThermostatOptions is passed as its own argument.
      return new ActivityThermostatOptionsBinding((ConstraintLayout) rootView,
          activityThermostatOptions, btnThermotecCal, button4, groupThermotecParameters, imgLeft,
          seekBarThermotecCom, seekBarThermotecEco, seekBarThermotecHys, textView20, textView21,
          textView3, titlemain, titleright, toolbar5, txtThermotecCom, txtThermotecEco,
          txtThermotecHis);
    }
    // Resolves the failed id to its resource name so the exception message reads as a layout id
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
