package ba.flink.ekona.models;

/**
 * Gson model of one catalog manufacturer; image is the logo's URL.
 */
public class Manufacturer {
    private String id;
    private String image;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
