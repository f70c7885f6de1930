/*
 * Empty final class in the apk package; it declares no constants or other members.
 */
package com.tencent.ehe.download.apk;

public final class ApkConstants {}
