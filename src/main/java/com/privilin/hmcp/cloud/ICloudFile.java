/*
 * Contract for an upload or download worker: check turns caller files into internal files through
 * a listener, execute runs them over a socket, and getStatus and interrupt control the run.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;

import java.util.List;

public interface ICloudFile {

    void execute(IWebSocket iWebSocket, List<InternalCloudFile> internalCloudFiles, CloudFileConfig fileConfig, IWorkListener listener);

    WorkStatus getStatus();

    void interrupt();

    void check(List<CloudFile> cloudFiles, IFileCheckListener listener);
}
