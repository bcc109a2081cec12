package analytics;

/**
 * Device id plus a human-readable device description.
 */
public interface DeviceIdentity {
    String getDeviceDescription();
    String getDeviceId();

    /**
     * The id the portal's home URL template calls installationId: this installation's device id.
     */
    default String getInstallationId() {
        return getDeviceId();
    }
}
