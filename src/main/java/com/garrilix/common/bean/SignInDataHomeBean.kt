/*
 * daily_gold stays null until assigned, so callers need a null check before iterating it. Each
 * DailyGold carries is_signed as an Int rather than a Boolean.
 */
package com.garrilix.common.bean

/**
 * The sign-in week of the home data: one entry a day, and whether the week is done.
 */
class SignInDataHomeBean {
    var daily_gold: List<DailyGold>? = null
    var signed_finish: Boolean = false
    var bind_zfb: Boolean = false

    class DailyGold {
        var is_today: Boolean = false
        var is_signed: Int = 0
        var jlsp_num: Int = 0
        var bind_zfb: Boolean = false
    }
}
