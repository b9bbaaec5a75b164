/*
 * Runs submitted tasks one after another on a single background thread that is created lazily. The
 * executor is created by the first post and shut down when the count of pending tasks drops back
 * to zero, so the thread exists only while work is queued. The thread factory records each new
 * thread in instance, and isCurrentThread compares against it, which lets runOrPost run a task
 * inline when it is already on that thread.
 */
package com.app.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 事件线程：在单个后台线程上依次执行提交的任务
 */
public class EventThread extends Thread {

    private final static Logger logger = Logger.getLogger(EventThread.class.getName());

    private static EventThread instance;
    private static ExecutorService executor;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        @Override
        public Thread newThread(final Runnable r) {
            instance = new EventThread(r);
            instance.setName("EventThread");
            // The new thread takes its daemon flag from the thread whose post caused it to be
            // created.
            instance.setDaemon(Thread.currentThread().isDaemon());
            return instance;
        }
    };

    private EventThread(Runnable r) { super(r); }

    private static int pendingCount = 0;

    public static boolean isCurrentThread() {
        return Thread.currentThread() == instance;
    }

    public static void runOrPost(Runnable task) {
        if (isCurrentThread()) {
            task.run();
        } else {
            post(task);
        }
    }

    public static void post(final Runnable task) {
        ExecutorService ex;
        synchronized (EventThread.class) {
            // The count is raised under the class lock before execute. A task that finishes at the
            // same moment therefore cannot see zero and shut down the executor this post is about
            // to use.
            pendingCount++;
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor(threadFactory);
            }
            ex = executor;
        }
        ex.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    logger.log(Level.SEVERE, "Task threw exception", t);
                    // The exception is logged and then rethrown. The finally block still lowers
                    // the count, so the shutdown logic stays balanced.
                    throw t;
                } finally {
                    synchronized (EventThread.class) {
                        pendingCount--;
                        if (pendingCount == 0) {
                            // The last task to finish shuts the executor down. A later post then
                            // creates a new executor and a new thread.
                            executor.shutdown();
                            executor = null;
                            instance = null;
                        }
                    }
                }
            }
        });
    }

}
