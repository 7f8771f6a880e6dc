package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Fotoapparat's pending result (io.fotoapparat.result.PendingResult): whenDone hands
 * the result to the listener on the main looper.
 */
public class PendingResult<T> {
    private final T result;

    public PendingResult(T result) {
        this.result = result;
    }

    public void whenDone(final WhenDoneListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.whenDone(result);
            }
        });
    }

    public T await() {
        return result;
    }
}
