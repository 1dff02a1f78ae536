/*
 * Wraps one inflated layout and gives typed access to its fifty child views: forty-eight Buttons
 * named btnH…, a save Button and a TextView. The inflate overloads build the view tree from
 * R.layout.fragment_fragment_thermotec_day and pass its root to bind. bind looks up every child by
 * id, in a fixed order, and stops at the first one that is absent. If all are found, it hands them
 * to the private constructor, which only stores them. After that, no field changes and no further
 * lookup happens, so the views are resolved once per binding.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

/**
 * The constructor is private, so an instance can only come from bind or from one of the inflate
 * methods that call it. An instance never exists with a missing view, because bind throws before
 * construction when any required id is not found.
 */
public final class FragmentFragmentThermotecDayBinding implements ViewBinding {
    /**
     * Holds the same root view that was passed to bind, cast to ConstraintLayout. getRoot returns
     * this object itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The forty-eight btnH fields run in character order of their names, not numeric order. So
     * btnH10 comes before btnH100, which comes before btnH11. The constructor parameters and the
     * bind lookups follow the same sequence.
     */
    @NonNull
    public final Button btnH00;

    @NonNull
    public final Button btnH01;

    @NonNull
    public final Button btnH10;

    @NonNull
    public final Button btnH100;

    @NonNull
    public final Button btnH101;

    @NonNull
    public final Button btnH11;

    @NonNull
    public final Button btnH110;

    @NonNull
    public final Button btnH111;

    @NonNull
    public final Button btnH120;

    @NonNull
    public final Button btnH121;

    @NonNull
    public final Button btnH130;

    @NonNull
    public final Button btnH131;

    @NonNull
    public final Button btnH140;

    @NonNull
    public final Button btnH141;

    @NonNull
    public final Button btnH150;

    @NonNull
    public final Button btnH151;

    @NonNull
    public final Button btnH160;

    @NonNull
    public final Button btnH161;

    @NonNull
    public final Button btnH170;

    @NonNull
    public final Button btnH171;

    @NonNull
    public final Button btnH180;

    @NonNull
    public final Button btnH181;

    @NonNull
    public final Button btnH190;

    @NonNull
    public final Button btnH191;

    @NonNull
    public final Button btnH20;

    @NonNull
    public final Button btnH200;

    @NonNull
    public final Button btnH201;

    @NonNull
    public final Button btnH21;

    @NonNull
    public final Button btnH210;

    @NonNull
    public final Button btnH211;

    @NonNull
    public final Button btnH220;

    @NonNull
    public final Button btnH221;

    @NonNull
    public final Button btnH230;

    @NonNull
    public final Button btnH231;

    @NonNull
    public final Button btnH30;

    @NonNull
    public final Button btnH31;

    @NonNull
    public final Button btnH40;

    @NonNull
    public final Button btnH41;

    @NonNull
    public final Button btnH50;

    @NonNull
    public final Button btnH51;

    @NonNull
    public final Button btnH60;

    @NonNull
    public final Button btnH61;

    @NonNull
    public final Button btnH70;

    @NonNull
    public final Button btnH71;

    @NonNull
    public final Button btnH80;

    @NonNull
    public final Button btnH81;

    @NonNull
    public final Button btnH90;

    @NonNull
    public final Button btnH91;

    /**
     * This Button is looked up after all forty-eight btnH buttons, so a missing btnH id is
     * reported in preference to this one.
     */
    @NonNull
    public final Button btnThermotecDaySave;

    /**
     * The only field that is not a Button. If the layout puts some other TextView subclass at this
     * id, it still binds.
     */
    @NonNull
    public final TextView txtThermotecDayName;

