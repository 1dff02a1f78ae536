package ba.flink.ekona.models;

/**
 * Gson model of one catalog model of a manufacturer; image is the picture's URL.
 */
public class ManufacturerModel {
    private String id;
    private String name;
    private String brand;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getBrand() {
        return brand;
    }

    public String getImage() {
        return image;
    }
}
