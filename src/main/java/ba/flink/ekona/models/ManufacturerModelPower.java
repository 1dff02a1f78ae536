/*
 * Holds an id, a command string, a power value and a model as text; only commands and power can be
 * read, and only power can be set.
 */
package ba.flink.ekona.models;

public class ManufacturerModelPower {
    private String id;

    public String getCommands() {
        return commands;
    }

    private String commands;
    private String power;




    private String model;

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }
}
