/*
 * Adds or removes the app's reminder events in the device calendar after making sure calendar
 * write permission is held. startCalendarTask either requests WRITE_CALENDAR and READ_CALENDAR and
 * stops, or checks on an io thread that events can be queried. It then calls addWeeklyReminders or
 * deleteReminderEvents, according to the stored addEvents flag. Each of those runs its own
 * io-thread task around CalendarHelper and reports on the main thread: a toast on success,
 * CalendarFailureHandler.handleFailure otherwise. Events are found and removed only by their exact
 * title, so adding deletes earlier copies first.
 */
package com.garrilix.walk.utils.calendarutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.today.step.lib.DateUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class CalendarReminderTask {

    /**
     * Set by each startCalendarTask call and read later, inside its io-thread task, to choose
     * between adding and deleting.
     */
    private boolean addEvents;


    /**
     * Deletes the reminder events off the main thread, then reports success on the main thread.
     */
    private void deleteReminderEvents (final Context context) {
        if (context == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // eventQueryFailed is tested before noEventWithTitle, because that method also
                // returns true when the query fails, which would look like a successful delete.
                CalendarHelper.deleteEventsByTitle(context, "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现");
                // noEventWithTitle returns true when no such event remains
                emitter.onNext(!CalendarHelper.eventQueryFailed(context.getApplicationContext())
                        && CalendarHelper.noEventWithTitle(context.getApplicationContext(), "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean deleted) throws Exception {
                        if (deleted) {
                            Toast.makeText(context.getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                        } else {
                            CalendarFailureHandler.handleFailure(context);
                        }
                    }
                });
    }

    /**
     * Builds local-time millis from a month counted from 0 (0 is January) and a 24-hour hour.
     * Seconds and milliseconds are zeroed, and every field not set keeps its value from the
     * current time. The default lenient Calendar rolls days past the month's length into the next
     * month.
     */
    public static long buildTimeMillis(int year, int month,
                                       int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Replaces every event with this title by a new set for today and the next six days, two per
     * day.
     */
    private void addWeeklyReminders (final Context context) {
        if (context == null) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                CalendarHelper.deleteEventsByTitle(context, "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现");
                String dateString = DateUtils.dateFormat(System.currentTimeMillis(), "yyyyMMdd");
                String[] timeStrings = new String[7];
                for (int i = 0; i < 7; i++) {
                    // Today's yyyyMMdd is treated as a number and 0 to 6 is added, so near a
                    // month's end the day part can exceed the month's length. For example, a day
                    // of 30 in a 30-day month plus 2 becomes 32, which buildTimeMillis rolls to
                    // the 2nd of the next month.
                    timeStrings[i] = String.valueOf(Integer.valueOf(dateString) + i);
                }
                for (int i = 0; i < 7; i++) {
                    final String timeString = timeStrings[i];
                    // The substrings split yyyyMMdd into year, month and day, and the month is
                    // lowered by one for Calendar's 0-based months; one event is placed at 11:45
                    // and one at 20:45.
                    final long startTime = buildTimeMillis(Integer.parseInt(timeString.substring(0, 4)),
                            Integer.parseInt(timeString.substring(4, 6)) - 1,
                            Integer.parseInt(timeString.substring(6, 8)), 11, 45);
                    final long endTime = buildTimeMillis(Integer.parseInt(timeString.substring(0, 4)),
                            Integer.parseInt(timeString.substring(4, 6)) - 1,
                            Integer.parseInt(timeString.substring(6, 8)), 20, 45);
                    // advanceDay 0 puts each alert at the event's own start; if every insert
                    // succeeds, 14 events exist afterwards.
                    CalendarHelper.addEventWithReminder(context, "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现",
                                "您有步数红包🧧待兑换，您有金币待提现,赶快点击链接进入App提现 https://app.example/index.html",
                            startTime, 0);
                    CalendarHelper.addEventWithReminder(context, "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现",
                            "您有步数红包🧧待兑换，您有金币待提现,赶快点击链接进入App提现 https://app.example/index.html",
                            endTime, 0);
                }
                // True when at least one event with this title exists. Because noEventWithTitle
                // also returns true on a failed query, a failed query is reported as a failure.
                emitter.onNext(!CalendarHelper.noEventWithTitle(context.getApplicationContext(), "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现"));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean added) throws Exception {
                if (added) {
                    Toast.makeText(context.getApplicationContext(), "日历设置成功！", Toast.LENGTH_SHORT).show();
                } else {
                    CalendarFailureHandler.handleFailure(context);
                }
            }
        });
    }

    /**
     * addEvents true schedules the weekly reminders; false deletes them.
     */
    public void startCalendarTask(final int requestCode, final Activity activity, boolean addEvents) {
        this.addEvents = addEvents;
        int writePermission;
        try {
            // A RuntimeException from the permission check is printed, and the call ends with no
            // task and no failure report.
            writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // Only WRITE_CALENDAR is checked, but both permissions are
        // requested. When they are not granted, nothing is scheduled now, and the answer arrives
        // through the activity's permission callback with this requestCode.
        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[] { Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR }, requestCode);
        } else {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    // The flag is read from the field when the io task runs, not when
                    // startCalendarTask was called.
                    if (CalendarReminderTask.this.addEvents) {
                        if (CalendarHelper.eventQueryFailed(activity)) {
                            emitter.onNext(false);
                        } else {
                            // addWeeklyReminders and deleteReminderEvents start their own
                            // asynchronous tasks and return at once. True here means only that the
                            // events query worked, and their own outcome is reported by their own
                            // consumers.
                            addWeeklyReminders(activity);
                            emitter.onNext(true);
                        }
                    } else {
                        if (CalendarHelper.eventQueryFailed(activity)){
                            emitter.onNext(false);
                        } else {
                            deleteReminderEvents(activity);
                            emitter.onNext(true);
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean queried) throws Exception {
                            // Only a failed events query in the pre-check reaches handleFailure
                            // from here.
                            if (!queried) {
                                CalendarFailureHandler.handleFailure(activity);
                            }
                        }
                    });
        }
    }
}