    /**
     * Every argument except the last two is a Button, and they are matched by position only.
     * Swapping two of them at the call in bind still compiles but silently wires one field to the
     * wrong view. Keep the parameter order identical to the argument list in bind.
     */
    private FragmentFragmentThermotecDayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnH00,
        @NonNull Button btnH01, @NonNull Button btnH10, @NonNull Button btnH100, @NonNull Button btnH101,
        @NonNull Button btnH11, @NonNull Button btnH110, @NonNull Button btnH111, @NonNull Button btnH120,
        @NonNull Button btnH121, @NonNull Button btnH130, @NonNull Button btnH131, @NonNull Button btnH140,
        @NonNull Button btnH141, @NonNull Button btnH150, @NonNull Button btnH151, @NonNull Button btnH160,
        @NonNull Button btnH161, @NonNull Button btnH170, @NonNull Button btnH171, @NonNull Button btnH180,
        @NonNull Button btnH181, @NonNull Button btnH190, @NonNull Button btnH191, @NonNull Button btnH20,
        @NonNull Button btnH200, @NonNull Button btnH201, @NonNull Button btnH21, @NonNull Button btnH210,
        @NonNull Button btnH211, @NonNull Button btnH220, @NonNull Button btnH221, @NonNull Button btnH230,
        @NonNull Button btnH231, @NonNull Button btnH30, @NonNull Button btnH31, @NonNull Button btnH40,
        @NonNull Button btnH41, @NonNull Button btnH50, @NonNull Button btnH51, @NonNull Button btnH60,
        @NonNull Button btnH61, @NonNull Button btnH70, @NonNull Button btnH71, @NonNull Button btnH80,
        @NonNull Button btnH81, @NonNull Button btnH90, @NonNull Button btnH91, @NonNull Button btnThermotecDaySave,
        @NonNull TextView txtThermotecDayName) {
      // No null check is done here. The @NonNull guarantee rests on bind having already rejected
      // every null lookup.
      this.rootView = rootView;
      this.btnH00 = btnH00;
      this.btnH01 = btnH01;
      this.btnH10 = btnH10;
      this.btnH100 = btnH100;
      this.btnH101 = btnH101;
      this.btnH11 = btnH11;
      this.btnH110 = btnH110;
      this.btnH111 = btnH111;
      this.btnH120 = btnH120;
      this.btnH121 = btnH121;
      this.btnH130 = btnH130;
      this.btnH131 = btnH131;
      this.btnH140 = btnH140;
      this.btnH141 = btnH141;
      this.btnH150 = btnH150;
      this.btnH151 = btnH151;
      this.btnH160 = btnH160;
      this.btnH161 = btnH161;
      this.btnH170 = btnH170;
      this.btnH171 = btnH171;
      this.btnH180 = btnH180;
      this.btnH181 = btnH181;
      this.btnH190 = btnH190;
      this.btnH191 = btnH191;
      this.btnH20 = btnH20;
      this.btnH200 = btnH200;
      this.btnH201 = btnH201;
      this.btnH21 = btnH21;
      this.btnH210 = btnH210;
      this.btnH211 = btnH211;
      this.btnH220 = btnH220;
      this.btnH221 = btnH221;
      this.btnH230 = btnH230;
      this.btnH231 = btnH231;
      this.btnH30 = btnH30;
      this.btnH31 = btnH31;
      this.btnH40 = btnH40;
      this.btnH41 = btnH41;
      this.btnH50 = btnH50;
      this.btnH51 = btnH51;
      this.btnH60 = btnH60;
      this.btnH61 = btnH61;
      this.btnH70 = btnH70;
      this.btnH71 = btnH71;
      this.btnH80 = btnH80;
      this.btnH81 = btnH81;
      this.btnH90 = btnH90;
      this.btnH91 = btnH91;
      this.btnThermotecDaySave = btnThermotecDaySave;
      this.txtThermotecDayName = txtThermotecDayName;
    }

    /**
     * Required by ViewBinding. It returns the stored root, so repeated calls yield the same view
     * instance.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentFragmentThermotecDayBinding inflate(@NonNull LayoutInflater inflater) {
      // Passing a null parent means the layout_* attributes on the layout's root element have no
      // parent to be resolved against when inflating.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFragmentThermotecDayBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, even when the caller asks to attach.
      // LayoutInflater.inflate with attachToRoot true returns the parent instead of the inflated
      // root, and bind needs the inflated root itself.
      View root = inflater.inflate(R.layout.fragment_fragment_thermotec_day, parent, false);
      // Attachment is done by hand after inflation, so the returned binding still wraps the
      // inflated root rather than the parent.
      if (attachToParent) {
        // If attachToParent is true while parent is null, this call throws NullPointerException
        // before bind runs.
        parent.addView(root);
      }
      // bind may throw, as described there. When attachToParent was true, the view has already
      // been added to parent by that point.
      return bind(root);
    }

    /**
     * Resolves each required child of rootView and fails fast with the resource name of the first
     * one it cannot find. The labeled block lets a single throw site serve all fifty lookups.
     */
    @NonNull
    public static FragmentFragmentThermotecDayBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      // Any break inside this block jumps straight to the resource-name lookup below it. Only a
      // successful pass through every lookup reaches the return.
      missingId: {
        // id is assigned before each lookup so that, after a break, it still holds the id that
        // failed. Reassigning it after the lookup would make the error name the wrong view.
        id = R.id.btnH00;
        // The result type is inferred from the variable, so a view at this id that is not a Button
        // causes a ClassCastException here rather than the missing-view exception.
        Button btnH00 = ViewBindings.findChildViewById(rootView, id);
        if (btnH00 == null) {
          break missingId;
        }

        id = R.id.btnH01;
        Button btnH01 = ViewBindings.findChildViewById(rootView, id);
        if (btnH01 == null) {
          break missingId;
        }

        id = R.id.btnH10;
        Button btnH10 = ViewBindings.findChildViewById(rootView, id);
        if (btnH10 == null) {
          break missingId;
        }

        // Example: if btnH00, btnH01 and btnH10 resolve but nothing has R.id.btnH100, id holds
        // R.id.btnH100 at the break. The thrown message then ends with that id's full resource
        // name, such as ba.flink.ekona:id/btnH100.
        id = R.id.btnH100;
        Button btnH100 = ViewBindings.findChildViewById(rootView, id);
        if (btnH100 == null) {
          break missingId;
        }

        id = R.id.btnH101;
        Button btnH101 = ViewBindings.findChildViewById(rootView, id);
        if (btnH101 == null) {
          break missingId;
        }

        id = R.id.btnH11;
        Button btnH11 = ViewBindings.findChildViewById(rootView, id);
        if (btnH11 == null) {
          break missingId;
        }

        id = R.id.btnH110;
        Button btnH110 = ViewBindings.findChildViewById(rootView, id);
        if (btnH110 == null) {
          break missingId;
        }

        id = R.id.btnH111;
        Button btnH111 = ViewBindings.findChildViewById(rootView, id);
        if (btnH111 == null) {
          break missingId;
        }

        id = R.id.btnH120;
        Button btnH120 = ViewBindings.findChildViewById(rootView, id);
        if (btnH120 == null) {
          break missingId;
        }

        id = R.id.btnH121;
        Button btnH121 = ViewBindings.findChildViewById(rootView, id);
        if (btnH121 == null) {
          break missingId;
        }

        id = R.id.btnH130;
        Button btnH130 = ViewBindings.findChildViewById(rootView, id);
        if (btnH130 == null) {
          break missingId;
        }

        id = R.id.btnH131;
        Button btnH131 = ViewBindings.findChildViewById(rootView, id);
        if (btnH131 == null) {
          break missingId;
        }

        id = R.id.btnH140;
        Button btnH140 = ViewBindings.findChildViewById(rootView, id);
        if (btnH140 == null) {
          break missingId;
        }

        id = R.id.btnH141;
        Button btnH141 = ViewBindings.findChildViewById(rootView, id);
        if (btnH141 == null) {
          break missingId;
        }

        id = R.id.btnH150;
        Button btnH150 = ViewBindings.findChildViewById(rootView, id);
        if (btnH150 == null) {
          break missingId;
        }

        id = R.id.btnH151;
        Button btnH151 = ViewBindings.findChildViewById(rootView, id);
        if (btnH151 == null) {
          break missingId;
        }

        id = R.id.btnH160;
        Button btnH160 = ViewBindings.findChildViewById(rootView, id);
        if (btnH160 == null) {
          break missingId;
        }

        id = R.id.btnH161;
        Button btnH161 = ViewBindings.findChildViewById(rootView, id);
        if (btnH161 == null) {
          break missingId;
        }

        id = R.id.btnH170;
        Button btnH170 = ViewBindings.findChildViewById(rootView, id);
        if (btnH170 == null) {
          break missingId;
        }

        id = R.id.btnH171;
        Button btnH171 = ViewBindings.findChildViewById(rootView, id);
        if (btnH171 == null) {
          break missingId;
        }

        id = R.id.btnH180;
        Button btnH180 = ViewBindings.findChildViewById(rootView, id);
        if (btnH180 == null) {
          break missingId;
        }

        id = R.id.btnH181;
        Button btnH181 = ViewBindings.findChildViewById(rootView, id);
        if (btnH181 == null) {
          break missingId;
        }

        id = R.id.btnH190;
        Button btnH190 = ViewBindings.findChildViewById(rootView, id);
        if (btnH190 == null) {
          break missingId;
        }

        id = R.id.btnH191;
        Button btnH191 = ViewBindings.findChildViewById(rootView, id);
        if (btnH191 == null) {
          break missingId;
        }

        id = R.id.btnH20;
        Button btnH20 = ViewBindings.findChildViewById(rootView, id);
        if (btnH20 == null) {
          break missingId;
        }

        id = R.id.btnH200;
        Button btnH200 = ViewBindings.findChildViewById(rootView, id);
        if (btnH200 == null) {
          break missingId;
        }

        id = R.id.btnH201;
        Button btnH201 = ViewBindings.findChildViewById(rootView, id);
        if (btnH201 == null) {
          break missingId;
        }

        id = R.id.btnH21;
        Button btnH21 = ViewBindings.findChildViewById(rootView, id);
        if (btnH21 == null) {
          break missingId;
        }

        id = R.id.btnH210;
        Button btnH210 = ViewBindings.findChildViewById(rootView, id);
        if (btnH210 == null) {
          break missingId;
        }

        id = R.id.btnH211;
        Button btnH211 = ViewBindings.findChildViewById(rootView, id);
        if (btnH211 == null) {
          break missingId;
        }

        id = R.id.btnH220;
        Button btnH220 = ViewBindings.findChildViewById(rootView, id);
        if (btnH220 == null) {
          break missingId;
        }

        id = R.id.btnH221;
        Button btnH221 = ViewBindings.findChildViewById(rootView, id);
        if (btnH221 == null) {
          break missingId;
        }

        id = R.id.btnH230;
        Button btnH230 = ViewBindings.findChildViewById(rootView, id);
        if (btnH230 == null) {
          break missingId;
        }

        id = R.id.btnH231;
        Button btnH231 = ViewBindings.findChildViewById(rootView, id);
        if (btnH231 == null) {
          break missingId;
        }

        id = R.id.btnH30;
        Button btnH30 = ViewBindings.findChildViewById(rootView, id);
        if (btnH30 == null) {
          break missingId;
        }

        id = R.id.btnH31;
        Button btnH31 = ViewBindings.findChildViewById(rootView, id);
        if (btnH31 == null) {
          break missingId;
        }

        id = R.id.btnH40;
        Button btnH40 = ViewBindings.findChildViewById(rootView, id);
        if (btnH40 == null) {
          break missingId;
        }

        id = R.id.btnH41;
        Button btnH41 = ViewBindings.findChildViewById(rootView, id);
        if (btnH41 == null) {
          break missingId;
        }

        id = R.id.btnH50;
        Button btnH50 = ViewBindings.findChildViewById(rootView, id);
        if (btnH50 == null) {
          break missingId;
        }

        id = R.id.btnH51;
        Button btnH51 = ViewBindings.findChildViewById(rootView, id);
        if (btnH51 == null) {
          break missingId;
        }

        id = R.id.btnH60;
        Button btnH60 = ViewBindings.findChildViewById(rootView, id);
        if (btnH60 == null) {
          break missingId;
        }

        id = R.id.btnH61;
        Button btnH61 = ViewBindings.findChildViewById(rootView, id);
        if (btnH61 == null) {
          break missingId;
        }

        id = R.id.btnH70;
        Button btnH70 = ViewBindings.findChildViewById(rootView, id);
        if (btnH70 == null) {
          break missingId;
        }

        id = R.id.btnH71;
        Button btnH71 = ViewBindings.findChildViewById(rootView, id);
        if (btnH71 == null) {
          break missingId;
        }

        id = R.id.btnH80;
        Button btnH80 = ViewBindings.findChildViewById(rootView, id);
        if (btnH80 == null) {
          break missingId;
        }

        id = R.id.btnH81;
        Button btnH81 = ViewBindings.findChildViewById(rootView, id);
        if (btnH81 == null) {
          break missingId;
        }

        id = R.id.btnH90;
        Button btnH90 = ViewBindings.findChildViewById(rootView, id);
        if (btnH90 == null) {
          break missingId;
        }

        id = R.id.btnH91;
        Button btnH91 = ViewBindings.findChildViewById(rootView, id);
        if (btnH91 == null) {
          break missingId;
        }

        // Looked up after every btnH button, matching the constructor's parameter order.
        id = R.id.btnThermotecDaySave;
        Button btnThermotecDaySave = ViewBindings.findChildViewById(rootView, id);
        if (btnThermotecDaySave == null) {
          break missingId;
        }

        // Last lookup. Once this succeeds, all fifty views are non-null and construction can
        // proceed.
        id = R.id.txtThermotecDayName;
        TextView txtThermotecDayName = ViewBindings.findChildViewById(rootView, id);
        if (txtThermotecDayName == null) {
          break missingId;
        }

        // The root is cast without a check, so a layout whose root element is not a
        // ConstraintLayout fails here with ClassCastException after all children were found.
        return new FragmentFragmentThermotecDayBinding((ConstraintLayout) rootView, btnH00, btnH01,
            btnH10, btnH100, btnH101, btnH11, btnH110, btnH111, btnH120, btnH121, btnH130, btnH131,
            btnH140, btnH141, btnH150, btnH151, btnH160, btnH161, btnH170, btnH171, btnH180, btnH181,
            btnH190, btnH191, btnH20, btnH200, btnH201, btnH21, btnH210, btnH211, btnH220, btnH221,
            btnH230, btnH231, btnH30, btnH31, btnH40, btnH41, btnH50, btnH51, btnH60, btnH61, btnH70,
            btnH71, btnH80, btnH81, btnH90, btnH91, btnThermotecDaySave, txtThermotecDayName);
      }
      // Reached only through a break, with id holding the first absent view's id. getResourceName
      // turns it into package:type/entry form for the message.
      String missingId = rootView.getResources().getResourceName(id);
      // A NullPointerException is thrown instead of returning null, so callers always either get a
      // complete binding or an exception.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
