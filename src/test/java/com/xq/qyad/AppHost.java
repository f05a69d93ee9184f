package com.xq.qyad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.network.api.ApiClient;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import backend.Backend;

/**
 * Plays the Android system's part for the app under Robolectric, and nothing more: a device on
 * wifi with a battery and its ANDROID_ID, the backend replacement the API host points at, the
 * activities the app starts (with their results), the permissions the user grants, and the looper
 * and clock.
 */
public class AppHost {
    /** The device's ANDROID_ID (the OAID stand-in answers with it too). */
    public static final String ANDROID_ID = "5f3a9c2e7b1d4e60";
    public final Backend backend;
    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Screen> stack = new ArrayList<>();
    private final List<String> toasts = new ArrayList<>();
    private final List<Intent> systemIntents = new ArrayList<>();
    private Object lastPermissionRequest;
    /** The app's I/O work (its network calls) in flight: step() lets it finish before time goes on. */
    private static final AtomicInteger ioBusy = new AtomicInteger();
    private static final ExecutorService ioThreads = Executors.newCachedThreadPool();

    private static class Screen {
        ActivityController<? extends Activity> controller;
        Intent intent;
        int requestCode;
        boolean stopped;
    }

    public AppHost() throws java.io.IOException {
        this(Backend.start(0));
    }

