/*
 * Wraps the file path of a recorded stream; toString puts a fixed label in front of it and prints
 * a null path as null.
 */
package com.privilin.hmcp.beans;

import androidx.annotation.NonNull;

public class RecordStreamInfo {

    public String filePath;

    public RecordStreamInfo(String filePath) {
        this.filePath = filePath;
    }

    @NonNull
    @Override
    public String toString() {
        return "RecordStreamInfo:" + filePath;
    }
}
