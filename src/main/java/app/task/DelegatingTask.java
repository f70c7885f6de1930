/*
 * Adapts an optional SplashSelection to TaskHolder. With no delegate set it reports done and a
 * zero duration; otherwise it forwards isFinished and getDuration.
 */
package app.task;

import fusion.splash.SplashSelection;

import taskholder.TaskHolder;

import taskstate.TaskState;

public class DelegatingTask implements TaskHolder {
    private SplashSelection delegate;

    @Override
    public boolean isDone() {
        // The field is copied to a local so that the null check and the call use the same
        // reference, even if setDelegate runs between them.
        SplashSelection task = delegate;
        return task == null || task.isFinished();
    }

    @Override
    public SplashSelection getDelegate() {
        return delegate;
    }

    @Override
    public long getDuration() {
        // The local is typed TaskState, so SplashSelection must be a TaskState subtype for this
        // assignment to compile.
        TaskState delegate = this.delegate;
        return delegate == null ? 0L : delegate.getDuration();
    }

    public void setDelegate(SplashSelection delegate) {
        this.delegate = delegate;
    }
}
