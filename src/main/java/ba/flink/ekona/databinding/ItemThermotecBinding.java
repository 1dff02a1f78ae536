/*
 * Wraps the item_thermotec layout in one object holding typed references to its LinearLayout root
 * and nineteen named children, among them a nested LinearLayout, an image button, image views,
 * guidelines and six text views. Inflating through either inflate overload, or calling bind on a
 * view that already exists, always ends in bind. There every child is looked up by id in the order
 * listed and passed to the private constructor. If any child is missing, bind throws a
 * NullPointerException that names the first missing id, and no binding is created.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

/**
 * Instances only store references to views found under the root and never change them after
 * construction.
 */
public final class ItemThermotecBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout; it is the same object bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidline1;

  @NonNull
  public final ImageButton imageButtonNextThermotec;

  @NonNull
  public final ImageView imageViewHouseYhermotec;

  @NonNull
  public final ImageView imageViewThermotecRadijator;

  @NonNull
  public final ImageView imagepozadinaThermotec;

  /**
   * A LinearLayout that is found by id beneath the root, separate from rootView even though it has
   * the same type.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textViewStepen;

  @NonNull
  public final TextView textViewThermotecCurrentTemperature;

  @NonNull
  public final TextView textViewThermotecDecimala;

  @NonNull
  public final TextView textViewThermotecName;

  @NonNull
  public final TextView textViewThermotecStatus;

  @NonNull
  public final TextView textViewThermotecWantedTemperature;

  /**
   * Only bind calls this, and only once all nineteen child lookups have returned non-null views.
   */
  private ItemThermotecBinding(@NonNull LinearLayout rootView, @NonNull Guideline guideline10,
      @NonNull Guideline guideline16, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull Guideline guideline5, @NonNull Guideline guideline8, @NonNull Guideline guideline9,
      @NonNull Guideline guidline1, @NonNull ImageButton imageButtonNextThermotec,
      @NonNull ImageView imageViewHouseYhermotec, @NonNull ImageView imageViewThermotecRadijator,
      @NonNull ImageView imagepozadinaThermotec, @NonNull LinearLayout linearLayout2,
      @NonNull TextView textViewStepen, @NonNull TextView textViewThermotecCurrentTemperature,
      @NonNull TextView textViewThermotecDecimala, @NonNull TextView textViewThermotecName,
      @NonNull TextView textViewThermotecStatus,
      @NonNull TextView textViewThermotecWantedTemperature) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.guideline16 = guideline16;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.guidline1 = guidline1;
    this.imageButtonNextThermotec = imageButtonNextThermotec;
    this.imageViewHouseYhermotec = imageViewHouseYhermotec;
    this.imageViewThermotecRadijator = imageViewThermotecRadijator;
    this.imagepozadinaThermotec = imagepozadinaThermotec;
    this.linearLayout2 = linearLayout2;
    this.textViewStepen = textViewStepen;
    this.textViewThermotecCurrentTemperature = textViewThermotecCurrentTemperature;
    this.textViewThermotecDecimala = textViewThermotecDecimala;
    this.textViewThermotecName = textViewThermotecName;
    this.textViewThermotecStatus = textViewThermotecStatus;
    this.textViewThermotecWantedTemperature = textViewThermotecWantedTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Gives back the view passed to bind, so callers can add it to a container or use it as an
    // item view.
    return rootView;
  }

  @NonNull
  public static ItemThermotecBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no layout params are set from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThermotecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when the caller asks to attach, because with true the
    // inflater returns the parent, and bind must receive the layout's own top view.
    View root = inflater.inflate(R.layout.item_thermotec, parent, false);
    // A true attachToParent requires a non-null parent; addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThermotecBinding bind(@NonNull View rootView) {
    // After a break, this still holds the id whose lookup came back null, and the error message is
    // built from it.
    int id;
    // Each missing lookup breaks out of this labeled block to the single error path below; a
    // complete run returns before reaching it.
    missingId: {
      // Lookup order decides which id is reported when several are absent; for example, with both
      // guideline16 and textViewStepen missing, the exception names guideline16.
      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.guidline1;
      Guideline guidline1 = ViewBindings.findChildViewById(rootView, id);
      if (guidline1 == null) {
        break missingId;
      }

      id = R.id.imageButtonNextThermotec;
      ImageButton imageButtonNextThermotec = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNextThermotec == null) {
        break missingId;
      }

      id = R.id.imageViewHouseYhermotec;
      ImageView imageViewHouseYhermotec = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHouseYhermotec == null) {
        break missingId;
      }

      id = R.id.imageViewThermotecRadijator;
      ImageView imageViewThermotecRadijator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewThermotecRadijator == null) {
        break missingId;
      }

      id = R.id.imagepozadinaThermotec;
      ImageView imagepozadinaThermotec = ViewBindings.findChildViewById(rootView, id);
      if (imagepozadinaThermotec == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.textViewStepen;
      TextView textViewStepen = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepen == null) {
        break missingId;
      }

      id = R.id.textViewThermotecCurrentTemperature;
      TextView textViewThermotecCurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermotecCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.textViewThermotecDecimala;
      TextView textViewThermotecDecimala = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermotecDecimala == null) {
        break missingId;
      }

      id = R.id.textViewThermotecName;
      TextView textViewThermotecName = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermotecName == null) {
        break missingId;
      }

      id = R.id.textViewThermotecStatus;
      TextView textViewThermotecStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermotecStatus == null) {
        break missingId;
      }

      id = R.id.textViewThermotecWantedTemperature;
      TextView textViewThermotecWantedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermotecWantedTemperature == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after all the lookups succeed; a layout whose top view has
      // another type throws ClassCastException at this point.
      return new ItemThermotecBinding((LinearLayout) rootView, guideline10, guideline16, guideline3,
          guideline4, guideline5, guideline8, guideline9, guidline1, imageButtonNextThermotec,
          imageViewHouseYhermotec, imageViewThermotecRadijator, imagepozadinaThermotec,
          linearLayout2, textViewStepen, textViewThermotecCurrentTemperature,
          textViewThermotecDecimala, textViewThermotecName, textViewThermotecStatus,
          textViewThermotecWantedTemperature);
    }
    // Converts the numeric id into its resource name, of the form package:type/entry, so the
    // message shows a name such as guidline1 instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout missing a required child fails at binding time rather than
    // through a null field later on.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
