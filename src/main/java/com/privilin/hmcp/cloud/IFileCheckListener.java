/*
 * Receives the result of ICloudFile.check: either the accepted internal files, or one failed file
 * with a message.
 */
package com.privilin.hmcp.cloud;

import com.privilin.hmcp.beans.CloudFile;

import java.util.List;

interface IFileCheckListener {

    void onCheckComplete(List<InternalCloudFile> internalCloudFiles);

    void onFail(CloudFile cloudFile, String message);
}
