/*
 * Wraps the item_thermostat layout in one object that holds typed references to its LinearLayout
 * root and twenty-two named children: buttons, guidelines, image views and text views. A caller
 * either inflates the layout through one of the two inflate overloads or passes an existing view
 * to bind. Both paths end in bind, which looks up each child by id in a fixed order and hands them
 * all to the private constructor. A binding is never built with a child missing, because the first
 * id that is not found stops the lookups and raises a NullPointerException naming that id.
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
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * view objects for as long as it lives and holds no other state.
 */
public final class ItemThermostatBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public child field is non-null once bind has returned, since bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ImageButton btnThermDecTemp;

  @NonNull
  public final ImageButton btnThermIncTemp;

  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline12;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final Guideline guidline1;

  @NonNull
  public final ImageButton imageButtonNext;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageViewHouseYhermotec;

  @NonNull
  public final ImageView imagepozadina;

  @NonNull
  public final ImageView imgHeating;

  @NonNull
  public final TextView textViewThermostatCurrentTemperature;

  @NonNull
  public final TextView textViewThermostatName;

  @NonNull
  public final TextView textViewThermostatStatus;

  @NonNull
  public final TextView textViewThermostatWantedTemperature;

  /**
   * Private so that bind is the only way to create an instance, and bind calls it only after every
   * lookup has succeeded.
   */
  private ItemThermostatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnThermDecTemp, @NonNull ImageButton btnThermIncTemp,
      @NonNull Guideline guideline10, @NonNull Guideline guideline12,
      @NonNull Guideline guideline13, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull Guideline guideline7,
      @NonNull Guideline guideline8, @NonNull Guideline guideline9, @NonNull Guideline guidline1,
      @NonNull ImageButton imageButtonNext, @NonNull ImageView imageView6,
      @NonNull ImageView imageViewHouseYhermotec, @NonNull ImageView imagepozadina,
      @NonNull ImageView imgHeating, @NonNull TextView textViewThermostatCurrentTemperature,
      @NonNull TextView textViewThermostatName, @NonNull TextView textViewThermostatStatus,
      @NonNull TextView textViewThermostatWantedTemperature) {
    this.rootView = rootView;
    this.btnThermDecTemp = btnThermDecTemp;
    this.btnThermIncTemp = btnThermIncTemp;
    this.guideline10 = guideline10;
    this.guideline12 = guideline12;
    this.guideline13 = guideline13;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.guidline1 = guidline1;
    this.imageButtonNext = imageButtonNext;
    this.imageView6 = imageView6;
    this.imageViewHouseYhermotec = imageViewHouseYhermotec;
    this.imagepozadina = imagepozadina;
    this.imgHeating = imgHeating;
    this.textViewThermostatCurrentTemperature = textViewThermostatCurrentTemperature;
    this.textViewThermostatName = textViewThermostatName;
    this.textViewThermostatStatus = textViewThermostatStatus;
    this.textViewThermostatWantedTemperature = textViewThermostatWantedTemperature;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThermostatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThermostatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // while leaving root detached; with true the inflater would return the parent itself, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.item_thermostat, parent, false);
    // When attachToParent is true, parent must not be null, because the next line calls addView on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThermostatBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // A successful run returns from inside this labeled block. The statements after it run only
    // when a lookup breaks out, which makes them the single error path for every missing view.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent the error names the
      // first one in the list; for example, if guideline13 and imgHeating are both missing, the
      // message names guideline13.
      id = R.id.btnThermDecTemp;
      ImageButton btnThermDecTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnThermDecTemp == null) {
        break missingId;
      }

      id = R.id.btnThermIncTemp;
      ImageButton btnThermIncTemp = ViewBindings.findChildViewById(rootView, id);
      if (btnThermIncTemp == null) {
        break missingId;
      }

      id = R.id.guideline10;
      Guideline guideline10 = ViewBindings.findChildViewById(rootView, id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline12;
      Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
      if (guideline12 == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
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

      id = R.id.imageButtonNext;
      ImageButton imageButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (imageButtonNext == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageViewHouseYhermotec;
      ImageView imageViewHouseYhermotec = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHouseYhermotec == null) {
        break missingId;
      }

      id = R.id.imagepozadina;
      ImageView imagepozadina = ViewBindings.findChildViewById(rootView, id);
      if (imagepozadina == null) {
        break missingId;
      }

      id = R.id.imgHeating;
      ImageView imgHeating = ViewBindings.findChildViewById(rootView, id);
      if (imgHeating == null) {
        break missingId;
      }

      id = R.id.textViewThermostatCurrentTemperature;
      TextView textViewThermostatCurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermostatCurrentTemperature == null) {
        break missingId;
      }

      id = R.id.textViewThermostatName;
      TextView textViewThermostatName = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermostatName == null) {
        break missingId;
      }

      id = R.id.textViewThermostatStatus;
      TextView textViewThermostatStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermostatStatus == null) {
        break missingId;
      }

      id = R.id.textViewThermostatWantedTemperature;
      TextView textViewThermostatWantedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewThermostatWantedTemperature == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root type would throw
      // ClassCastException here, after all the lookups have passed.
      return new ItemThermostatBinding((LinearLayout) rootView, btnThermDecTemp, btnThermIncTemp,
          guideline10, guideline12, guideline13, guideline2, guideline3, guideline4, guideline5,
          guideline7, guideline8, guideline9, guidline1, imageButtonNext, imageView6,
          imageViewHouseYhermotec, imagepozadina, imgHeating, textViewThermostatCurrentTemperature,
          textViewThermostatName, textViewThermostatStatus, textViewThermostatWantedTemperature);
    }
    // getResourceName returns the id's full resource name in the form package:type/entry, with the
    // entry being the id name such as guideline13, which makes the message readable rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing right away keeps a layout that lacks a required child from producing a binding with
    // a null field that would only fail later, far from the cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
