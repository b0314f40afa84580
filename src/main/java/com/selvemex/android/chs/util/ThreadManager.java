/*
 * Lazily builds a single pool of three fixed threads on the first getInstance call and hands every
 * later caller that same proxy, whose excute method queues a Runnable on the pool.
 */
package com.selvemex.android.chs.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool for background work: ThreadManager.getInstance().excute(runnable).
 */
public class ThreadManager {

    private static ThreadPoolProxy sProxy;

    /**
     * Synchronized so that two first calls racing each other cannot each create a pool.
     */
    public static synchronized ThreadPoolProxy getInstance() {
        if (sProxy == null) {
            sProxy = new ThreadPoolProxy(3);
        }
        return sProxy;
    }

    public static class ThreadPoolProxy {
        private final ExecutorService mExecutor;

        private ThreadPoolProxy(int threads) {
            mExecutor = Executors.newFixedThreadPool(threads);
        }

        public void excute(Runnable runnable) {
            mExecutor.execute(runnable);
        }
    }
}
