// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// The threads the SDK runs its work on.
package com.tencent.rdelivery.dependencyimpl;

public class a_2 {
}
