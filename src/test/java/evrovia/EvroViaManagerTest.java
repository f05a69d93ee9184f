package evrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xq.qyad.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.cls.sdk.core.ClsConfig;
import app.network.HttpClient;
import evrovia.sender.ClsDataSender;

/** The network-diagnosis plugin: a log queued on its command runner reaches the CLS endpoint. */
@RunWith(RobolectricTestRunner.class)
public class EvroViaManagerTest {
    private AppHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void aDiagnosisLogReachesTheEndpoint() throws Exception {
        host = new AppHost();
        // The log service's SDK starts its plugins with its config; the endpoint is the API host setting.
        ClsConfig config = new ClsConfig();
        config.context = host.app;
        config.endpoint = HttpClient.apiHost() + "/cls";
        config.topicId = "network_diagnosis";
        EvroViaTask plugin = new EvroViaTask();
        plugin.init(config);
        assertEquals("network_diagnosis", plugin.name());

        EvroViaManager manager = EvroViaManager.getInstance();
        Map<String, String> log = new HashMap<>();
        log.put("session", manager.session.sessionId);
        log.put("method", "ping");
        log.put("host", "127.0.0.1");
        manager.runner.queue.add(() -> ((ClsDataSender) manager.sender).logWriter.addLog(log));
        assertTrue(host.runUntil(() -> !host.backend.clsLogs().isEmpty(), 10000));
        assertEquals(log, host.backend.clsLogs().get(0));
    }
}
