// Stand-in for blessed-android's HciStatus: the reason code of a failed connection or a disconnection, as the device stand-in reports it.
package com.welie.blessed;

public enum HciStatus {
    SUCCESS(0x00), REMOTE_USER_TERMINATED_CONNECTION(0x13), CONNECTION_FAILED_ESTABLISHMENT(0x3E), ERROR(0x85), UNKNOWN_STATUS_CODE(0xFFFF);

    public final int value;

    HciStatus(int value) {
        this.value = value;
    }

    static HciStatus fromValue(int value) {
        for (HciStatus status : values()) if (status.value == value) return status;
        return UNKNOWN_STATUS_CODE;
    }
}
