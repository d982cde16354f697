/*
 * Shows the calendar-permission tip as a long Toast built on the application context, not on the
 * caller's context.
 */
package com.garrilix.walk.utils.calendarutil;

import android.content.Context;
import android.widget.Toast;

/** Tells the user that the calendar could not be used: the permission tip. */
public class CalendarFailureHandler {

    public static void handleFailure(Context context) {
        showMessage(context, "请前往设置打开日历权限，否则将无法设置日历提醒。");
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
