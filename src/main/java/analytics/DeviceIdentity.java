package analytics;

/**
 * Device id plus a human-readable device description.
 */
public interface DeviceIdentity {
    String getDeviceDescription();
    String getDeviceId();
}
