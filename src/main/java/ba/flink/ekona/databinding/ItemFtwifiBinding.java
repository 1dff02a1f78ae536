/*
 * Wraps the item_ftwifi layout, holding its ConstraintLayout root and nineteen child views found
 * by id: seven Guidelines, five ImageViews, one LinearLayout, two AutoResizeTextViews and four
 * TextViews. The inflate methods build the view tree and pass it to bind, and bind can also wrap a
 * tree the caller already holds. bind looks the children up one at a time in a fixed order and
 * builds the object only when all nineteen are found. Otherwise it throws, naming the first id
 * that is missing. Every field is final and set once, so an instance keeps pointing at the views
 * of the tree it was built from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

import com.lb.auto_fit_textview.AutoResizeTextView;

public final class ItemFtwifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline23;

  @NonNull
  public final Guideline guideline35;

  @NonNull
  public final Guideline guideline36;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline9;

  @NonNull
  public final ImageView imageViewHouseFTWIFI;

  @NonNull
  public final ImageView imagepozadinaFTWIFI;

  @NonNull
  public final ImageView imgFtwifiCardBattery;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Declared as AutoResizeTextView, so the layout must use that class for this id, or the lookup's
   * cast in bind fails.
   */
  @NonNull
  public final AutoResizeTextView textViewFTWIFICurrentTemperature;

  @NonNull
  public final TextView textViewFTWIFIDecimala;

  /**
   * Typed as ImageView despite its textView prefix, so callers must give it a drawable and cannot
   * set text on it.
   */
  @NonNull
  public final ImageView textViewFTWIFIHeating;

  @NonNull
  public final AutoResizeTextView textViewFTWIFIName;

  /**
   * Also an ImageView under a textView name, with the same consequence as textViewFTWIFIHeating.
   */
  @NonNull
  public final ImageView textViewFTWIFISignal;

  @NonNull
  public final TextView textViewFTWIFIStatus;

  @NonNull
  public final TextView textViewFTWIFIWantedTemperature;

  @NonNull
  public final TextView textViewStepen;

  @NonNull
  public final Guideline verticalEkonaCardDesna;

  @NonNull
  public final Guideline verticalEkonaCardLijeva;

  /**
   * Private, so instances exist only after bind has found every one of the nineteen children.
   */
  private ItemFtwifiBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline23,
      @NonNull Guideline guideline35, @NonNull Guideline guideline36,
      @NonNull Guideline guideline4, @NonNull Guideline guideline9,
      @NonNull ImageView imageViewHouseFTWIFI, @NonNull ImageView imagepozadinaFTWIFI,
      @NonNull ImageView imgFtwifiCardBattery, @NonNull LinearLayout linearLayout4,
      @NonNull AutoResizeTextView textViewFTWIFICurrentTemperature,
      @NonNull TextView textViewFTWIFIDecimala, @NonNull ImageView textViewFTWIFIHeating,
      @NonNull AutoResizeTextView textViewFTWIFIName, @NonNull ImageView textViewFTWIFISignal,
      @NonNull TextView textViewFTWIFIStatus, @NonNull TextView textViewFTWIFIWantedTemperature,
      @NonNull TextView textViewStepen, @NonNull Guideline verticalEkonaCardDesna,
      @NonNull Guideline verticalEkonaCardLijeva) {
    this.rootView = rootView;
    this.guideline23 = guideline23;
    this.guideline35 = guideline35;
    this.guideline36 = guideline36;
    this.guideline4 = guideline4;
    this.guideline9 = guideline9;
    this.imageViewHouseFTWIFI = imageViewHouseFTWIFI;
    this.imagepozadinaFTWIFI = imagepozadinaFTWIFI;
    this.imgFtwifiCardBattery = imgFtwifiCardBattery;
    this.linearLayout4 = linearLayout4;
    this.textViewFTWIFICurrentTemperature = textViewFTWIFICurrentTemperature;
    this.textViewFTWIFIDecimala = textViewFTWIFIDecimala;
    this.textViewFTWIFIHeating = textViewFTWIFIHeating;
    this.textViewFTWIFIName = textViewFTWIFIName;
    this.textViewFTWIFISignal = textViewFTWIFISignal;
    this.textViewFTWIFIStatus = textViewFTWIFIStatus;
    this.textViewFTWIFIWantedTemperature = textViewFTWIFIWantedTemperature;
    this.textViewStepen = textViewStepen;
    this.verticalEkonaCardDesna = verticalEkonaCardDesna;
    this.verticalEkonaCardLijeva = verticalEkonaCardLijeva;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFtwifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into layout params and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFtwifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build layout params for the root from the
    // parent's type. false keeps the inflater from attaching, because with attachment it would
    // return the parent instead of the inflated root, and bind needs the root.
    View root = inflater.inflate(R.layout.item_ftwifi, parent, false);
    // attachToParent set to true requires a non-null parent, because the addView call below
    // dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFtwifiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id it just tried,
    // which skips the constructor and falls through to the throw below.
    missingId: {
      id = R.id.guideline23;
      Guideline guideline23 = ViewBindings.findChildViewById(rootView, id);
      if (guideline23 == null) {
        break missingId;
      }

      id = R.id.guideline35;
      Guideline guideline35 = ViewBindings.findChildViewById(rootView, id);
      if (guideline35 == null) {
        break missingId;
      }

      id = R.id.guideline36;
      Guideline guideline36 = ViewBindings.findChildViewById(rootView, id);
      if (guideline36 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = ViewBindings.findChildViewById(rootView, id);
      if (guideline9 == null) {
        break missingId;
      }

      id = R.id.imageViewHouseFTWIFI;
      ImageView imageViewHouseFTWIFI = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHouseFTWIFI == null) {
        break missingId;
      }

      id = R.id.imagepozadinaFTWIFI;
      ImageView imagepozadinaFTWIFI = ViewBindings.findChildViewById(rootView, id);
      if (imagepozadinaFTWIFI == null) {
        break missingId;
      }

      id = R.id.imgFtwifiCardBattery;
      ImageView imgFtwifiCardBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgFtwifiCardBattery == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFICurrentTemperature;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException instead of being reported
      // missing.
      AutoResizeTextView textViewFTWIFICurrentTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFICurrentTemperature == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIDecimala;
      TextView textViewFTWIFIDecimala = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIDecimala == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIHeating;
      ImageView textViewFTWIFIHeating = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIHeating == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIName;
      AutoResizeTextView textViewFTWIFIName = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIName == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFISignal;
      ImageView textViewFTWIFISignal = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFISignal == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIStatus;
      TextView textViewFTWIFIStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIStatus == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIWantedTemperature;
      TextView textViewFTWIFIWantedTemperature = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIWantedTemperature == null) {
        break missingId;
      }

      // Example: if textViewStepen is absent, the sixteen lookups before it succeed, this break
      // leaves id at R.id.textViewStepen, and the thrown message names that id.
      id = R.id.textViewStepen;
      TextView textViewStepen = ViewBindings.findChildViewById(rootView, id);
      if (textViewStepen == null) {
        break missingId;
      }

      id = R.id.verticalEkonaCardDesna;
      Guideline verticalEkonaCardDesna = ViewBindings.findChildViewById(rootView, id);
      if (verticalEkonaCardDesna == null) {
        break missingId;
      }

      id = R.id.verticalEkonaCardLijeva;
      Guideline verticalEkonaCardLijeva = ViewBindings.findChildViewById(rootView, id);
      if (verticalEkonaCardLijeva == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException here, not the missing-view error.
      return new ItemFtwifiBinding((ConstraintLayout) rootView, guideline23, guideline35,
          guideline36, guideline4, guideline9, imageViewHouseFTWIFI, imagepozadinaFTWIFI,
          imgFtwifiCardBattery, linearLayout4, textViewFTWIFICurrentTemperature,
          textViewFTWIFIDecimala, textViewFTWIFIHeating, textViewFTWIFIName, textViewFTWIFISignal,
          textViewFTWIFIStatus, textViewFTWIFIWantedTemperature, textViewStepen,
          verticalEkonaCardDesna, verticalEkonaCardLijeva);
    }
    // getResourceName gives the full name in package:type/entry form, so the message identifies
    // the id even though only its integer value was kept.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing by throwing instead of returning null means bind never hands out a binding with an
    // absent view, which lets every field keep its @NonNull promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
