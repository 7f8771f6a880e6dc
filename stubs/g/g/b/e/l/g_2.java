package g.g.b.e.l;

/**
 * Stand-in for Play Tasks' success listener (com.google.android.gms.tasks.OnSuccessListener),
 * under the shrunk names the app's code uses: a(result) is onSuccess.
 */
public interface g_2 {
    void a(Object result);
}
