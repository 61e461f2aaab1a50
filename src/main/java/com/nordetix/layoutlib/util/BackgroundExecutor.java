/*
 * Hands tasks to one shared pool of three threads, created when the class loads and reached
 * through getInstance.
 */
package com.nordetix.layoutlib.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class BackgroundExecutor {

    private static BackgroundExecutor instance = new BackgroundExecutor();

    private ThreadPoolExecutor executor;

    public BackgroundExecutor() {
        // The cast holds because newScheduledThreadPool returns a ThreadPoolExecutor subclass.
        executor = (ThreadPoolExecutor) Executors.newScheduledThreadPool(3);
    }

    public static synchronized BackgroundExecutor getInstance() {
        return instance;
    }

    public synchronized void execute(Runnable command) {
        executor.execute(command);
    }
}
