/*
 * Manages the app's check-in reminders in the device calendar. When reminders are enabled, it
 * replaces both reminder titles with fresh events for the next seven days; when disabled, it
 * deletes them. checkSignRemind is the entry point: it requires both calendar permissions, then
 * starts RxJava chains that run CalendarHelper work on the io scheduler and deliver a Boolean on
 * the main thread. Results reach the caller through callBack, a posted SignCalendarRemindEvent, or
 * a permission tip shown by CalendarFailureHandler.
 */
package com.garrilix.walk.utils.calendarutil

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.garrilix.common.bean.SignCalendarRemindEvent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import unnamed.DateFormatUtil

class SignRemindCalendarUtil {
    companion object {

        /**
         * Month is zero-based, as in Calendar, and seconds and millis are zeroed so each reminder
         * lands exactly on the minute. Calendar.getInstance() is lenient by default, so a day past
         * the month's end rolls into the next month.
         */
        fun toMillis(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
            return Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * True only when both reminder titles are present in the calendar (noEventWithTitle answers
         * false for a present title).
         */
        fun shouldRemind(mContext: Context): Boolean {
            return !CalendarHelper.noEventWithTitle(
                mContext.applicationContext,
                "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少"
            )  && !CalendarHelper.noEventWithTitle(
                mContext.applicationContext,
                "【健身计步宝】\u26A0\uFE0F紧急提醒，您有金额未提现，将在24时失效！"
            )
        }

        /**
         * Runs on the io thread. Deleting both titles first keeps repeated calls from stacking
         * duplicate events. It then adds 14 events and emits true if at least one of the two
         * title-and-description pairs can be found afterwards.
         */
        private fun emitCalendarReminders(context: Context, emitter:
        ObservableEmitter<Boolean>
        ) {
            CalendarHelper.deleteEventsByTitle(context, "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少")
            CalendarHelper.deleteEventsByTitle(context, "【健身计步宝】\u26A0\uFE0F紧急提醒，您有金额未提现，将在24时失效！")
            val today = DateFormatUtil.formatMillis(System.currentTimeMillis(), "yyyyMMdd")
            val nextSevenDays = Array(7) { "" }
            for (day in 0 until 7) {
                // Each entry is today's yyyyMMdd value plus the day offset, kept as an eight-digit
                // string that is split back into year, month and day below.
                nextSevenDays[day] = (today.toInt() + day).toString()
            }
            // 未来7天每天9:30和20:30各添加一条提醒
            for (i in 0 until 7) {
                val date = nextSevenDays[i]


                // Substrings 0-4, 4-6 and 6-8 give year, month and day; the month has 1 subtracted
                // because Calendar months start at 0.
                val morningTime = toMillis(
                    date.substring(0, 4).toInt(),
                    date.substring(4, 6).toInt() - 1,
                    date.substring(6, 8).toInt(),
                    9,
                    30
                )
                CalendarHelper.addEventWithReminder(
                    context,
                    "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html",
                    morningTime,
                    0
                )

                val nightTime = toMillis(
                    date.substring(0, 4).toInt(),
                    date.substring(4, 6).toInt() - 1,
                    date.substring(6, 8).toInt(),
                    20,
                    30
                )
                CalendarHelper.addEventWithReminder(
                    context,
                    "【健身计步宝】\u26A0\uFE0F紧急提醒，您有金额未提现，将在24时失效！",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html",
                    nightTime,
                    0
                )
            }
            emitter.onNext(
                !CalendarHelper.noEventWithTitleAndDescription(
                    context.applicationContext,
                    "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html"
                )
                        || !CalendarHelper.noEventWithTitleAndDescription(
                    context.applicationContext,
                    "【健身计步宝】\u26A0\uFE0F紧急提醒，您有金额未提现，将在24时失效！",
                    "您有金额未提现，将在24时失效！赶快点击链接进入App提现 https://app.example/index.html"
                )
            )


        }

        /**
         * Runs on the io thread. Removes both titles, then emits true only when the calendar query
         * does not fail and the first title is no longer found; the second title is not checked.
         */
        private fun emitWithdrawRemindCheck(
            context: Context,
            emitter: ObservableEmitter<Boolean>,
        ) {
            CalendarHelper.deleteEventsByTitle(context, "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少")
            CalendarHelper.deleteEventsByTitle(context, "【健身计步宝】\u26A0\uFE0F紧急提醒，您有金额未提现，将在24时失效！")
            emitter.onNext(
                !CalendarHelper.eventQueryFailed(context.applicationContext)
                        && CalendarHelper.noEventWithTitle(
                    context.applicationContext,
                    "【健身计步宝】\uD83E\uDDE7可以登录提现啦~最高5元，看你能提多少"
                )
            )

        }
    }
    /**
     * Receives 0 when either calendar permission is missing and 1 once reminders were added and
     * found again. The default does nothing, so assign it before calling checkSignRemind.
     */
    var callBack: (Int) -> Unit = {}

    @SuppressLint("CheckResult")
    private fun scheduleRemindEvents(context: Context) {
        // Started from inside emitSignRemindCheck, so its result arrives after the outer chain has
        // already emitted.
        Observable
            .create(ObservableOnSubscribe<Boolean> {
                emitCalendarReminders(context, it)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onReminderSetResult(context, it)
            }
    }

    private fun onRemindScheduled(
        context: Context,
        removed: Boolean
    ) {
        // A false result shows the permission tip. On success, SignCalendarRemindEvent(false) is
        // posted through EventBus so subscribers see that reminders are off.
        if (!removed) {
            showCalendarPermissionTip(context)
        } else {
            EventBus.getDefault().post(SignCalendarRemindEvent(false))
        }
    }

    @SuppressLint("CheckResult")
    private fun scheduleWithdrawRemind(context: Context?) {
        // A null context ends the request without any callback or event.
        if (context == null) {
            return
        }
        Observable.create(ObservableOnSubscribe<Boolean> {
            emitWithdrawRemindCheck(context, it)
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                onRemindScheduled(context, it)
            }
    }

    private fun onReminderSetResult(context: Context, added: Boolean?) {
        if (!added!!) {
            showCalendarPermissionTip(context)
        } else {
            callBack(1)
        }
    }

    /**
     * Runs on the io thread. isChecked selects adding reminders (true) or removing them (false).
     * An emitted true only means the calendar query worked and the follow-up chain was started,
     * not that events were written.
     */
    private fun emitSignRemindCheck(
        isChecked: Boolean, mContext: Activity,
        emitter: ObservableEmitter<Boolean>
    ) {
        if (isChecked) {
            if (!CalendarHelper.eventQueryFailed(mContext)) {
                scheduleRemindEvents(mContext)
                emitter.onNext(true)
            } else {
                emitter.onNext(false)
            }
        } else {
            if (!CalendarHelper.eventQueryFailed(mContext)) {
                scheduleWithdrawRemind(mContext)
                emitter.onNext(true)
            } else {
                emitter.onNext(false)
            }
        }
    }

    private fun showCalendarPermissionTip(context: Context) {
        CalendarFailureHandler.showMessage(
            context,
            "请前往设置打开日历权限，否则将无法设置签到提现提醒。"
        )
    }

    private fun onCalendarPermissionResult(
        mContext: Activity,
        queried: Boolean
    ) {
        // Only a failed calendar query reaches this tip; success is reported later by the
        // follow-up chain.
        if (!queried) {
            showCalendarPermissionTip(mContext)
        }
    }

    @SuppressLint("CheckResult")
    fun checkSignRemind(mContext: Activity, isChecked: Boolean) {
        // A RuntimeException from either permission check ends the call silently, without invoking
        // callBack.
        val writePermission = try {
            ContextCompat.checkSelfPermission(
                mContext,
                Manifest.permission.WRITE_CALENDAR
            )
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        val readPermission = try {
            ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_CALENDAR)
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return
        }
        // Both permissions are needed because the chains query and modify events; if either is
        // missing, the caller gets callBack(0) and nothing is scheduled.
        if (writePermission == PackageManager.PERMISSION_GRANTED &&
            readPermission == PackageManager.PERMISSION_GRANTED
        ) {
            Observable.create(ObservableOnSubscribe<Boolean> {
                emitSignRemindCheck(isChecked, mContext, it)
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onCalendarPermissionResult(mContext, it)
                }
        } else {
            callBack(0)
        }
    }
}
