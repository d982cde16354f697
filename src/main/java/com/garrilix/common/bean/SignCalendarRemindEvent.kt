package com.garrilix.common.bean

/** The sign-in reminders' state in the calendar after a change: true on, false off. */
class SignCalendarRemindEvent(val result: Boolean)
