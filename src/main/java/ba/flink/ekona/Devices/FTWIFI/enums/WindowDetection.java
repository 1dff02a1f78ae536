/*
 * Pairs window-detection states with codes -1 to 2; getFromInt maps 0, 1 and 2 back and returns
 * NOT_SUPPORTED for any other code, -1 included, so an unknown value never throws.
 */
package ba.flink.ekona.Devices.FTWIFI.enums;

public enum WindowDetection {
    NOT_SUPPORTED(-1),
    DISABLED(0),
    WINDOW_CLOSED(1),
    WINDOW_OPEN(2);
    private int value;

    WindowDetection(int value) {
        this.value = value;
    }

    public static WindowDetection getFromInt(int value){
        switch (value){
            case 0:
                return DISABLED;
            case 1:
                return WINDOW_CLOSED;
            case 2:
                return WINDOW_OPEN;
        }
        return NOT_SUPPORTED;
    }

    public int getValue() {
        return value;
    }
}
