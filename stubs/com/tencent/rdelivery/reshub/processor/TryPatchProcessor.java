// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The processor that would apply a downloaded patch to a resource; the stand-in's hub gets whole files.
package com.tencent.rdelivery.reshub.processor;

public class TryPatchProcessor {
}
