/*
 * Checks the forced update flow. The backend publishes a newer release before the app starts, and
 * the version check at start opens VersionDialogExActivity. Tapping send downloads the package and
 * hands it to the installer as an outside intent. The shared downloadUpdate helper creates the
 * host, so every test must call it first. The tests then inspect the installer intent, the file it
 * points to and the progress bar, or follow what happens when the user returns without installing.
 */
package com.xq.qyad.ui.dialog;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.rslkj.ssld.R;
import com.xq.qyad.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The version answer at start opens the forced update, which downloads and installs the release. */
@RunWith(RobolectricTestRunner.class)
public class VersionDialogExActivityTest {

    private AppHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        Intent install = downloadUpdate();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI under the app's fileProvider authority, with
        // the package-archive MIME type.
        assertEquals("com.rslkj.ssld.fileProvider", install.getData().getAuthority());
        // The provider's "external" root is shared storage; the package is the one the backend serves.
        File apk = new File(Environment.getExternalStorageDirectory(), install.getData().getPath().replaceFirst("^/external", ""));
        // Reads the downloaded file and checks it starts with the content the backend serves for
        // 1.0.1; the progress bar must also be at 100.
        assertTrue(new String(Files.readAllBytes(apk.toPath()), UTF_8).startsWith("update package 1.0.1"));
        assertEquals(100, ((ProgressBar) host.top().findViewById(R.id.progress)).getProgress());
    }

    @Test
    public void comingBackWithoutInstallingAsksAgainThenClosesTheApp() throws Exception {
        downloadUpdate();
        host.leaveFor(1000);
        // Coming back without installing sends the installer intent a second time; after the next
        // return no activity is left.
        assertEquals(2, host.systemIntents().size());
        host.leaveFor(1000);
        host.run(500);
        assertNull(host.top());
    }

    /** Starts the app against a backend with a newer release and taps the dialog's download button. */
    private Intent downloadUpdate() throws Exception {
        // A plain AppHost is used here instead of MainScreen.agreed, so the update can be
        // published before launch.
        host = new AppHost();
        host.backend.publishUpdate();
        host.launchApp();
        // This wait is not asserted; if sure never shows, the dialog assertion below fails
        // instead.
        host.runUntil(() -> host.isShown("sure"), 10000);
        host.tap("sure");
        assertTrue(host.runUntil(() -> host.top() instanceof VersionDialogExActivity, 30000));
        assertTrue(host.texts().contains("V1.0.1"));
        host.tap("send");
        assertTrue(host.runUntil(() -> !host.systemIntents().isEmpty(), 10000));
        // The first outside intent is the installer request that both tests use.
        return host.systemIntents().get(0);
    }
}
