package util;

public class PlatformInfo {
    public static final String description = Strings.DEVICE_INFO;
}
