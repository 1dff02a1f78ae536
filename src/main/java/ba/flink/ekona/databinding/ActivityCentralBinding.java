/*
 * Binds the central screen layout, whose root is a LinearLayout, and exposes twelve of its views
 * as typed fields. One of those fields is the root itself, taken by cast without a lookup. The
 * other eleven are found by ID in order, including the tab host's strip and content frame, which
 * use framework IDs. inflate builds the tree and passes it to bind, the only caller of the private
 * constructor. A binding is created only when all views are present; otherwise bind throws with
 * the name of the first missing one.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTabHost;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

import com.lb.auto_fit_textview.AutoResizeTextView;

public final class ActivityCentralBinding implements ViewBinding {
  /**
   * The root passed to bind; activityCentral1 refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityCentral1;

  @NonNull
  public final ConstraintLayout consLayDevices;

  @NonNull
  public final ConstraintLayout consLayProfile;

  @NonNull
  public final ImageButton imgBtnAddDev2;

  @NonNull
  public final ImageView imgViewDev;

  @NonNull
  public final ImageView imgViewProf;

  @NonNull
  public final FrameLayout realtabcontent;

  /**
   * Typed as FragmentTabHost; bind fails if the view at this ID is missing.
   */
  @NonNull
  public final FragmentTabHost tabHost;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabWidget tabs;

  @NonNull
  public final AutoResizeTextView textView15;

  @NonNull
  public final AutoResizeTextView textView17;

  /**
   * Private so that instances come only from bind, after each view has been confirmed present.
   */
  private ActivityCentralBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityCentral1, @NonNull ConstraintLayout consLayDevices,
      @NonNull ConstraintLayout consLayProfile, @NonNull ImageButton imgBtnAddDev2,
      @NonNull ImageView imgViewDev, @NonNull ImageView imgViewProf,
      @NonNull FrameLayout realtabcontent, @NonNull FragmentTabHost tabHost,
      @NonNull FrameLayout tabcontent, @NonNull TabWidget tabs,
      @NonNull AutoResizeTextView textView15, @NonNull AutoResizeTextView textView17) {
    this.rootView = rootView;
    this.activityCentral1 = activityCentral1;
    this.consLayDevices = consLayDevices;
    this.consLayProfile = consLayProfile;
    this.imgBtnAddDev2 = imgBtnAddDev2;
    this.imgViewDev = imgViewDev;
    this.imgViewProf = imgViewProf;
    this.realtabcontent = realtabcontent;
    this.tabHost = tabHost;
    this.tabcontent = tabcontent;
    this.tabs = tabs;
    this.textView15 = textView15;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCentralBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is detached and receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCentralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, never the parent; attaching
    // is done by hand below when requested.
    View root = inflater.inflate(R.layout.activity_central, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCentralBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // activityCentral1 is the root itself rather than a looked-up child, because
      // findChildViewById searches only below rootView; this cast runs before any lookup, so a
      // non-LinearLayout root fails with ClassCastException before a missing view is reported.
      LinearLayout activityCentral1 = (LinearLayout) rootView;
      // From here id tracks the current lookup; if consLayDevices is found but consLayProfile is
      // not, the block exits with id equal to R.id.consLayProfile.
      id = R.id.consLayDevices;
      ConstraintLayout consLayDevices = ViewBindings.findChildViewById(rootView, id);
      if (consLayDevices == null) {
        break missingId;
      }

      id = R.id.consLayProfile;
      ConstraintLayout consLayProfile = ViewBindings.findChildViewById(rootView, id);
      if (consLayProfile == null) {
        break missingId;
      }

      id = R.id.imgBtnAddDev2;
      ImageButton imgBtnAddDev2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnAddDev2 == null) {
        break missingId;
      }

      id = R.id.imgViewDev;
      ImageView imgViewDev = ViewBindings.findChildViewById(rootView, id);
      if (imgViewDev == null) {
        break missingId;
      }

      id = R.id.imgViewProf;
      ImageView imgViewProf = ViewBindings.findChildViewById(rootView, id);
      if (imgViewProf == null) {
        break missingId;
      }

      id = R.id.realtabcontent;
      FrameLayout realtabcontent = ViewBindings.findChildViewById(rootView, id);
      if (realtabcontent == null) {
        break missingId;
      }

      id = R.id.tabHost;
      FragmentTabHost tabHost = ViewBindings.findChildViewById(rootView, id);
      if (tabHost == null) {
        break missingId;
      }

      // tabcontent and tabs use android.R.id values rather than the app's own IDs, because TabHost
      // finds its content frame and tab strip by these framework IDs; a failure here reports an
      // android resource name.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textView15;
      AutoResizeTextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      AutoResizeTextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the second cast of rootView matches the one
      // above.
      return new ActivityCentralBinding((LinearLayout) rootView, activityCentral1, consLayDevices,
          consLayProfile, imgBtnAddDev2, imgViewDev, imgViewProf, realtabcontent, tabHost,
          tabcontent, tabs, textView15, textView17);
    }
    // getResourceName maps the stored ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
