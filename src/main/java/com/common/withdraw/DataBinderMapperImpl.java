/*
 * Names the module's layout class, its binding package and the four layouts that are given to
 * BoundLayout.Mapper.
 */
package com.common.withdraw;

import com.garrilix.walk.databinding.BoundLayout;

/** The withdraw module's binding layouts. */
public class DataBinderMapperImpl extends BoundLayout.Mapper {
  public DataBinderMapperImpl() {
    super(R.layout.class, "com.common.withdraw.databinding", "dialog_withdraw_bind_pay",
        "dialog_withdraw_select_pay_type", "dialog_withdraw_success_new", "dialog_withdraw_tip");
  }
}
