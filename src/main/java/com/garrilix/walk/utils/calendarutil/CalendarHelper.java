/*
 * Reads, adds and deletes events in the device calendar through the CalendarContract content
 * provider, using fixed content URIs. Adding an event first gets a calendar id from
 * getOrCreateCalendarId. That method queries the first calendar row and, only when none exists,
 * inserts an account calendar as a sync adapter and queries again. The event is then inserted, and
 * one alert reminder is attached to the returned event id. The title lookups and
 * deleteEventsByTitle each read every non-deleted event and compare titles in Java. The two
 * noEvent checks and eventQueryFailed return true on a null cursor or SecurityException, so
 * callers use eventQueryFailed to tell "no match" from "query failed".
 */
package com.garrilix.walk.utils.calendarutil;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import androidx.annotation.UiThread;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 日历管理类
 */
public class CalendarHelper {
    /**
     * Fixed identity of the calendar this class creates, plus the provider URIs that every query
     * and insert goes through.
     */
    private static String ACCOUNT_NAME = "calendar@account.example";
    private static String CALENDARS_URI = "content://com.android.calendar/calendars";
    private static String APP_DISPLAY_NAME = "健身计步宝";
    private static String ACCOUNT_TYPE = "com.android.jljsj";
    private static String CALENDAR_NAME = "JLJSJ";
    private static String REMINDERS_URI = "content://com.android.calendar/reminders";
    private static String EVENTS_URI = "content://com.android.calendar/events";

