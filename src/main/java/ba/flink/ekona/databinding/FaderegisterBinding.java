/*
 * Wraps the faderegister layout, whose root RelativeLayout is the only view it exposes; inflate
 * builds the tree and bind wraps it without any child lookup.
 */
package ba.flink.ekona.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ba.flink.ekona.R;

public final class FaderegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fadeNovi;

  private FaderegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fadeNovi) {
    this.rootView = rootView;
    this.fadeNovi = fadeNovi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaderegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaderegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.faderegister, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaderegisterBinding bind(@NonNull View rootView) {
    // Despite the @NonNull annotation, a null root is checked at runtime and fails with an NPE
    // whose message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // fadeNovi is the root itself, so getRoot and fadeNovi return the same object; a root that is
    // not a RelativeLayout throws ClassCastException.
    RelativeLayout fadeNovi = (RelativeLayout) rootView;

    return new FaderegisterBinding((RelativeLayout) rootView, fadeNovi);
  }
}
