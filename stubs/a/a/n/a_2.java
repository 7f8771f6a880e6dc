package a.a.n;

import java.util.concurrent.Callable;

/**
 * Stand-in for Fotoapparat's camera executor (io.fotoapparat.concurrent.CameraExecutor), under the
 * shrunk names the camera picker uses: a(operation) runs an operation (a_3) at once, on the
 * caller's thread, and returns its result.
 */
public class a_2 {
    public <T> T a(a_3<T> operation) {
        try {
            return operation.b.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Stand-in for CameraExecutor.Operation: a cancellable flag and the work. */
    public static class a_3<T> {
        public final boolean a;
        public final Callable<T> b;

        public a_3(boolean cancellable, Callable<T> function) {
            this.a = cancellable;
            this.b = function;
        }
    }
}
