/*
 * Singleton scheduler that queues download tasks, runs at most maxConcurrent of them at once on a
 * cached thread pool, and relays each task's status to the caller's callback on the main thread.
 * enqueue registers a task in a URL-keyed pool and an unbounded waiting queue. A scheduler thread
 * takes each task, wraps it in a DefaultDownloadAdapter and blocks on the bounded running queue
 * until a slot frees. CallbackProxy frees slots: on success, failure or cancel it removes the task
 * from the pool and the running queue, which unblocks the scheduler. shutdown interrupts the
 * scheduler, whose finally block cancels the waiting and running tasks and clears the pool.
 */
package cn.com.solvovex.moac.base.download;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadManager {

    private static final int DEFAULT_MAX_RUNNING = 10;
    /**
     * volatile lets the unsynchronized first null check in get() see a fully constructed instance.
     */
    private static volatile DownloadManager instance;
    private final ConcurrentHashMap<String, DownloadTask> pool = new ConcurrentHashMap<>();
    private Handler handler;
    private volatile boolean enable = false;
    private ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final LinkedBlockingQueue<DownloadTask> runningQueue;
    private final LinkedBlockingQueue<DownloadTask> waitingQueue;
    private SchedulerThread scheduler = new SchedulerThread();

    /**
     * maxConcurrent matters only on the call that creates the instance; later calls return the
     * existing manager whatever value they pass.
     */
    public static DownloadManager get(int maxConcurrent) {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager(maxConcurrent);
                }
            }
        }
        return instance;
    }

    public static DownloadManager get() {
        return get(DEFAULT_MAX_RUNNING);
    }

    private DownloadManager(int maxConcurrent) {
        handler = new Handler(Looper.getMainLooper());
        // The queue's capacity is the concurrency limit, so put() blocks once maxConcurrent tasks
        // are running; a value ≤0 makes the queue constructor throw.
        runningQueue = new LinkedBlockingQueue<>(maxConcurrent);
        waitingQueue = new LinkedBlockingQueue<>();
        start();
    }

    /**
     * 开启下载管理
     */
    public void start() {
        // The constructor already calls this, and the same scheduler thread cannot be started a
        // second time.
        enable = true;
        scheduler.start();
    }

    /**
     * 向任务队列添加任务
     *
     * @return 是否加入成功
     */
    public boolean enqueue(@NonNull DownloadTask task) {
        return enqueue(task, null);
    }

    /**
     * 向任务队列添加任务
     *
     * @return 是否加入成功
     */
    public boolean enqueue(@NonNull DownloadTask task, DownloadStatusCallback callback) {
        if (!enable) return false;
        DownloadTask t = pool.get(task.getUrl());
        // Deduplicates by URL only while that URL is waiting or downloading; a finished, failed or
        // canceled entry is replaced by the new task.
        if (t != null && (t.getStatus() == DownloadStatus.WAITING || t.getStatus() == DownloadStatus.DOWNLOADING)) {
            return false;
        }
        // The proxy must exist before onWaiting and before the task is offered, because the
        // scheduler and the adapter both read it from the task.
        task.setProxyCallback(new CallbackProxy(handler, callback, task, pool, runningQueue));
        //加入等待队列
        task.getProxyCallback().onWaiting();
        pool.put(task.getUrl(), task);
        waitingQueue.offer(task);
        return true;
    }

    public void shutdown() {
        // Clearing the instance lets the next get() build a new manager with a fresh scheduler and
        // executor.
        enable = false;
        scheduler.interrupt();
        EXECUTOR.shutdown();
        instance=null;
    }

    public DownloadTask find(String url) {
        return pool.get(url);
    }

    private class SchedulerThread extends Thread {
        /**
         * Holds the task while the scheduler blocks in put(), when it is in neither queue, so the
         * finally block can still cancel it if interrupted.
         */
        private DownloadTask readyTask;

        @Override
        public void run() {
            try {
                while (enable) {
                    //阻塞等待
                    final DownloadTask task = waitingQueue.take();
                    //任务被取消了
                    if (task.isCanceled()) {
                        // The proxy's onCancel removes the task from the pool and marks it
                        // CANCELED without it ever running.
                        task.getProxyCallback().onCancel();
                        continue;
                    }
                    final DefaultDownloadAdapter job = new DefaultDownloadAdapter(task);
                    task.setAdapter(job);
                    readyTask = task;
                    // Blocks while maxConcurrent tasks are running, until a proxy's terminal
                    // callback removes one.
                    runningQueue.put(readyTask);
                    readyTask = null;
                    // The task is already in the running queue before its job starts, so the
                    // adapter's final callback can release that slot.
                    EXECUTOR.execute(job);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                if (readyTask != null && !readyTask.isCanceled()) readyTask.cancel();
                //取消所有待处理的任务
                while (!waitingQueue.isEmpty()) {
                    // Waiting tasks have no adapter yet, so cancel() only sets their flag.
                    waitingQueue.poll().cancel();
                }
                //取消所有执行中的任务
                while (!runningQueue.isEmpty()) {
                    // For running tasks cancel() stops the adapter, whose onCancel then removes
                    // the task from the queues.
                    runningQueue.poll().cancel();
                }
                pool.clear();
            }
        }
    }

    static class CallbackProxy implements DownloadStatusCallback {

        /**
         * volatile because refreshCallback may replace it from another thread while worker threads
         * read it.
         */
        private volatile DownloadStatusCallback callback;
        private Handler handler;
        private DownloadTask task;
        private ConcurrentHashMap<String, DownloadTask> pool;
        private LinkedBlockingQueue<DownloadTask> runningQueue;

        CallbackProxy(Handler handler, DownloadStatusCallback callback, DownloadTask task, ConcurrentHashMap<String, DownloadTask> pool, LinkedBlockingQueue<DownloadTask> runningQueue) {
            this.handler = handler;
            this.callback = callback;
            this.task = task;
            this.pool = pool;
            this.runningQueue = runningQueue;
        }

        @Override
        public void onDownloadSuccess(final File file) {
            pool.remove(task.getUrl());
            runningQueue.remove(task);
            task.setStatus(DownloadStatus.SUCCESS);
            if(callback!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownloadSuccess(file);
                    }
                });
            }
        }

        @Override
        public void onProgress(final int progress, final float percentFloat, final String percentStr) {
            // Every progress event sets DOWNLOADING, the status that enqueue's duplicate check
            // treats as active.
            task.setStatus(DownloadStatus.DOWNLOADING);
            if(callback!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(progress, percentFloat, percentStr);
                    }
                });
            }
        }

        @Override
        public void onDownloadFail(final String error) {
            pool.remove(task.getUrl());
            runningQueue.remove(task);
            task.setStatus(DownloadStatus.FAIL);
            if(callback!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onDownloadFail(error);
                    }
                });
            }
        }

        @Override
        public void onCancel() {
            pool.remove(task.getUrl());
            runningQueue.remove(task);
            task.setStatus(DownloadStatus.CANCELED);
            if(callback!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCancel();
                    }
                });
            }
        }

        @Override
        public void onStart(final long fileSize) {
            task.setStatus(DownloadStatus.DOWNLOADING);
            if(callback!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart(fileSize);
                    }
                });
            }
        }

        @Override
        public void onWaiting() {
            // Called from enqueue on the caller's thread, so the status is WAITING before the task
            // reaches the pool or queue.
            task.setStatus(DownloadStatus.WAITING);
            if(callback!=null){
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onWaiting();
                    }
                });
            }
        }

        /**
         * Called by DownloadTask.refreshCallback to swap the listener of a task that is already
         * queued.
         */
        public void setCallback(DownloadStatusCallback callback) {
            this.callback = callback;
        }
    }

}
