package g.g.e.b.b;

/**
 * Stand-in for the cloud text recogniser's result (recognised text), under the shrunk names the
 * app's code uses: b is the whole text.
 */
public class a_2 {
    public final String b;

    public a_2(String text) {
        this.b = text;
    }
}
