// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// A setting object the core is given and keeps.
package com.tencent.rdelivery.reshub.core;

public class g_2 {
}
