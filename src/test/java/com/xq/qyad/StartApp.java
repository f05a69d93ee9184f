package com.xq.qyad;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * The start (README): the backend replacement, then the app from its launcher under Robolectric
 * until its main screen settles. -Dtaps=a,b,... are the user's taps, each made once the screen
 * shows a view with that text or id name (the first open asks to agree: -Dtaps=sure). Each screen
 * reached is printed with its texts and drawn to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Deque<String> taps = new ArrayDeque<>();
        String given = System.getProperty("taps", "");
        if (!given.isEmpty()) {
            taps.addAll(Arrays.asList(given.split(",")));
        }
        long seconds = Long.getLong("seconds", 40);
        AppHost host = new AppHost();
        System.out.println("backend on 127.0.0.1:" + host.backend.port());
        host.launchApp();
        String shown = "";
        int count = 0;
        for (long t = 0; t < seconds * 1000; t += 500) {
            host.run(500);
            Activity top = host.top();
            String screen = (top == null ? "(none)" : top.getClass().getSimpleName()) + " " + host.texts();
            if (!screen.equals(shown)) {
                host.run(1000);
                t += 1000;
                shown = (top == null ? "(none)" : top.getClass().getSimpleName()) + " " + host.texts();
                count++;
                String name = String.format("%02d-%s", count, top == null ? "none" : top.getClass().getSimpleName());
                File png = host.screenshot(new File("target/screens/" + name + ".png"));
                System.out.println("== screen " + count + ": " + shown + "\n   drawn to " + png);
            }
            if (!taps.isEmpty() && host.isShown(taps.peek())) {
                String tap = taps.pop();
                System.out.println("tap: " + tap);
                host.tap(tap);
            }
        }
        System.out.println("toasts: " + host.toasts());
        host.close();
    }
}
