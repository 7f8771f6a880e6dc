package g.g.b.e.l;

/**
 * Stand-in for Play Tasks' failure listener (com.google.android.gms.tasks.OnFailureListener).
 */
public interface f_2 {
    void onFailure(Exception exc);
}
