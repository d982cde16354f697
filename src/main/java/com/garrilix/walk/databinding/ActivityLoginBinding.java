/*
 * Holds final references to eight views of activity_login, set once by the constructor. inflate
 * creates the layout together with its binding, and bind wraps a view already inflated from it.
 * Both use the default binding component.
 */
package com.garrilix.walk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.walk.R;

/**
 * Binding for activity_login: the views LoginActivity reaches through mDatabind.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * NonNull: each view is present in the layout, so the fields need no null check.
   */
  @NonNull public final FrameLayout flStatusBar;
  @NonNull public final TextView tvNewMoney;
  @NonNull public final ImageView ivLoginBadge;
  @NonNull public final LinearLayout llProtocol;
  @NonNull public final TextView dctvWechatLogin;
  @NonNull public final TextView tvBtnJump;
  @NonNull public final CheckBox cbProtocol;
  @NonNull public final TextView tvProtocol;

  /**
   * Protected on an abstract class: callers get instances from inflate or bind, not from this
   * constructor.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flStatusBar, TextView tvNewMoney, ImageView ivLoginBadge, LinearLayout llProtocol,
      TextView dctvWechatLogin, TextView tvBtnJump, CheckBox cbProtocol, TextView tvProtocol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flStatusBar = flStatusBar;
    this.tvNewMoney = tvNewMoney;
    this.ivLoginBadge = ivLoginBadge;
    this.llProtocol = llProtocol;
    this.dctvWechatLogin = dctvWechatLogin;
    this.tvBtnJump = tvBtnJump;
    this.cbProtocol = cbProtocol;
    this.tvProtocol = tvProtocol;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attach false, so the root gets no parent layout params; the caller adds it to
    // a container or sets it as content.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // The view has to be the root of an activity_login layout; the result is cast to this type.
    return (ActivityLoginBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
  }
}
