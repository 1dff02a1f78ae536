/*
 * Pairs cooling with code 0 and heating with 1; getFromInt reverses that and turns any other code,
 * -1 included, into NOT_SUPPORTED.
 */
package ba.flink.ekona.Devices.FTWIFI.enums;

public enum DeviceWorkingMode {
    NOT_SUPPORTED(-1),
    COOLING(0),
    HEATING(1);
    private int value;

    DeviceWorkingMode(int value) {
        this.value = value;
    }

    public static DeviceWorkingMode getFromInt(int value){
        switch (value){
            case 0:
                return COOLING;
            case 1:
                return HEATING;
        }
        return NOT_SUPPORTED;
    }
    public int getValue() {
        return value;
    }
}
