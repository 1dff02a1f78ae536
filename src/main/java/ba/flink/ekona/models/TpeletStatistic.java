/*
 * An immutable record that pairs an icon resource id and a name resource id with a display value
 * string, all set once by the constructor.
 */
package ba.flink.ekona.models;

public class TpeletStatistic {
    private int iconResourceId;
    private int nameResourceId;
    private String value;

    public TpeletStatistic(int iconResourceId, int nameResourceId, String value) {
        this.iconResourceId = iconResourceId;
        this.nameResourceId = nameResourceId;
        this.value = value;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public int getNameResourceId() {
        return nameResourceId;
    }


    public String getValue() {
        return value;
    }
}
