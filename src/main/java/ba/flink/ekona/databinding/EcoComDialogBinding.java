/*
 * Binds the eco_com_dialog layout to typed fields for its root ConstraintLayout, two Buttons, two
 * ImageButtons and two TextViews. Either inflate overload builds the view tree and hands it to
 * bind, which fills every field or throws, so a returned binding never holds a null view.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class EcoComDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnThEcoCancel;

  @NonNull
  public final ImageButton btnThEcoMinus;

  @NonNull
  public final ImageButton btnThEcoPlus;

  @NonNull
  public final Button btnThEcoSave;

  @NonNull
  public final TextView txtThEcoTitle;

  @NonNull
  public final TextView txtThEcoValue;

  private EcoComDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnThEcoCancel,
      @NonNull ImageButton btnThEcoMinus, @NonNull ImageButton btnThEcoPlus,
      @NonNull Button btnThEcoSave, @NonNull TextView txtThEcoTitle,
      @NonNull TextView txtThEcoValue) {
    this.rootView = rootView;
    this.btnThEcoCancel = btnThEcoCancel;
    this.btnThEcoMinus = btnThEcoMinus;
    this.btnThEcoPlus = btnThEcoPlus;
    this.btnThEcoSave = btnThEcoSave;
    this.txtThEcoTitle = txtThEcoTitle;
    this.txtThEcoValue = txtThEcoValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcoComDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcoComDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this returns the layout root rather than the
    // parent. Here parent only supplies layout params, and the explicit addView below does the
    // attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.eco_com_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcoComDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btnThEcoCancel;
      Button btnThEcoCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnThEcoCancel == null) {
        break missingId;
      }

      id = R.id.btnThEcoMinus;
      ImageButton btnThEcoMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnThEcoMinus == null) {
        break missingId;
      }

      id = R.id.btnThEcoPlus;
      ImageButton btnThEcoPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnThEcoPlus == null) {
        break missingId;
      }

      id = R.id.btnThEcoSave;
      Button btnThEcoSave = ViewBindings.findChildViewById(rootView, id);
      if (btnThEcoSave == null) {
        break missingId;
      }

      id = R.id.txtThEcoTitle;
      TextView txtThEcoTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtThEcoTitle == null) {
        break missingId;
      }

      id = R.id.txtThEcoValue;
      TextView txtThEcoValue = ViewBindings.findChildViewById(rootView, id);
      if (txtThEcoValue == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new EcoComDialogBinding((ConstraintLayout) rootView, btnThEcoCancel, btnThEcoMinus,
          btnThEcoPlus, btnThEcoSave, txtThEcoTitle, txtThEcoValue);
    }
    // Only the first missing id in check order is reported. For example, if btnThEcoPlus is
    // absent, the later three ids are never looked up. getResourceName turns the int id into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
