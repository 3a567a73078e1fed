/*
 * Runs a subclass's call() on a shared pool of three daemon threads and hands the outcome to the
 * main thread through a Handler bound to the main Looper. Each execute() submits one job. A
 * returned value goes to onSuccess, and an Exception from call() goes to onException, so both
 * callbacks run on the main thread. An exception thrown inside onSuccess is also routed to
 * onException, so one method handles both failure sources. The context field is passed to
 * subclasses unchanged.
 */
package com.dorlebex.common_ui.net.asynctask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorlebex.common_ui.utils.LogUtils;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 简单的异步任务：call() 在后台线程执行，结果回调 onSuccess / onException 在主线程执行
 */
public abstract class RoboAsyncTask<T> implements Callable<T> {

    // 共享的小线程池，守护线程不阻止进程退出
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "RoboAsyncTask");
            thread.setDaemon(true);
            return thread;
        }
    });

    protected Context context;

    protected RoboAsyncTask(Context context) {
        this.context = context;
    }

    /**
     * 在后台执行 call()，完成后在主线程回调
     */
    public void execute() {
        // Bound to the main Looper explicitly, so callbacks reach the main thread even when
        // execute() is called from a thread that has no Looper.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // call() runs here on a pool thread. Only Exception is caught, so an Error
                    // thrown by call() ends the job with no callback.
                    final T result = call();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                onSuccess(result);
                            } catch (Exception e) {
                                // onSuccess 抛出的异常也交给 onException
                                onException(e);
                            }
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onException(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * 成功回调（主线程），默认只打日志
     */
    protected void onSuccess(T t) throws Exception {
        LogUtils.logd("RoboAsyncTask onSuccess：" + t);
    }

    /**
     * 失败回调（主线程），默认只打日志
     */
    protected void onException(Exception e) throws RuntimeException {
        LogUtils.loge("RoboAsyncTask onException：" + e);
    }
}
