/*
 * Runs submitted tasks on one shared pool with three core threads, created eagerly with the class
 * and reached through getInstance.
 */
package com.nordetix.rcfont.helper;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskExecutor {
    private static TaskExecutor instance = new TaskExecutor();
    private ThreadPoolExecutor executor;
    public TaskExecutor() {
        // The cast holds because newScheduledThreadPool returns a ScheduledThreadPoolExecutor,
        // which extends ThreadPoolExecutor.
        executor = (ThreadPoolExecutor)Executors.newScheduledThreadPool(3);
    }

    public synchronized static TaskExecutor getInstance() {
        return instance;
    }

    public synchronized void execute(Runnable task) {
        executor.execute(task);
    }
}
