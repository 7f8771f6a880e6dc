package a.a.w;

/**
 * Stand-in for Fotoapparat's single-value selector (io.fotoapparat.selector, single(value)), under
 * the shrunk name the camera picker uses: selects its one value (the stand-in camera supports every
 * value).
 */
public class i_2 {
    public final Object value;

    public i_2(Object value) {
        this.value = value;
    }
}
