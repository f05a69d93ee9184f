/*
 * Worker thread that takes Command objects from an unbounded blocking queue in arrival order and
 * runs them one at a time.
 */
package evrovia.runner;

import androidx.annotation.NonNull;

import app.cls.sdk.core.ClsLog;

import java.util.concurrent.LinkedBlockingQueue;

public class CommandRunner extends Thread {
    public final String tag = CommandRunner.class.getSimpleName();

    public LinkedBlockingQueue<Command> queue;

    public boolean running;

    public Command current;

    public CommandRunner() {
        this("CLS-netsdk-threadpool");
    }

    public CommandRunner(@NonNull String name) {
        super(name);
        queue = new LinkedBlockingQueue<>();
    }

    @Override
    public void run() {
        running = true;

        while (running) {
            try {
                // take blocks while the queue is empty. running is checked again after waking, so
                // a command taken after running turns false is dropped unrun.
                current = queue.take();
                if (running) {
                    current.run();
                }
            } catch (InterruptedException e) {
                // An interrupt or a runtime exception from a command is logged and the loop moves
                // on to the next command. Errors are not caught and end the thread.
                ClsLog.error(tag, "[cmd runner interrupt]:" + (e == null ? "" : e.getMessage()));
            } catch (RuntimeException e) {
                ClsLog.error(tag, "[cmd runner error]:" + e.getMessage());
            }
        }
    }
}