    public AppHost(Backend backend) {
        this.backend = backend;
        // the app's packages are instrumented (robolectric.properties): its wall clock is this
        // clock, which run() moves; it starts at the real time
        SystemClock.setCurrentTimeMillis(new java.util.Date().getTime());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            ioBusy.incrementAndGet();
            ioThreads.execute(() -> {
                try {
                    task.run();
                } finally {
                    ioBusy.decrementAndGet();
                }
            });
        }));
        if (backend != null) {
            System.setProperty("api.host", "http://127.0.0.1:" + backend.port());
        }
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Shared storage as on a device: the public folders (Download...) lie under its root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // 4 GB of storage, half of it free (Robolectric's default reports none).
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        // A new device: FileProvider forgets the folders of the test before (its cache is static).
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
    }

    /** Starts the manifest's launcher activity, as tapping the app's icon does. */
    public Activity launchApp() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    public Activity launch(Intent intent) {
        return start(intent, -1);
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, int requestCode) {
        Activity existing = deliverToExisting(intent);
        if (existing != null) {
            return existing;
        }
        Screen below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.controller.get().isFinishing()) {
            below.controller.pause();
        }
        Screen screen = new Screen();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            screen.controller = Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screen.intent = intent;
        screen.requestCode = requestCode;
        stack.add(screen);
        screen.controller.setup();
        if (below != null && !isTranslucent(screen.controller.get()) && !below.controller.get().isFinishing()) {
            below.controller.stop();
            below.stopped = true;
        }
        return screen.controller.get();
    }

    /**
     * The manifest's launch modes: a singleTask screen in the stack (a singleTop one on top) gets
     * the intent in onNewIntent, and the screens above it close; null when a new one is started.
     */
    private Activity deliverToExisting(Intent intent) {
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        boolean singleTask = info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        boolean singleTop = info != null && info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        for (int i = stack.size() - 1; i >= 0 && (singleTask || singleTop && i == stack.size() - 1); i--) {
            Activity activity = stack.get(i).controller.get();
            if (activity.getClass().getName().equals(info.name) && !activity.isFinishing()) {
                for (int j = stack.size() - 1; j > i; j--) {
                    stack.get(j).controller.get().finish();
                }
                stack.get(i).controller.newIntent(intent);
                return activity;
            }
        }
        return null;
    }

    private static boolean isTranslucent(Activity activity) {
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean translucent = a.getBoolean(0, false);
        a.recycle();
        return translucent;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the app for the given span of its clock, with the real time its network needs. */
    public void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            step();
        }
    }

    /** Runs until the condition holds or the span of app time has passed; says which. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            if (condition.getAsBoolean()) {
                return true;
            }
            step();
        }
        return condition.getAsBoolean();
    }

    private void step() {
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(50));
        // the network answers within the step (up to 3 s of real time), however busy the machine
        for (int i = 0; i == 0 || i < 600 && (ioBusy.get() > 0 || networkCalls() > 0); i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && ShadowToast.shownToastCount() > toasts.size()) {
            toasts.add(toast);
        }
        grantPermissions();
        startRequestedActivities();
        closeFinishedActivities();
    }

    private static int networkCalls() {
        return ApiClient.httpClient == null ? 0 : ApiClient.httpClient.dispatcher().runningCallsCount();
    }

    /** The user allows what the top screen asks for. */
    private void grantPermissions() {
        Activity top = top();
        if (top == null) {
            return;
        }
        ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
        if (request != null && request != lastPermissionRequest) {
            lastPermissionRequest = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    private void startRequestedActivities() {
        Activity top = top();
        if (top == null) {
            return;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            shadowOf(app).getNextStartedActivity();
            Intent intent = next.intent;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                continue; // answered by grantPermissions
            }
            if (intent.getComponent() == null) {
                ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
                if (info == null || !app.getPackageName().equals(info.packageName)) {
                    System.out.println("(the system would open) " + intent);
                    systemIntents.add(intent);
                    continue;
                }
                intent.setClassName(info.packageName, info.name);
            }
            if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
                System.out.println("(the system would open) " + intent);
                systemIntents.add(intent);
                continue;
            }
            start(intent, next.requestCode);
            top = top();
        }
    }

    private void closeFinishedActivities() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Screen screen = stack.get(i);
            Activity activity = screen.controller.get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (!activity.isDestroyed()) {
                screen.controller.pause().stop().destroy();
            }
            if (wasTop && !stack.isEmpty()) {
                Screen under = stack.get(stack.size() - 1);
                if (screen.requestCode >= 0) {
                    shadowOf(under.controller.get()).receiveResult(screen.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                if (under.stopped) {
                    under.controller.restart();
                    under.stopped = false;
                }
                under.controller.resume();
            }
        }
    }

    /** The windows on the screen, bottom first: the activities' and those of dialogs over them. */
    public List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.isShown() || root.getVisibility() == View.VISIBLE) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** Taps the first shown view, topmost window first, whose text or id name is the given word. */
    public boolean tap(String word) {
        List<View> windows = windows();
        Collections.reverse(windows);
        for (View root : windows) {
            View view = find(root, word);
            if (view != null) {
                view.performClick();
                step();
                return true;
            }
        }
        return false;
    }

    /** Taps the view with the given text or id name in the row (the nearest group) that shows the label. */
    public boolean tapIn(String label, String word) {
        List<View> windows = windows();
        Collections.reverse(windows);
        for (View root : windows) {
            for (View group = find(root, label); group != null;
                 group = group.getParent() instanceof View ? (View) group.getParent() : null) {
                View view = find(group, word);
                if (view != null) {
                    view.performClick();
                    step();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The user is in another app for the span and comes back to the top screen.
     */
    public void leaveFor(long millis) {
        Screen screen = stack.get(stack.size() - 1);
        screen.controller.pause().stop();
        run(millis);
        screen.controller.restart().resume();
        step();
    }

    /** The intents the app handed to other apps (installer, browser...), in order. */
    public List<Intent> systemIntents() {
        return systemIntents;
    }

    /** The user presses Back on the top screen. */
    public void back() {
        top().onBackPressed();
        step();
    }

    public boolean isShown(String word) {
        for (View root : windows()) {
            if (find(root, word) != null) {
                return true;
            }
        }
        return false;
    }

    private View find(View view, String word) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        boolean named = view.getId() > 0 && word.equals(idName(view));
        boolean labelled = view instanceof TextView && word.contentEquals(((TextView) view).getText());
        if (named || labelled) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable.isClickable() ? clickable : view;
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The texts shown on the screen now, bottom window first. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public List<String> toasts() {
        return toasts;
    }

    /** Draws the screen's windows into a PNG (the test class needs @GraphicsMode(NATIVE)). */
    public File screenshot(File file) throws Exception {
        List<View> windows = windows();
        View base = windows.isEmpty() ? null : windows.get(0);
        int width = base == null || base.getWidth() == 0 ? 1080 : base.getWidth();
        int height = base == null || base.getHeight() == 0 ? 1920 : base.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            int save = canvas.save();
            canvas.translate(Math.max(0, (width - root.getWidth()) / 2f), Math.max(0, (height - root.getHeight()) / 2f));
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity activity = stack.get(i).controller.get();
            if (!activity.isDestroyed()) {
                stack.get(i).controller.pause().stop().destroy();
            }
        }
        stack.clear();
        if (backend != null) {
            backend.stop();
        }
    }
}
