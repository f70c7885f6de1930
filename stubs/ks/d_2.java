// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// Told when a delivery has finished its set-up.
package ks;

public interface d_2 {
    void a();
}
