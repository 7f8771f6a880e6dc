package a.a.a;

/**
 * Stand-in for Fotoapparat's flash mode (io.fotoapparat.parameter.Flash), under the shrunk names
 * the camera picker uses: a_2 Auto, c_3 Off, e_2 Torch, each one instance in its field a.
 */
public abstract class c_2 {
    public static final class a_2 extends c_2 {
        public static final a_2 a = new a_2();
    }

    public static final class c_3 extends c_2 {
        public static final c_3 a = new c_3();
    }

    public static final class e_2 extends c_2 {
        public static final e_2 a = new e_2();
    }

    @Override
    public String toString() {
        return this instanceof a_2 ? "Auto" : this instanceof c_3 ? "Off" : "Torch";
    }
}
