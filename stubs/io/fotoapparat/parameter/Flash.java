package io.fotoapparat.parameter;

/**
 * Stand-in for Fotoapparat's flash mode (io.fotoapparat.parameter.Flash): Auto, Off and Torch, each
 * one instance in its field INSTANCE, as Java sees the library's Kotlin objects.
 */
public abstract class Flash {
    public static final class Auto extends Flash {
        public static final Auto INSTANCE = new Auto();
    }

    public static final class Off extends Flash {
        public static final Off INSTANCE = new Off();
    }

    public static final class Torch extends Flash {
        public static final Torch INSTANCE = new Torch();
    }

    @Override
    public String toString() {
        return this instanceof Auto ? "Auto" : this instanceof Off ? "Off" : "Torch";
    }
}
