// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The SDK's download implementation the core is set up with; the stand-in's hub reads its resources from a folder.
package com.tencent.rdelivery.reshub.net;

public class ResHubDefaultDownloadImpl {
}
