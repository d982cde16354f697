/*
 * Holds the log-out page's views and the two bindable variables that the layout's expressions
 * read: the view model and the click proxy. The constructor only stores the views it is given and
 * passes the local field count on to ViewDataBinding.
 */
package com.common.setting.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.common.setting.ui.destroy.LogOutFragment;
import com.common.setting.ui.destroy.LogOutViewModel;
import com.garrilix.common.webview.JLWebView;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

/** Abstract binding for fragment_log_out; FragmentLogOutBindingImpl supplies the setters and clicks. */
public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flStatusBar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ShapeTextView logOutButton;

  @NonNull
  public final ShapeTextView cancelButton;

  @NonNull
  public final JLWebView webView;

  /**
   * Read by the layout's expressions; LogOutFragment hands it over in initView through
   * setViewModel.
   */
  @Bindable
  protected LogOutViewModel mViewModel;

  /**
   * LogOutFragment passes a fresh ProxyClick in initView.
   */
  @Bindable
  protected LogOutFragment.ProxyClick mProxyClick;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, TitleBar titleBar, ShapeTextView logOutButton, ShapeTextView cancelButton,
      JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.titleBar = titleBar;
    this.logOutButton = logOutButton;
    this.cancelButton = cancelButton;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  public abstract void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick);
}
