/*
 * Holds typed references to the views of the activity_ftwifisettings layout, so callers read them
 * as fields instead of looking each one up by id. An instance comes from inflate, which inflates
 * the layout and hands the new tree to bind, or from calling bind directly on a tree that already
 * exists. bind looks up a fixed list of ids under the root and throws at the first id with no
 * matching descendant, so an instance only exists when every listed view was found. The references
 * are final and set once in the private constructor, so they never change and always point into
 * the tree the binding was built from.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

/**
 * Implements ViewBinding so generic code can reach the layout's root through getRoot. Instances
 * are immutable holders: the constructor is private and bind is the only place that calls it, so
 * outside code cannot build a binding with null or mismatched views.
 */
public final class ActivityFtwifisettingsBinding implements ViewBinding {
  /**
   * The view passed to bind, already cast to ConstraintLayout; getRoot returns it, and it is the
   * same object as activityFtwifiSettings.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under a second name: bind assigns the cast rootView to this field without any
   * id lookup, so this field and rootView always hold the same object.
   */
  @NonNull
  public final ConstraintLayout activityFtwifiSettings;

  /**
   * Each public field below holds a descendant of the root, found by the matching R.id constant in
   * bind; none of them can be null once construction has finished.
   */
  @NonNull
  public final Button btnEldomUpdate;

  @NonNull
  public final Button btnEldomUpdatePellet;

  @NonNull
  public final ConstraintLayout childelock;

  @NonNull
  public final ConstraintLayout consBacklight;

  @NonNull
  public final ConstraintLayout consFTWIFIAntifrostTemperature;

  @NonNull
  public final ConstraintLayout consFTWIFICalib;

  @NonNull
  public final ConstraintLayout consFTWIFIHis;

  @NonNull
  public final ConstraintLayout consFTWIFISettingsWorkingMode;

  @NonNull
  public final ConstraintLayout consFtwifiAntifrost;

  @NonNull
  public final ConstraintLayout consFtwifiReciever;

  @NonNull
  public final ConstraintLayout consFtwifiUpdate;

  @NonNull
  public final ConstraintLayout consFtwifiUpdatePellet;

  @NonNull
  public final ConstraintLayout consSummerMode;

  @NonNull
  public final ConstraintLayout consTriacInfo;

  @NonNull
  public final ConstraintLayout consWindowOpen;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout constraintLayout4;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout factoryReset;

  /**
   * The only LinearLayout in the binding; bind fails with a ClassCastException if a view with this
   * id exists but is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout ftwifiOptionalLayout;

  @NonNull
  public final ImageView imageFactoryReset;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView144;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView187;

  @NonNull
  public final ImageView imageView18755;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imgFTWIFISettingsWorkingMode;

  /**
   * Typed as ImageButton, unlike the plain ImageView fields above, so callers can use it without a
   * cast.
   */
  @NonNull
  public final ImageButton imgLeft;

  /**
   * The Switch fields use android.widget.Switch, not an AppCompat or Material switch, so the
   * layout must declare views that are assignable to that class.
   */
  @NonNull
  public final Switch swicthWindow;

  @NonNull
  public final Switch switchBacklight;

  @NonNull
  public final Switch switchFTWIFIAntifrost;

  @NonNull
  public final Switch switchFTWIFIChildLock;

  @NonNull
  public final Switch switchSummerMode;

  @NonNull
  public final TextView textFactoryReset;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView111;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView565;

  @NonNull
  public final TextView textView568;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView9Pellet;

  @NonNull
  public final TextView textViewEldomVersion;

  @NonNull
  public final TextView textViewEldomVersionPellet;

  @NonNull
  public final TextView textViewFTWIFIReciever;

  @NonNull
  public final TextView textViewFTWIFIRoomSensor;

  @NonNull
  public final ConstraintLayout thermostat;

  @NonNull
  public final TextView titlemain;

  @NonNull
  public final TextView titleright;

  /**
   * Declared as the androidx.appcompat Toolbar, not android.widget.Toolbar; a framework Toolbar in
   * the layout under this id would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar8;

  @NonNull
  public final TextView txtControlledTriacs;

  @NonNull
  public final TextView txtEldomUpToDate;

  @NonNull
  public final TextView txtEldomUpToDatePellet;

  @NonNull
  public final TextView txtFTWIFIAntifrostTemp;

  @NonNull
  public final TextView txtFTWIFICalib;

  @NonNull
  public final TextView txtFTWIFICom;

  @NonNull
  public final TextView txtFTWIFIEco;

  @NonNull
  public final TextView txtFTWIFIHis;

  @NonNull
  public final TextView txtFTWIFISettingsWorkingMode;

  /**
   * Held like every other field, as a non-null reference; whether the view is visible is decided
   * by the layout and by callers, not by this class.
   */
  @NonNull
  public final TextView txtHiddenFTWIFI;

