// Stand-in for the ResHub resource SDK (obfuscated names as the app calls them).
// The reporter the core is set up with; the stand-in reports nowhere.
package com.tencent.rdelivery.reshub.report;

public class k_2 {
}
