/*
 * Declares the binding for the fragment_zx layout. It holds the log-out button, cancel button,
 * back image and web view from that layout, and keeps the ZXFragment that clicks are sent to.
 * Static inflate and bind factories return an instance tied to that layout.
 */
package com.common.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.common.setting.R;
import com.common.setting.ui.destroy.UserMeSettingModel;
import com.common.setting.ui.destroy.ZXFragment;
import com.garrilix.common.webview.JLWebView;

public abstract class FragmentZxBinding extends ViewDataBinding {
  @NonNull
  public final TextView logOutButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final JLWebView webView;

  /**
   * setFragment in the subclass writes this field, and clicks read it when they happen, so it can
   * be null until that call.
   */
  @Bindable
  protected ZXFragment mFragment;

  /**
   * The usersettingTop view is accepted here but not kept in a field: the layout's usersetting_top
   * view is only reachable through the root.
   */
  protected FragmentZxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logOutButton, ImageView backImage, TextView cancelButton, TextView usersettingTop, JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logOutButton = logOutButton;
    this.backImage = backImage;
    this.cancelButton = cancelButton;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

  public abstract void setFragment(@Nullable ZXFragment fragment);

  @NonNull
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. With attachToRoot true the inflated view is
    // added to root; with false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentZxBinding>inflateInternal(inflater, R.layout.fragment_zx, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentZxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentZxBinding>inflateInternal(inflater, R.layout.fragment_zx, null, false, component);
  }

  public static FragmentZxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentZxBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.fragment_zx instead of inflating a new one.
    return (FragmentZxBinding)bind(component, view, R.layout.fragment_zx);
  }
}
