/*
 * Wraps the listview_smartconfig_element layout in an object that holds its LinearLayoutCompat
 * root and the single TextView found inside it. Both inflate overloads inflate the layout and
 * delegate to bind. bind makes one lookup and throws a NullPointerException naming the id if the
 * TextView is absent.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ba.flink.ekona.R;

public final class ListviewSmartconfigElementBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textViewSmartConfigElement;

  private ListviewSmartconfigElementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView textViewSmartConfigElement) {
    this.rootView = rootView;
    this.textViewSmartConfigElement = textViewSmartConfigElement;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewSmartconfigElementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewSmartconfigElementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's top view; attaching to the parent, when
    // requested, happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.listview_smartconfig_element, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewSmartconfigElementBinding bind(@NonNull View rootView) {
    // With only one child to find, the id is used directly in both the lookup and the error
    // message, with no labeled block or id variable.
    TextView textViewSmartConfigElement = ViewBindings.findChildViewById(rootView, R.id.textViewSmartConfigElement);
    if (textViewSmartConfigElement == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.textViewSmartConfigElement);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top view to be a LinearLayoutCompat; any other type throws
    // ClassCastException here.
    return new ListviewSmartconfigElementBinding((LinearLayoutCompat) rootView,
        textViewSmartConfigElement);
  }
}