  @NonNull
  public final TextView txtThermotexAdaptive;

  /**
   * Takes the root plus one argument per public field, in the same order as the field
   * declarations; bind passes them positionally, so adding or reordering a view means changing the
   * parameter list, the assignments and the call in bind together.
   */
  private ActivityFtwifisettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFtwifiSettings, @NonNull Button btnEldomUpdate,
      @NonNull Button btnEldomUpdatePellet, @NonNull ConstraintLayout childelock,
      @NonNull ConstraintLayout consBacklight,
      @NonNull ConstraintLayout consFTWIFIAntifrostTemperature,
      @NonNull ConstraintLayout consFTWIFICalib, @NonNull ConstraintLayout consFTWIFIHis,
      @NonNull ConstraintLayout consFTWIFISettingsWorkingMode,
      @NonNull ConstraintLayout consFtwifiAntifrost, @NonNull ConstraintLayout consFtwifiReciever,
      @NonNull ConstraintLayout consFtwifiUpdate, @NonNull ConstraintLayout consFtwifiUpdatePellet,
      @NonNull ConstraintLayout consSummerMode, @NonNull ConstraintLayout consTriacInfo,
      @NonNull ConstraintLayout consWindowOpen, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3,
      @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout6,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8,
      @NonNull ConstraintLayout factoryReset, @NonNull LinearLayout ftwifiOptionalLayout,
      @NonNull ImageView imageFactoryReset, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView144,
      @NonNull ImageView imageView16, @NonNull ImageView imageView17, @NonNull ImageView imageView187,
      @NonNull ImageView imageView18755, @NonNull ImageView imageView7,
      @NonNull ImageView imgFTWIFISettingsWorkingMode, @NonNull ImageButton imgLeft,
      @NonNull Switch swicthWindow, @NonNull Switch switchBacklight,
      @NonNull Switch switchFTWIFIAntifrost, @NonNull Switch switchFTWIFIChildLock,
      @NonNull Switch switchSummerMode, @NonNull TextView textFactoryReset,
      @NonNull TextView textView10, @NonNull TextView textView111, @NonNull TextView textView12,
      @NonNull TextView textView16, @NonNull TextView textView18, @NonNull TextView textView20,
      @NonNull TextView textView21, @NonNull TextView textView22, @NonNull TextView textView25,
      @NonNull TextView textView565, @NonNull TextView textView568, @NonNull TextView textView7,
      @NonNull TextView textView9, @NonNull TextView textView9Pellet,
      @NonNull TextView textViewEldomVersion, @NonNull TextView textViewEldomVersionPellet,
      @NonNull TextView textViewFTWIFIReciever, @NonNull TextView textViewFTWIFIRoomSensor,
      @NonNull ConstraintLayout thermostat, @NonNull TextView titlemain,
      @NonNull TextView titleright, @NonNull Toolbar toolbar8,
      @NonNull TextView txtControlledTriacs, @NonNull TextView txtEldomUpToDate,
      @NonNull TextView txtEldomUpToDatePellet, @NonNull TextView txtFTWIFIAntifrostTemp,
      @NonNull TextView txtFTWIFICalib, @NonNull TextView txtFTWIFICom,
      @NonNull TextView txtFTWIFIEco, @NonNull TextView txtFTWIFIHis,
      @NonNull TextView txtFTWIFISettingsWorkingMode, @NonNull TextView txtHiddenFTWIFI,
      @NonNull TextView txtThermotexAdaptive) {
    // Plain field assignments with no checks; the non-null guarantee comes from bind, which only
    // reaches the constructor after every lookup succeeded.
    this.rootView = rootView;
    this.activityFtwifiSettings = activityFtwifiSettings;
    this.btnEldomUpdate = btnEldomUpdate;
    this.btnEldomUpdatePellet = btnEldomUpdatePellet;
    this.childelock = childelock;
    this.consBacklight = consBacklight;
    this.consFTWIFIAntifrostTemperature = consFTWIFIAntifrostTemperature;
    this.consFTWIFICalib = consFTWIFICalib;
    this.consFTWIFIHis = consFTWIFIHis;
    this.consFTWIFISettingsWorkingMode = consFTWIFISettingsWorkingMode;
    this.consFtwifiAntifrost = consFtwifiAntifrost;
    this.consFtwifiReciever = consFtwifiReciever;
    this.consFtwifiUpdate = consFtwifiUpdate;
    this.consFtwifiUpdatePellet = consFtwifiUpdatePellet;
    this.consSummerMode = consSummerMode;
    this.consTriacInfo = consTriacInfo;
    this.consWindowOpen = consWindowOpen;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.constraintLayout4 = constraintLayout4;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.constraintLayout8 = constraintLayout8;
    this.factoryReset = factoryReset;
    this.ftwifiOptionalLayout = ftwifiOptionalLayout;
    this.imageFactoryReset = imageFactoryReset;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView144 = imageView144;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView187 = imageView187;
    this.imageView18755 = imageView18755;
    this.imageView7 = imageView7;
    this.imgFTWIFISettingsWorkingMode = imgFTWIFISettingsWorkingMode;
    this.imgLeft = imgLeft;
    this.swicthWindow = swicthWindow;
    this.switchBacklight = switchBacklight;
    this.switchFTWIFIAntifrost = switchFTWIFIAntifrost;
    this.switchFTWIFIChildLock = switchFTWIFIChildLock;
    this.switchSummerMode = switchSummerMode;
    this.textFactoryReset = textFactoryReset;
    this.textView10 = textView10;
    this.textView111 = textView111;
    this.textView12 = textView12;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView20 = textView20;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView25 = textView25;
    this.textView565 = textView565;
    this.textView568 = textView568;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textView9Pellet = textView9Pellet;
    this.textViewEldomVersion = textViewEldomVersion;
    this.textViewEldomVersionPellet = textViewEldomVersionPellet;
    this.textViewFTWIFIReciever = textViewFTWIFIReciever;
    this.textViewFTWIFIRoomSensor = textViewFTWIFIRoomSensor;
    this.thermostat = thermostat;
    this.titlemain = titlemain;
    this.titleright = titleright;
    this.toolbar8 = toolbar8;
    this.txtControlledTriacs = txtControlledTriacs;
    this.txtEldomUpToDate = txtEldomUpToDate;
    this.txtEldomUpToDatePellet = txtEldomUpToDatePellet;
    this.txtFTWIFIAntifrostTemp = txtFTWIFIAntifrostTemp;
    this.txtFTWIFICalib = txtFTWIFICalib;
    this.txtFTWIFICom = txtFTWIFICom;
    this.txtFTWIFIEco = txtFTWIFIEco;
    this.txtFTWIFIHis = txtFTWIFIHis;
    this.txtFTWIFISettingsWorkingMode = txtFTWIFISettingsWorkingMode;
    this.txtHiddenFTWIFI = txtHiddenFTWIFI;
    this.txtThermotexAdaptive = txtThermotexAdaptive;
  }

  /**
   * Satisfies ViewBinding.getRoot; the value is the view passed to bind, typed as ConstraintLayout
   * because bind casts it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout with no parent and without attaching it, for cases such as
   * Activity.setContentView(binding.getRoot()) where the caller places the root itself.
   */
  @NonNull
  public static ActivityFtwifisettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout_width
    // and layout_height on the root are not turned into params until the caller adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against an optional parent. When attachToParent is true, parent must not
   * be null, because the addView call below has no null check and would throw a
   * NullPointerException.
   */
  @NonNull
  public static ActivityFtwifisettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is wanted. That way the
    // inflater returns the inflated root rather than the parent, which bind needs, while parent
    // still supplies the LayoutParams for the root's layout attributes.
    View root = inflater.inflate(R.layout.activity_ftwifisettings, parent, false);
    // Attaching by hand after inflation gives the same tree placement as letting the inflater
    // attach, but keeps root pointing at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a binding made by inflate passes the same lookups and raises the same
    // errors as one made by binding an existing tree.
    return bind(root);
  }

  /**
   * Builds a binding over a tree that already exists, for example one inflated elsewhere or used
   * as an included layout. rootView must be a ConstraintLayout, or the cast below throws
   * ClassCastException before any lookup is tried.
   */
  @NonNull
  public static ActivityFtwifisettingsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // A labelled block: each failed lookup uses break missingId to jump past the return to the
    // error code below the block, while `id` still holds the id that was being looked up. A
    // successful pass through every lookup returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Only a cast and no lookup; the root itself stands for the layout's outermost
      // ConstraintLayout, so this entry can never be the missing one.
      ConstraintLayout activityFtwifiSettings = (ConstraintLayout) rootView;

      // `id` is set before each lookup, not after it, so when the null check breaks out, `id`
      // names the view that was not found rather than the one before it.
      id = R.id.btnEldomUpdate;
      // ViewBindings.findChildViewById searches the descendants of rootView and returns null when
      // none has the id. The result is generic and cast on assignment, so a view found under this
      // id but of another class fails with ClassCastException, not with the missing-view error.
      Button btnEldomUpdate = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first missing view; later ids are not looked up. For example, if childelock
      // were absent, the two button lookups would succeed, the childelock lookup would return
      // null, and the error would name childelock even if other views were also missing.
      if (btnEldomUpdate == null) {
        break missingId;
      }

      id = R.id.btnEldomUpdatePellet;
      Button btnEldomUpdatePellet = ViewBindings.findChildViewById(rootView, id);
      if (btnEldomUpdatePellet == null) {
        break missingId;
      }

      id = R.id.childelock;
      ConstraintLayout childelock = ViewBindings.findChildViewById(rootView, id);
      if (childelock == null) {
        break missingId;
      }

      id = R.id.consBacklight;
      ConstraintLayout consBacklight = ViewBindings.findChildViewById(rootView, id);
      if (consBacklight == null) {
        break missingId;
      }

      id = R.id.consFTWIFIAntifrostTemperature;
      ConstraintLayout consFTWIFIAntifrostTemperature = ViewBindings.findChildViewById(rootView, id);
      if (consFTWIFIAntifrostTemperature == null) {
        break missingId;
      }

      id = R.id.consFTWIFICalib;
      ConstraintLayout consFTWIFICalib = ViewBindings.findChildViewById(rootView, id);
      if (consFTWIFICalib == null) {
        break missingId;
      }

      id = R.id.consFTWIFIHis;
      ConstraintLayout consFTWIFIHis = ViewBindings.findChildViewById(rootView, id);
      if (consFTWIFIHis == null) {
        break missingId;
      }

      id = R.id.consFTWIFISettingsWorkingMode;
      ConstraintLayout consFTWIFISettingsWorkingMode = ViewBindings.findChildViewById(rootView, id);
      if (consFTWIFISettingsWorkingMode == null) {
        break missingId;
      }

      id = R.id.consFtwifiAntifrost;
      ConstraintLayout consFtwifiAntifrost = ViewBindings.findChildViewById(rootView, id);
      if (consFtwifiAntifrost == null) {
        break missingId;
      }

      id = R.id.consFtwifiReciever;
      ConstraintLayout consFtwifiReciever = ViewBindings.findChildViewById(rootView, id);
      if (consFtwifiReciever == null) {
        break missingId;
      }

      id = R.id.consFtwifiUpdate;
      ConstraintLayout consFtwifiUpdate = ViewBindings.findChildViewById(rootView, id);
      if (consFtwifiUpdate == null) {
        break missingId;
      }

      id = R.id.consFtwifiUpdatePellet;
      ConstraintLayout consFtwifiUpdatePellet = ViewBindings.findChildViewById(rootView, id);
      if (consFtwifiUpdatePellet == null) {
        break missingId;
      }

      id = R.id.consSummerMode;
      ConstraintLayout consSummerMode = ViewBindings.findChildViewById(rootView, id);
      if (consSummerMode == null) {
        break missingId;
      }

      id = R.id.consTriacInfo;
      ConstraintLayout consTriacInfo = ViewBindings.findChildViewById(rootView, id);
      if (consTriacInfo == null) {
        break missingId;
      }

      id = R.id.consWindowOpen;
      ConstraintLayout consWindowOpen = ViewBindings.findChildViewById(rootView, id);
      if (consWindowOpen == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.constraintLayout4;
      ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout4 == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.factoryReset;
      ConstraintLayout factoryReset = ViewBindings.findChildViewById(rootView, id);
      if (factoryReset == null) {
        break missingId;
      }

      // Same pattern as the ConstraintLayout lookups above, with LinearLayout as the inferred
      // target type of the generic lookup.
      id = R.id.ftwifiOptionalLayout;
      LinearLayout ftwifiOptionalLayout = ViewBindings.findChildViewById(rootView, id);
      if (ftwifiOptionalLayout == null) {
        break missingId;
      }

      id = R.id.imageFactoryReset;
      ImageView imageFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (imageFactoryReset == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView144;
      ImageView imageView144 = ViewBindings.findChildViewById(rootView, id);
      if (imageView144 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView17;
      ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
      if (imageView17 == null) {
        break missingId;
      }

      id = R.id.imageView187;
      ImageView imageView187 = ViewBindings.findChildViewById(rootView, id);
      if (imageView187 == null) {
        break missingId;
      }

      id = R.id.imageView18755;
      ImageView imageView18755 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18755 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imgFTWIFISettingsWorkingMode;
      ImageView imgFTWIFISettingsWorkingMode = ViewBindings.findChildViewById(rootView, id);
      if (imgFTWIFISettingsWorkingMode == null) {
        break missingId;
      }

      // Looked up like the others; a layout that declares a plain ImageView under this id would
      // fail here because the field type is ImageButton.
      id = R.id.imgLeft;
      ImageButton imgLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgLeft == null) {
        break missingId;
      }

      // From here the Switch lookups follow; each must resolve to android.widget.Switch or one of
      // its subclasses for the assignment to succeed.
      id = R.id.swicthWindow;
      Switch swicthWindow = ViewBindings.findChildViewById(rootView, id);
      if (swicthWindow == null) {
        break missingId;
      }

      id = R.id.switchBacklight;
      Switch switchBacklight = ViewBindings.findChildViewById(rootView, id);
      if (switchBacklight == null) {
        break missingId;
      }

      id = R.id.switchFTWIFIAntifrost;
      Switch switchFTWIFIAntifrost = ViewBindings.findChildViewById(rootView, id);
      if (switchFTWIFIAntifrost == null) {
        break missingId;
      }

      id = R.id.switchFTWIFIChildLock;
      Switch switchFTWIFIChildLock = ViewBindings.findChildViewById(rootView, id);
      if (switchFTWIFIChildLock == null) {
        break missingId;
      }

      id = R.id.switchSummerMode;
      Switch switchSummerMode = ViewBindings.findChildViewById(rootView, id);
      if (switchSummerMode == null) {
        break missingId;
      }

      id = R.id.textFactoryReset;
      TextView textFactoryReset = ViewBindings.findChildViewById(rootView, id);
      if (textFactoryReset == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView111;
      TextView textView111 = ViewBindings.findChildViewById(rootView, id);
      if (textView111 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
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

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textView565;
      TextView textView565 = ViewBindings.findChildViewById(rootView, id);
      if (textView565 == null) {
        break missingId;
      }

      id = R.id.textView568;
      TextView textView568 = ViewBindings.findChildViewById(rootView, id);
      if (textView568 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView9Pellet;
      TextView textView9Pellet = ViewBindings.findChildViewById(rootView, id);
      if (textView9Pellet == null) {
        break missingId;
      }

      id = R.id.textViewEldomVersion;
      TextView textViewEldomVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewEldomVersion == null) {
        break missingId;
      }

      id = R.id.textViewEldomVersionPellet;
      TextView textViewEldomVersionPellet = ViewBindings.findChildViewById(rootView, id);
      if (textViewEldomVersionPellet == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIReciever;
      TextView textViewFTWIFIReciever = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIReciever == null) {
        break missingId;
      }

      id = R.id.textViewFTWIFIRoomSensor;
      TextView textViewFTWIFIRoomSensor = ViewBindings.findChildViewById(rootView, id);
      if (textViewFTWIFIRoomSensor == null) {
        break missingId;
      }

      id = R.id.thermostat;
      ConstraintLayout thermostat = ViewBindings.findChildViewById(rootView, id);
      if (thermostat == null) {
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

      // The lookup result is cast to androidx.appcompat.widget.Toolbar, so the layout must use
      // that class or a subclass under this id.
      id = R.id.toolbar8;
      Toolbar toolbar8 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar8 == null) {
        break missingId;
      }

      id = R.id.txtControlledTriacs;
      TextView txtControlledTriacs = ViewBindings.findChildViewById(rootView, id);
      if (txtControlledTriacs == null) {
        break missingId;
      }

      id = R.id.txtEldomUpToDate;
      TextView txtEldomUpToDate = ViewBindings.findChildViewById(rootView, id);
      if (txtEldomUpToDate == null) {
        break missingId;
      }

      id = R.id.txtEldomUpToDatePellet;
      TextView txtEldomUpToDatePellet = ViewBindings.findChildViewById(rootView, id);
      if (txtEldomUpToDatePellet == null) {
        break missingId;
      }

      id = R.id.txtFTWIFIAntifrostTemp;
      TextView txtFTWIFIAntifrostTemp = ViewBindings.findChildViewById(rootView, id);
      if (txtFTWIFIAntifrostTemp == null) {
        break missingId;
      }

      id = R.id.txtFTWIFICalib;
      TextView txtFTWIFICalib = ViewBindings.findChildViewById(rootView, id);
      if (txtFTWIFICalib == null) {
        break missingId;
      }

      id = R.id.txtFTWIFICom;
      TextView txtFTWIFICom = ViewBindings.findChildViewById(rootView, id);
      if (txtFTWIFICom == null) {
        break missingId;
      }

      id = R.id.txtFTWIFIEco;
      TextView txtFTWIFIEco = ViewBindings.findChildViewById(rootView, id);
      if (txtFTWIFIEco == null) {
        break missingId;
      }

      id = R.id.txtFTWIFIHis;
      TextView txtFTWIFIHis = ViewBindings.findChildViewById(rootView, id);
      if (txtFTWIFIHis == null) {
        break missingId;
      }

      id = R.id.txtFTWIFISettingsWorkingMode;
      TextView txtFTWIFISettingsWorkingMode = ViewBindings.findChildViewById(rootView, id);
      if (txtFTWIFISettingsWorkingMode == null) {
        break missingId;
      }

      id = R.id.txtHiddenFTWIFI;
      TextView txtHiddenFTWIFI = ViewBindings.findChildViewById(rootView, id);
      if (txtHiddenFTWIFI == null) {
        break missingId;
      }

      // Last lookup in the chain; when it succeeds, every required view has been found and control
      // goes on to build the binding.
      id = R.id.txtThermotexAdaptive;
      TextView txtThermotexAdaptive = ViewBindings.findChildViewById(rootView, id);
      if (txtThermotexAdaptive == null) {
        break missingId;
      }

      // Reached only when no lookup failed. The root is cast again here and passed first; the
      // arguments follow the constructor's parameter order, so moving one of them would silently
      // wire a view to the wrong field whenever the two have the same type.
      return new ActivityFtwifisettingsBinding((ConstraintLayout) rootView,
          activityFtwifiSettings, btnEldomUpdate, btnEldomUpdatePellet, childelock, consBacklight,
          consFTWIFIAntifrostTemperature, consFTWIFICalib, consFTWIFIHis,
          consFTWIFISettingsWorkingMode, consFtwifiAntifrost, consFtwifiReciever, consFtwifiUpdate,
          consFtwifiUpdatePellet, consSummerMode, consTriacInfo, consWindowOpen, constraintLayout,
          constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout6,
          constraintLayout7, constraintLayout8, factoryReset, ftwifiOptionalLayout,
          imageFactoryReset, imageView11, imageView12, imageView13, imageView14, imageView144,
          imageView16, imageView17, imageView187, imageView18755, imageView7,
          imgFTWIFISettingsWorkingMode, imgLeft, swicthWindow, switchBacklight,
          switchFTWIFIAntifrost, switchFTWIFIChildLock, switchSummerMode, textFactoryReset,
          textView10, textView111, textView12, textView16, textView18, textView20, textView21,
          textView22, textView25, textView565, textView568, textView7, textView9, textView9Pellet,
          textViewEldomVersion, textViewEldomVersionPellet, textViewFTWIFIReciever,
          textViewFTWIFIRoomSensor, thermostat, titlemain, titleright, toolbar8, txtControlledTriacs,
          txtEldomUpToDate, txtEldomUpToDatePellet, txtFTWIFIAntifrostTemp, txtFTWIFICalib,
          txtFTWIFICom, txtFTWIFIEco, txtFTWIFIHis, txtFTWIFISettingsWorkingMode, txtHiddenFTWIFI,
          txtThermotexAdaptive);
    }
    // Runs only after a break. getResourceName turns the integer id into its full resource name,
    // of the form package:id/entry, so the message shows which view is missing rather than a bare
    // number. An id that the resources cannot resolve would make getResourceName throw
    // Resources.NotFoundException instead of reaching the throw below.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException whose message ends in the resource
    // name. Taking the childelock case above, the message reads "Missing required view with ID: "
    // followed by a name ending in id/childelock. No binding is returned, so callers never see a
    // partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
