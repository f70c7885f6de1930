/*
 * Declares an empty final class with no fields or methods.
 */
package com.tencent.ehe.download.apk;

public final class DownloadStub {}
