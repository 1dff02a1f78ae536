/*
 * Binds the fragment_devices layout to public final fields for nine required child views of its
 * LinearLayout root, among them a ListView, a SwipeRefreshLayout and several buttons and images.
 * Either inflate overload builds the tree and passes it to bind. bind looks each child up by id in
 * a fixed order and either returns a binding with every field set or throws, naming the first id
 * it could not find. getRoot returns the same root the children were looked up under.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class FragmentDevicesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout btnNoDevice;

  @NonNull
  public final Button buttonAddDevNestajuce;

  @NonNull
  public final LinearLayout groupMqttConn;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgNoWifi;

  @NonNull
  public final ListView listviewDevices;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textView13;

  private FragmentDevicesBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout btnNoDevice, @NonNull Button buttonAddDevNestajuce,
      @NonNull LinearLayout groupMqttConn, @NonNull ImageButton imageButton2,
      @NonNull ImageView imageView3, @NonNull ImageView imgNoWifi,
      @NonNull ListView listviewDevices, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.btnNoDevice = btnNoDevice;
    this.buttonAddDevNestajuce = buttonAddDevNestajuce;
    this.groupMqttConn = groupMqttConn;
    this.imageButton2 = imageButton2;
    this.imageView3 = imageView3;
    this.imgNoWifi = imgNoWifi;
    this.listviewDevices = listviewDevices;
    this.swipeLayout = swipeLayout;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the returned view is the layout root. When
    // attachToParent is true it is added to parent afterwards, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDevicesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id still set.
    int id;
    missingId: {
      id = R.id.btnNoDevice;
      // The lookup is generic in its return type, so a view with this id but a different class
      // fails with ClassCastException at this assignment rather than reaching the break.
      ConstraintLayout btnNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnNoDevice == null) {
        break missingId;
      }

      id = R.id.buttonAddDevNestajuce;
      Button buttonAddDevNestajuce = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddDevNestajuce == null) {
        break missingId;
      }

      id = R.id.groupMqttConn;
      LinearLayout groupMqttConn = ViewBindings.findChildViewById(rootView, id);
      if (groupMqttConn == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgNoWifi;
      ImageView imgNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgNoWifi == null) {
        break missingId;
      }

      id = R.id.listviewDevices;
      ListView listviewDevices = ViewBindings.findChildViewById(rootView, id);
      if (listviewDevices == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new FragmentDevicesBinding((LinearLayout) rootView, btnNoDevice,
          buttonAddDevNestajuce, groupMqttConn, imageButton2, imageView3, imgNoWifi,
          listviewDevices, swipeLayout, textView13);
    }
    // For example, if btnNoDevice is found but buttonAddDevNestajuce is not, id still holds
    // R.id.buttonAddDevNestajuce and the remaining seven ids are never checked. The message then
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
