// Stand-in for blessed-android's GattStatus: the result code of a GATT operation, as the device stand-in reports it.
package com.welie.blessed;

public enum GattStatus {
    SUCCESS(0x00), WRITE_NOT_PERMITTED(0x03), INVALID_ATTRIBUTE_VALUE_LENGTH(0x0D), ERROR(0x85), UNKNOWN_STATUS_CODE(0xFFFF);

    public final int value;

    GattStatus(int value) {
        this.value = value;
    }

    static GattStatus fromValue(int value) {
        for (GattStatus status : values()) if (status.value == value) return status;
        return UNKNOWN_STATUS_CODE;
    }
}
