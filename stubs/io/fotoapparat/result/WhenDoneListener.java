package io.fotoapparat.result;

/**
 * Stand-in for Fotoapparat's result callback (io.fotoapparat.result.WhenDoneListener).
 */
public interface WhenDoneListener<T> {
    void whenDone(T result);
}
