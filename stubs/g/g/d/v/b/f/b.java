package g.g.d.v.b.f;

/**
 * Stand-in for the on-device text recogniser's result (recognised text), under the shrunk names
 * the app's code uses: b is the whole text.
 */
public class b {
    public final String b;

    public b(String text) {
        this.b = text;
    }
}
