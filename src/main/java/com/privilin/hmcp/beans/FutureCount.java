/*
 * Pairs a raw Future with an int count in two public, mutable fields.
 */
package com.privilin.hmcp.beans;

import java.util.concurrent.Future;

public class FutureCount {
    public Future future;

    public int count;
}
