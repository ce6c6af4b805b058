package device;

import java.util.UUID;

/**
 * Identifies this device to the API: a random id made once and kept for the process.
 */
public class DeviceInfoProvider {

    private static final DeviceInfoProvider INSTANCE = new DeviceInfoProvider();

    private final String deviceId = UUID.randomUUID().toString();

    private DeviceInfoProvider() {
    }

    public static DeviceInfoProvider instance() {
        return INSTANCE;
    }

    public String deviceId() {
        return deviceId;
    }
}
