/*
 * A plain holder whose public fields are set directly by the caller. toString prints every field,
 * for example for logging.
 */
package com.almetix.tee.entity;

/**
 * 设备信息，由设备接口填充（SKF DEVINFO 各字段）
 */
public class DeviceInfo {

    public String version;
    public String manufacturer;
    public String issuer;
    public String label;
    public String serialNumber;
    public String hwVersion;
    public String firmwareVersion;
    /**
     * The capability, algorithm ID and space values are kept as long, and this class does not
     * interpret them.
     */
    public long algSymCap;
    public long algAsymCap;
    public long algHashCap;
    public long devAuthAlgId;
    public long totalSpace;
    public long freeSpace;

    @Override
    public String toString() {
        return "DeviceInfo{version=" + version + ", manufacturer=" + manufacturer + ", issuer=" + issuer
                + ", label=" + label + ", serialNumber=" + serialNumber + ", hwVersion=" + hwVersion
                + ", firmwareVersion=" + firmwareVersion + ", algSymCap=" + algSymCap
                + ", algAsymCap=" + algAsymCap + ", algHashCap=" + algHashCap
                + ", devAuthAlgId=" + devAuthAlgId + ", totalSpace=" + totalSpace
                + ", freeSpace=" + freeSpace + "}";
    }
}