    /**
     * 增加一个账户
     */
    private static long insertCalendarAccount(Context context) {
        // The new calendar takes the device's current default time zone, and its owner account and
        // account fields match the account named in the URI built below.
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, APP_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALENDARS_URI);
        // The provider accepts a new Calendars row only from a sync adapter, so the URI marks the
        // caller as one and repeats the same account name and type as the values.
        calendarUri = calendarUri.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, ACCOUNT_TYPE)
                .build();

        Uri result = context.getContentResolver().insert(calendarUri, value);
        // The new row id is parsed from the end of the returned URI; -1 means the provider
        // returned no URI.
        return result == null ? -1 : ContentUris.parseId(result);
    }

    /**
     * 判断标题和描述都相同的事件是否已经存在，返回false表示已存在此事件；查询失败或无权限时返回true
     */
    public static boolean noEventWithTitleAndDescription(Context context, String titleContent, String descriptionContent) {
        Cursor eventCursor = null;
        try {
            // The selection excludes only soft-deleted rows, so every other event of every
            // calendar is read and compared below.
            String selection = " (" + CalendarContract.Events.DELETED + " != 1)";
            String[] selectionArgs = null;
            eventCursor = context.getContentResolver()
                    .query(Uri.parse(EVENTS_URI), null, selection, selectionArgs,
                            null);
            if (eventCursor == null)
                return true;

            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();

                while (!eventCursor.isAfterLast()) {
                    final String title = eventCursor.getString(eventCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));

                    final String description = eventCursor
                            .getString(eventCursor.getColumnIndex(CalendarContract.Events.DESCRIPTION));

                    // A match needs both arguments non-empty and equal to the row's values, so a
                    // null or empty title or description never matches and the method ends with
                    // true.
                    if (!TextUtils.isEmpty(titleContent) && titleContent.equals(title)) {
                        if (!TextUtils.isEmpty(descriptionContent) && descriptionContent.equals(description)) {
                            return false;
                        }
                    }
                    eventCursor.moveToNext();
                }
            }
        } catch (SecurityException e) {
            return true;
        } finally {
            // Runs on every exit, including the early returns inside the loop, so the cursor is
            // always closed once opened.
            if (eventCursor != null)
                eventCursor.close();
        }
        return true;
    }


    /**
     * 判断该标题的事件是否已经存在，返回false表示已存在此事件；查询失败或无权限时返回true
     */
    @UiThread
    public static boolean noEventWithTitle(Context context, String content) {
        Cursor eventCursor = null;
        try {
            String selection = " (" + CalendarContract.Events.DELETED + " != 1)";
            String[] selectionArgs = null;
            eventCursor = context.getContentResolver()
                    .query(Uri.parse(EVENTS_URI), null, selection, selectionArgs,
                            null);
            if (eventCursor == null)
                return true;

            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();

                while (!eventCursor.isAfterLast()) {
                    final String title = eventCursor.getString(eventCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));
                    // Null or empty content never matches, so the result is true for it even when
                    // untitled events exist.
                    if (!TextUtils.isEmpty(content) && content.equals(title)) {
                        return false;
                    }
                    eventCursor.moveToNext();
                }
            }
        } catch (SecurityException e) {
            return true;
        } finally {
            if (eventCursor != null)
                eventCursor.close();
        }
        return true;
    }

    /**
     * Deletes every non-deleted event whose title equals titleContent, one delete per row id. A
     * null context, a null cursor or an empty titleContent deletes nothing. SecurityException is
     * not caught here, so it passes to the caller.
     */
    @UiThread
    public static void deleteEventsByTitle(Context context, String titleContent) {
        if (context == null) {
            return;
        }
        Cursor eventCursor = null;
        try {
            String selection = " (" + CalendarContract.Events.DELETED + " != 1)";
            String[] selectionArgs = null;
            eventCursor = context.getContentResolver()
                    .query(Uri.parse(EVENTS_URI), null, selection, selectionArgs,
                            null);
            if (eventCursor == null) {
                return;
            }

            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();

                while (!eventCursor.isAfterLast()) {
                    final String title = eventCursor.getString(eventCursor
                            .getColumnIndex(CalendarContract.Events.TITLE));
                    if (!TextUtils.isEmpty(titleContent) && titleContent.equals(title)) {
                        int id = eventCursor.getInt(eventCursor
                                .getColumnIndex(CalendarContract.Events._ID));
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(EVENTS_URI), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        // Stops at the first delete that returns -1; rows deleted before that stay
                        // deleted.
                        if (rows == -1) {
                            return;
                        }
                    }

                    eventCursor.moveToNext();
                }

            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
    }

    /**
     * 查询账户id
     */
    private static int queryCalendarId(Context context) {
        // No selection is applied, so the id is that of whichever calendar row the provider
        // returns first, which need not be the one insertCalendarAccount created.
        Cursor cursor = context.getContentResolver()
                .query(Uri.parse(CALENDARS_URI), null, null, null, null);
        if (cursor == null) {
            return -1;
        }
        try {
            // -1 stands for "no calendar"; getOrCreateCalendarId only tests that it is negative.
            int calendarId = -1;
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                calendarId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
            return calendarId;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns an existing calendar id, or creates the account calendar and queries again. The
     * result is -1 when creation fails or the second query still finds nothing.
     */
    private static int getOrCreateCalendarId(Context context) {
        int calendarId = queryCalendarId(context);
        if (calendarId >= 0) {
            // These accounts exist, so, all is well
            return calendarId;
        } else {
            // if not add account
            if (insertCalendarAccount(context) >= 0) {
                // Query again after creating the account
                return queryCalendarId(context);
            }
        }
        return -1;
    }

    /**
     * 添加日历提醒事件
     *
     * @param context
     * @param title       日历事件内容
     * @param description 日历事件描述
     * @param startTime   日历事件开始时间（毫秒）
     * @param advanceDay  提前多少天提醒
     */
    @UiThread
    public static void addEventWithReminder(Context context,
                                            String title,
                                            String description,
                                            long startTime,
                                            int advanceDay) {
        if (context == null) {
            return;
        }
        int calendarId = getOrCreateCalendarId(context);
        if (calendarId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            // 此时还是没有日历账户，就直接返回。
            return;
        }

        // The Calendar round trip gives back startTime unchanged, so start and end are both
        // startTime and the event has zero length.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);// 表示时间戳，
        long start = calendar.getTime().getTime();
        // 结束时间与开始时间相同
        calendar.setTimeInMillis(start);
        long end = calendar.getTime().getTime();


        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        // 插入账户
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);

        event.put(CalendarContract.Events.DTSTART, start);
        event.put(CalendarContract.Events.DTEND, end);
        // HAS_ALARM only flags that the event has reminders; the reminder row itself is inserted
        // after the event.
        event.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        // 时区
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        // 添加日历事件
        Uri newEvent;
        // Any exception from the insert, such as a missing permission, ends the method before a
        // reminder is added.
        try {
            newEvent = context.getContentResolver().insert(Uri.parse(EVENTS_URI), event);
            if (newEvent == null) { // 添加日历事件失败直接返回
                return;
            }
        } catch (Exception e) {
            return;
        }

        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is tied to the event by the id at the end of its URI. Minutes come from
        // days: advanceDay 1 gives 1 × 24 × 60 = 1440 minutes, and 0 alerts at the start time.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 提醒时间设置，表示提前优化多少分钟开始提醒
        values.put(CalendarContract.Reminders.MINUTES, advanceDay * 24 * 60);
        // The reminder insert's result is not checked, so the event remains even if this row is
        // not added.
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        // 添加事件提醒
        context.getContentResolver().insert(Uri.parse(REMINDERS_URI), values);
    }

    /**
     * Runs the same non-deleted events query only to learn whether it can run. The result is true
     * for a null cursor or SecurityException and false otherwise, whether or not any rows came
     * back.
     */
    public static boolean eventQueryFailed(Context context) {
        Cursor eventCursor = null;
        try {
            String selection = " (" + CalendarContract.Events.DELETED + " != 1)";
            String[] selectionArgs = null;
            eventCursor = context.getContentResolver().query(Uri.parse(EVENTS_URI), null, selection, selectionArgs, null);
            if (eventCursor == null) {
                return true;
            }
        } catch (SecurityException e) {
            return true;
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return false;
    }
}
