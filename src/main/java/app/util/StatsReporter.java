/*
 * Every reporting method ends in record. record joins the fields with "|", logs the line at INFO
 * under the tag StatsReporter, and appends it to events. The three report overloads turn scene
 * into decimal text, and each other method forwards to the overload of the same shape. getInstance
 * and every Companion accessor return the one INSTANCE, so all callers share one events list.
 * record and getEvents are synchronized, which keeps appends and snapshots from interleaving.
 */
package app.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.helper.Logger;

/**
 * Records the app's statistics events (page lifecycle, ad impressions and shows, clicks): each one
 * is logged and kept in a list of the last MAX_EVENTS. There are three event shapes, one
 * implementation each; the other names callers use forward to them.
 */
public class StatsReporter {

    /**
     * Only record adds, one entry at a time. With a limit of 200, the 201st event is appended and
     * then index 0 is dropped, so the list holds at most 200 once record returns.
     */
    public static final int MAX_EVENTS = 200;

    private static final StatsReporter INSTANCE = new StatsReporter();

    // The access forms the callers use: StatsReporter.Companion / instance / reporter, each with
    // getInstance(), get(), getTracker() and getReporter().
    public static final Companion Companion = new Companion();
    /**
     * Static fields initialise in textual order, so instance and reporter must follow Companion.
     * Declared above it, they would be null. Both refer to the same Companion object.
     */
    public static final Companion instance = Companion;
    public static final Companion reporter = Companion;

    /**
     * Guarded by this object's monitor, since record and getEvents both synchronize on it.
     */
    private final List<String> events = new ArrayList<>();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    public static final class Companion {

        public StatsReporter getInstance() {
            return INSTANCE;
        }

        public StatsReporter get() {
            return INSTANCE;
        }

        public StatsReporter getTracker() {
            return INSTANCE;
        }

        public StatsReporter getReporter() {
            return INSTANCE;
        }
    }

    /** The recorded events, oldest first, each as "field|field|...". */
    public synchronized List<String> getEvents() {
        // Returns a copy, so a caller can iterate while record keeps appending from other threads.
        return new ArrayList<>(events);
    }

    private synchronized void record(String... fields) {
        // TextUtils.join writes a null field as "null", so report("ad", null, "x") records
        // "ad|null|x".
        String event = TextUtils.join("|", fields);
        Logger.info("StatsReporter", event);
        events.add(event);
        // Removing index 0 of an ArrayList shifts every remaining entry down, so once the list is
        // full each record moves 200 entries.
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }

    // (type, tag, detail)

    public void report(String type, String tag, String detail) {
        record(type, tag, detail);
    }

    public void reportAdImpression(String type, String tag, String detail) {
        report(type, tag, detail);
    }

    public void track(String type, String tag, String detail) {
        report(type, tag, detail);
    }

    public void trackAd(String type, String tag, String detail) {
        report(type, tag, detail);
    }

    public void event(String type, String tag, String detail) {
        report(type, tag, detail);
    }

    public void reportEvent(String type, String tag, String detail) {
        report(type, tag, detail);
    }

    // (tag, category, action, scene, desc)

    public void report(String tag, String category, String action, int scene, String desc) {
        // report("tag", "news", "show", 3, "d") records "tag|news|show|3|d".
        record(tag, category, action, String.valueOf(scene), desc);
    }

    public void reportAdEvent(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void reportEvent(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void reportShow(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void trackShow(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void trackEvent(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void reportAction(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void logEvent(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    public void log(String tag, String category, String action, int scene, String desc) {
        report(tag, category, action, scene, desc);
    }

    // (tag, category, action, scene, desc, extra, extra2)

    public void report(String tag, String category, String action, int scene, String desc, String extra, String extra2) {
        // A null extra or extra2 is recorded as "null" rather than left out, so the event always
        // has seven fields.
        record(tag, category, action, String.valueOf(scene), desc, extra, extra2);
    }

    public void reportClick(String tag, String category, String action, int scene, String desc, String extra, String extra2) {
        report(tag, category, action, scene, desc, extra, extra2);
    }

    public void reportEvent(String tag, String category, String action, int scene, String desc, String extra, String extra2) {
        report(tag, category, action, scene, desc, extra, extra2);
    }
}
