/*
 * Runs each piece of work on its own new thread and hands the outcome to listeners on the main
 * thread; in Play Tasks, Task is an abstract generic class and call lives on Tasks.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Tasks' Task (com.google.android.gms.tasks.Task): call(work) runs the work on a
 * background thread; its result goes to every success listener, or what it threw to every failure
 * listener, on the main thread, also to listeners added after it finished.
 */
public class Task {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<OnSuccessListener> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public static Task call(final Callable<?> work) {
        final Task task = new Task();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Exception exception = null;
                try {
                    result = work.call();
                } catch (Exception e) {
                    exception = e;
                } catch (LinkageError e) {
                    // a missing native library (tesseract) is a failure of the task
                    exception = new RuntimeException(e);
                }
                final Object finalResult = result;
                final Exception finalException = exception;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        task.complete(finalResult, finalException);
                    }
                });
            }
        }, "Task").start();
        return task;
    }

    private void complete(Object result, Exception exception) {
        this.complete = true;
        this.result = result;
        this.exception = exception;
        for (OnSuccessListener listener : successListeners) deliver(listener);
        for (OnFailureListener listener : failureListeners) deliver(listener);
    }

    private void deliver(OnSuccessListener listener) {
        if (exception == null) listener.onSuccess(result);
    }

    private void deliver(OnFailureListener listener) {
        if (exception != null) listener.onFailure(exception);
    }

    public Task addOnSuccessListener(final OnSuccessListener listener) {
        successListeners.add(listener);
        if (complete) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliver(listener);
                }
            });
        }
        return this;
    }

    public Task addOnFailureListener(final OnFailureListener listener) {
        failureListeners.add(listener);
        if (complete) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    deliver(listener);
                }
            });
        }
        return this;
    }

    /**
     * This turns true only once the posted main-thread completion runs, later than in Play Tasks,
     * where a task completes when its work ends.
     */
    public boolean isComplete() {
        return complete;
    }
}
