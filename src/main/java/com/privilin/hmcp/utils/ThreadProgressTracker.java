/*
 * Counts finished threads; notifyDone raises the count under the object lock and returns the new
 * value.
 */
package com.privilin.hmcp.utils;

public class ThreadProgressTracker
{
    private volatile int numThreadsDone = 0;

    public synchronized int getThreadsDone()
    {
        return numThreadsDone;
    }

    public synchronized int notifyDone()
    {
        return ++numThreadsDone;
    }
}
