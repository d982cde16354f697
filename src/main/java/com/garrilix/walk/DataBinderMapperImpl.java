/*
 * Passes the module's R.layout class, its binding package and the nine layout names listed here to
 * BoundLayout.Mapper.
 */
package com.garrilix.walk;

import com.garrilix.walk.databinding.BoundLayout;

/** The walk module's binding layouts. */
public class DataBinderMapperImpl extends BoundLayout.Mapper {
  public DataBinderMapperImpl() {
    super(R.layout.class, "com.garrilix.walk.databinding", "activity_login", "dialog_close_calendar_confirm",
        "dialog_home_rta_withdraw", "dialog_newer_sign_in", "dialog_random_gold_result", "dialog_target_withdraw",
        "dialog_withdraw_extra", "dialog_withdraw_fail", "dialog_withdraw_success");
  }
}
