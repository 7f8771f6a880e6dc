package com.google.android.gms.tasks;

/**
 * Stand-in for Play Tasks' success listener (com.google.android.gms.tasks.OnSuccessListener), without
 * its result type parameter: the result comes as an Object.
 */
public interface OnSuccessListener {
    void onSuccess(Object result);
}
