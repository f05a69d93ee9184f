/*
 * Writes repeating daily calendar events through the system calendar provider, using synchronous
 * ContentResolver calls on the caller's thread. addCalendarEvent first gets a calendar id from
 * findOrCreateCalendar, then inserts the event row and, only if that succeeds, a reminder row
 * pointing at the new event's id. deleteCalendarEvent removes events by exact title match.
 * Failures end quietly with no result reported, so callers cannot tell whether anything was
 * written.
 */
package common.app.core.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Daily reminders in the system calendar, through the CalendarContract provider. The caller holds
 * the calendar permissions.
 */
public class ReminderHelper {

    /**
     * Used as the calendar name, display name, owner and local account name when a calendar has to
     * be created.
     */
    private static final String ACCOUNT_NAME = "qyad";

    /**
     * Adds an event that starts at startMillis, lasts minutes and repeats on days days, with an
     * alert at its start.
     */
    public static void addCalendarEvent(Context context, String title, String description, long startMillis, int days, int minutes) {
        ContentResolver resolver = context.getContentResolver();
        long calendarId = findOrCreateCalendar(resolver);
        // No calendar could be found or made, so nothing is written.
        if (calendarId < 0) {
            return;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        // Recurring events take a duration rather than an end time; 30 minutes gives "PT30M".
        event.put(CalendarContract.Events.DURATION, "PT" + minutes + "M");
        // Example: days 7 gives "FREQ=DAILY;COUNT=7", which is seven daily occurrences, the first
        // at startMillis.
        event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;COUNT=" + days);
        // The device's default zone, so the daily start time is kept in local time.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // Marks the event as having alerts; the alert itself is the reminder row inserted below.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return;
        }
        ContentValues reminder = new ContentValues();
        // The event's id is the last path segment of the Uri the provider returned.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        // 0 minutes before the start means the alert fires when each occurrence begins.
        reminder.put(CalendarContract.Reminders.MINUTES, 0);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
    }

    /** Deletes every event with this title. */
    public static void deleteCalendarEvent(Context context, String title) {
        // Matches the title exactly across every calendar, so any event with that title is
        // deleted, not only ones this class created.
        context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events.TITLE + " = ?", new String[]{title});
    }

    /** The first calendar on the device, or a local one created for the app; -1 if neither. */
    private static long findOrCreateCalendar(ContentResolver resolver) {
        // No selection is given, so any calendar row qualifies, including synced accounts; which
        // one comes first is up to the provider's order.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getLong(0);
                }
            } finally {
                // Closed in finally, so the cursor is released on the early return as well.
                cursor.close();
            }
        }
        ContentValues calendar = new ContentValues();
        calendar.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.VISIBLE, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        calendar.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // Inserting a calendar needs the sync-adapter flag plus an account name and type on the
        // Uri that match the values in the row, here a local account.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = resolver.insert(uri, calendar);
        // Like the event id, the new calendar's id is the Uri's last path segment.
        return created == null ? -1 : Long.parseLong(created.getLastPathSegment());
    }
}
