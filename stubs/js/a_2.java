// Stand-in for the RDelivery remote-configuration SDK (obfuscated names as the app calls them).
// What a delivery depends on: network, storage factory, threads and log.
package js;

import com.tencent.rdelivery.dependency.AbsLog;
import com.tencent.rdelivery.dependencyimpl.MmkvStorage;
import com.tencent.rdelivery.dependencyimpl.c_2;

public class a_2 {
    final MmkvStorage.a_2 storageFactory;
    final AbsLog log;

    public a_2(c_2 network, MmkvStorage.a_2 storageFactory, com.tencent.rdelivery.dependencyimpl.a_2 threads, AbsLog log) {
        this.storageFactory = storageFactory;
        this.log = log;
    }
}
