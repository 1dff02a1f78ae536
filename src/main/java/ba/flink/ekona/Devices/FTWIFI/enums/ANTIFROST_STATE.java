/*
 * Pairs each antifrost state with an integer code from -1 to 2; getFromInt maps 0, 1 and 2 back to
 * their states and every other code, -1 included, to NOT_SUPPORTED.
 */
package ba.flink.ekona.Devices.FTWIFI.enums;

public enum ANTIFROST_STATE {
    NOT_SUPPORTED(-1),
    DISABLED(0),
    ENABLED(1),
    ACTIVATED(2);
    private int value;

    ANTIFROST_STATE(int value) {
        this.value = value;
    }

    public static ANTIFROST_STATE getFromInt(int value){
        switch (value){
            case 0:
                return DISABLED;
            case 1:
                return ENABLED;
            case 2:
                return ACTIVATED;
        }
        return NOT_SUPPORTED;
    }

    public int getValue() {
        return value;
    }
}
