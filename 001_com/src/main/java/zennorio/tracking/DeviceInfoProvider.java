package zennorio.tracking;

/**
 * Describes the device to the cloud-game servers.
 */
public interface DeviceInfoProvider {

    String getDeviceInfo();

    String getBrand();

    String getModel();
}
