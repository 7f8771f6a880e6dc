package g.g.b.e.l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stand-in for Play Tasks' Task (com.google.android.gms.tasks.Task): call(work) runs the work on a
 * background thread; its result goes to every success listener (g_2), or what it threw to every
 * failure listener (f_2), on the main thread, also to listeners added after it finished.
 */
public class Task {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<g_2> successListeners = new ArrayList<>();
    private final List<f_2> failureListeners = new ArrayList<>();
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
        for (g_2 listener : successListeners) deliver(listener);
        for (f_2 listener : failureListeners) deliver(listener);
    }

    private void deliver(g_2 listener) {
        if (exception == null) listener.a(result);
    }

    private void deliver(f_2 listener) {
        if (exception != null) listener.onFailure(exception);
    }

    public Task addOnSuccessListener(final g_2 listener) {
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

    public Task addOnFailureListener(final f_2 listener) {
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

    public boolean isComplete() {
        return complete;
    }
}
