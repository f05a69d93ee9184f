/*
 * Drives the SDK's AppDownloader end to end against a JDK HttpServer on loopback that serves a 1
 * MB package of random bytes. It checks the listener events, the saved file and the install
 * intent. The download goes through the FileDownloader service, which the test creates and binds
 * by hand so that launch can reach it, while AppHost.runUntil moves the looper and clock as the
 * server thread streams the body. A second test hands ImageLoaderImpl a PNG written to the cache
 * dir. GraphicsMode NATIVE lets the bitmaps really be encoded and decoded.
 */
package com.meltara.speech.voicereadsdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.meltara.speech.voicereadsdk.bean.resp.landing.LandingPageDetails;
import com.meltara.speech.voicereadsdk.d.ImageLoaderImpl;
import com.xq.qyad.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** The voice-read SDK's app downloader and image loader, on files from this machine. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDownloaderTest {
    private AppHost host;
    /**
     * Only the download test sets it, so close stops it only when it exists.
     */
    private HttpServer server;

    @Before
    public void start() throws Exception {
        host = new AppHost();
    }

    @After
    public void close() {
        host.close();
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void downloadsTheAdvertisedAppWithProgressThenInstallsIt() throws Exception {
        // The system runs the downloader's service (a manifest service) and binds the app to it.
        Intent service = new Intent(host.app, FileDownloadService.SeparateProcessService.class);
        // The service intent is mapped to the binder of a service that Robolectric builds and
        // creates, so the app's bind to that service receives a live binder.
        shadowOf(host.app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));

        // A local download server (ranges, as CDNs serve them) sends the 1 MB package in 32 KB pieces.
        byte[] apk = new byte[1 << 20];
        // The fixed seed gives the same bytes on every run; the saved file is compared with them
        // byte for byte at the end.
        new Random(7).nextBytes(apk);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/game.apk", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            // The six characters of bytes= are skipped before splitting; an open end makes to the
            // package length. For example, bytes=0-32767 gives from 0 and to 32768.
            String[] bounds = range == null ? new String[]{"0", ""} : range.substring(6).split("-", 2);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].isEmpty() ? apk.length : Integer.parseInt(bounds[1]) + 1;
            if (range != null) {
                // Content-Range and status 206 are sent only when a range was asked for; a plain
                // GET gets 200 and the whole body.
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + apk.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, to - from);
            try (OutputStream out = exchange.getResponseBody()) {
                // Sends 32 chunks of 32 KB with a 20 ms pause after each, about 640 ms in all, so
                // the downloader can report several progress steps.
                for (int i = from; i < to; i += 1 << 15) {
                    out.write(apk, i, Math.min(1 << 15, to - i));
                    out.flush();
                    Thread.sleep(20);
                }
            } catch (InterruptedException e) {
                // Keeps the thread's interrupt status set if the sleep is cut short.
                Thread.currentThread().interrupt();
            }
        });
        server.start();

        LandingPageDetails.AdvertDetails advert = new LandingPageDetails.AdvertDetails();
        advert.adId = "9001";
        advert.logId = "log-1";
        advert.packageName = "com.example.game";
        advert.appName = "示例游戏";
        advert.downloadUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk";
        LandingPageDetails details = new LandingPageDetails();
        details.setAdvertDetails(advert);

        List<String> events = new ArrayList<>();
        // The instance is obtained for this ad id, log id and package, and the same object is
        // launched twice below.
        AppDownloader downloader = AppDownloader.getInstance(host.app, advert.adId, advert.logId, advert.packageName);
        downloader.addListener(new AppDownloader.DownloadStatusListener() {
            public void onDownloadStart() {
                events.add("start");
            }

            public void onProgress(int percentage) {
                events.add(String.valueOf(percentage));
            }

            public void onDownloadComplete() {
                events.add("done");
            }

            public void onAppInstalled(String packageName) {
                events.add("installed");
            }
        });
        downloader.launch(details, "landing_click");
        // Allows up to 60 s of app time; each step also waits for the app's I/O threads to finish.
        assertTrue(host.runUntil(() -> events.contains("done"), 60000));
        assertEquals("start", events.get(0));
        // percentages in between, rising
        int last = 0;
        // Every entry between start and done must be a percentage no lower than the one before;
        // any other event there would fail parseInt.
        for (String percent : events.subList(1, events.size() - 1)) {
            assertTrue(Integer.parseInt(percent) >= last);
            last = Integer.parseInt(percent);
        }
        // At least five events means at least three percentages, and a last value above 50 shows
        // progress was reported during the transfer.
        assertTrue(last > 50 && events.size() > 4);
        assertArrayEquals(apk, Files.readAllBytes(new File(downloader.getApkPath()).toPath()));
        Intent install = shadowOf(host.app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());

        // the package is on the device now: a second tap installs it without fetching it again
        events.clear();
        // The file now exists at getApkPath, so a second launch must fire no listener event within
        // a second yet still start another activity.
        downloader.launch(details, "landing_click");
        host.run(1000);
        assertTrue(events.isEmpty());
        assertNotNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void theImageLoaderShowsALocalImage() throws Exception {
        File png = new File(host.app.getCacheDir(), "cover.png");
        // A 40 by 30 red bitmap is saved as a PNG, and the loaded drawable must keep that size.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(host.app);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        new ImageLoaderImpl().loadImage(host.app, png.getAbsolutePath(), view);
        assertTrue(host.runUntil(() -> view.getDrawable() != null, 5000));
        Drawable drawable = view.getDrawable();
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());
    }
}
