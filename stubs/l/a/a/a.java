// Stand-in for RxDownload (under the app's obfuscated name): downloads a mission's URL with OkHttp and emits its status.
package l.a.a;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.schedulers.Schedulers;

import l.a.a.b.f_2;
import l.a.a.b.g_2;
import l.a.a.b.i_2;
import l.a.a.b.k_2;
import l.a.a.b.s;
import l.a.a.b.t;
import l.a.a.b.u;
import l.a.a.b.v;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class a {

    public static final a b = new a();

    private final OkHttpClient http = new OkHttpClient();
    private final Map<i_2, Call> running = new ConcurrentHashMap<>();

    // Stops every running download
    public void a() {
        for (Call call : running.values()) {
            call.cancel();
        }
        running.clear();
    }

    // Stops every download and, with deleteFile, removes their files
    public void c(boolean deleteFile) {
        for (i_2 mission : running.keySet()) {
            if (deleteFile) {
                new File(mission.e(), mission.d()).delete();
            }
        }
        a();
    }

    // Statuses in order: Normal, then with autoStart Waiting, Downloading..., and Succeed, Failed or Suspend
    public Flowable<s> b(i_2 mission, boolean autoStart) {
        return Flowable.<s>create(emitter -> {
            s status = new s();
            emitter.onNext(new k_2(status));
            if (autoStart) {
                download(mission, status, emitter);
            }
            emitter.onComplete();
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io());
    }

    private void download(i_2 mission, s status, FlowableEmitter<s> emitter) {
        emitter.onNext(new v(status));
        Call call = http.newCall(new Request.Builder().url(mission.url).build());
        running.put(mission, call);
        emitter.setCancellable(call::cancel);
        File target = new File(mission.e(), mission.d());
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            status.totalSize = body.contentLength();
            target.getParentFile().mkdirs();
            // The file is written from its first byte on every run, because each status starts at
            // zero and the mission's range flag is never read, whereas RxDownload can resume a
            // partial download with range requests.
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    status.downloadSize += read;
                    emitter.onNext(new f_2(status));
                }
            }
            if (status.totalSize <= 0) {
                status.totalSize = status.downloadSize;
            }
            emitter.onNext(new t(status));
        } catch (IOException e) {
            emitter.onNext(call.isCanceled() ? new u(status) : new g_2(status, e));
        } finally {
            running.remove(mission);
        }
    }
}
