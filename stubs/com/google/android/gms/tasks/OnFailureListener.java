package com.google.android.gms.tasks;

/**
 * Stand-in for Play Tasks' failure listener (com.google.android.gms.tasks.OnFailureListener).
 */
public interface OnFailureListener {
    void onFailure(Exception exc);
}
