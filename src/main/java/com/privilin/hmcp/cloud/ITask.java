/*
 * One transfer run over internal files that reports through IWorkListener and can be stopped while
 * it is running.
 */
package com.privilin.hmcp.cloud;

import java.util.List;

public interface ITask {

    void start(List<InternalCloudFile> internalCloudFiles, IWorkListener listener);

    void stop();

    boolean isRunning();

    int getStatus();
}
