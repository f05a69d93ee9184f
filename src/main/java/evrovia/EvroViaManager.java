/*
 * Process-wide holder for a network-diagnosis run: a command runner thread, a session id, a
 * main-thread Handler, and the sender and config given at start. getInstance returns the instance
 * held by the nested Holder class. startDiagnosis stores the config and sender, then starts the
 * runner thread.
 */
package evrovia;

import android.os.Handler;
import android.os.Looper;

import app.cls.sdk.core.ClsConfig;
import app.cls.sdk.core.plugin.Sender;
import evrovia.runner.CommandRunner;

public class EvroViaManager {

    public final CommandRunner runner = new CommandRunner();
    public final Session session = new Session();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Sender sender;
    public ClsConfig task;

    public static class Holder {
        /**
         * Built when Holder is first loaded, which class initialization performs once even across
         * threads.
         */
        public static final EvroViaManager instance = new EvroViaManager();

        public static EvroViaManager get() {
            return instance;
        }
    }

    public static EvroViaManager getInstance() {
        return Holder.get();
    }

    public static class Session {
        public final String sessionId;

        public long sequence;

        public Session() {
            // The id is the nanoTime reading taken when the manager is built, as a decimal string,
            // and sequence starts at zero.
            sessionId = String.valueOf(System.nanoTime());
            sequence = 0;
        }
    }

    public void startRunner() {
        // Thread.start throws IllegalThreadStateException on a second call, so startDiagnosis can
        // succeed only once per manager.
        runner.start();
    }

    public void startDiagnosis(ClsConfig task, Sender sender) {
        this.task=task;
        this.sender=sender;

        startRunner();
    }
}
