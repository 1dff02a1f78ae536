/*
 * Wraps a view tree inflated from R.layout.fragment_profile and exposes eight of its children as
 * typed, final fields. The inflate overloads inflate the layout and pass its root to bind. bind
 * then looks up each child id in order and throws on the first one that is absent. Otherwise it
 * builds the binding through the private constructor, which only stores the views.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnDelAcc;

    /**
     * Declared as an ImageView, not a Button, so only ImageView and View methods are available on
     * it.
     */
    @NonNull
    public final ImageView btnEditPersonaInfo;

    @NonNull
    public final Button btnLogOut;

    @NonNull
    public final Button button5;

    @NonNull
    public final Button buttonBosnian;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView textViewProfileName;

    @NonNull
    public final TextView textViewProfileUsername;

    /**
     * The three Buttons and the two TextViews are matched by position, so swapping same-typed
     * arguments in bind compiles but binds the wrong view to a field.
     */
    private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDelAcc,
        @NonNull ImageView btnEditPersonaInfo, @NonNull Button btnLogOut, @NonNull Button button5,
        @NonNull Button buttonBosnian, @NonNull ImageView imageView4,
        @NonNull TextView textViewProfileName, @NonNull TextView textViewProfileUsername) {
      this.rootView = rootView;
      this.btnDelAcc = btnDelAcc;
      this.btnEditPersonaInfo = btnEditPersonaInfo;
      this.btnLogOut = btnLogOut;
      this.button5 = button5;
      this.buttonBosnian = buttonBosnian;
      this.imageView4 = imageView4;
      this.textViewProfileName = textViewProfileName;
      this.textViewProfileUsername = textViewProfileUsername;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so that the inflated root, not the parent, reaches bind.
      // Attaching is done by hand below and throws NullPointerException if attachToParent is true
      // with a null parent.
      View root = inflater.inflate(R.layout.fragment_profile, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
      // The body of this method is generated in a way you would not otherwise write.
      int id;
      missingId: {
        // id is set before each lookup so that a break leaves it naming the view that was not
        // found. A view of the wrong type at an id throws ClassCastException at the assignment.
        id = R.id.btnDelAcc;
        Button btnDelAcc = ViewBindings.findChildViewById(rootView, id);
        if (btnDelAcc == null) {
          break missingId;
        }

        id = R.id.btnEditPersonaInfo;
        ImageView btnEditPersonaInfo = ViewBindings.findChildViewById(rootView, id);
        if (btnEditPersonaInfo == null) {
          break missingId;
        }

        id = R.id.btnLogOut;
        Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
        if (btnLogOut == null) {
          break missingId;
        }

        id = R.id.button5;
        Button button5 = ViewBindings.findChildViewById(rootView, id);
        if (button5 == null) {
          break missingId;
        }

        id = R.id.buttonBosnian;
        Button buttonBosnian = ViewBindings.findChildViewById(rootView, id);
        if (buttonBosnian == null) {
          break missingId;
        }

        id = R.id.imageView4;
        ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
        if (imageView4 == null) {
          break missingId;
        }

        id = R.id.textViewProfileName;
        TextView textViewProfileName = ViewBindings.findChildViewById(rootView, id);
        if (textViewProfileName == null) {
          break missingId;
        }

        id = R.id.textViewProfileUsername;
        TextView textViewProfileUsername = ViewBindings.findChildViewById(rootView, id);
        if (textViewProfileUsername == null) {
          break missingId;
        }

        // The root is cast without a check, so a layout root that is not a ConstraintLayout fails
        // here even when every child was found.
        return new FragmentProfileBinding((ConstraintLayout) rootView, btnDelAcc,
            btnEditPersonaInfo, btnLogOut, button5, buttonBosnian, imageView4, textViewProfileName,
            textViewProfileUsername);
      }
      // Reached only by a break. For example, if btnLogOut is absent, the message ends with the
      // resource name for R.id.btnLogOut, and none of the later ids are looked up.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
