/*
 * Runs CalendarReminderTask against the in-memory calendar provider. Without calendar permissions,
 * the task only asks for them, using the request code it was given. Once the permissions are
 * granted, adding writes 14 events with the reminder title. A repeat add leaves the count at 14,
 * and the remove call clears every event.
 */
package com.garrilix.walk.utils.calendarutil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CalendarReminderTaskTest {
    /**
     * count uses equals, so this must match the task's event title character for character, emoji
     * included.
     */
    private static final String TITLE = "【健身计步宝】您有步数红包🧧待兑换，您有金币待提现";

    @Test
    public void stepReminderTaskAsksPermissionThenAddsAndDeletesTheWeek() throws Exception {
        FakeCalendarProvider calendar = FakeCalendarProvider.install();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarReminderTask task = new CalendarReminderTask();

        task.startCalendarTask(7, activity, true);
        // The request code recorded by the shadow is the first argument passed to the task.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, calendar.titles().size());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        task.startCalendarTask(7, activity, true);
        // The task works off the calling thread, so the test waits for its success toast before
        // counting.
        TestBackend.await(() -> "日历设置成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, calendar.count(TITLE));

        task.startCalendarTask(7, activity, true);
        // The second add shows a second toast but writes no duplicate events.
        TestBackend.await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(14, calendar.count(TITLE));

        // Passing false removes the events that the adds wrote.
        task.startCalendarTask(7, activity, false);
        TestBackend.await(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, calendar.titles().size());
    }
}
