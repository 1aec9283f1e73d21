package com.google.android.gms.tasks;

/** Stand-in for Play services' Task (not served here): a task that has already finished with its result. */
public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public TResult getResult() {
        return result;
    }
}
