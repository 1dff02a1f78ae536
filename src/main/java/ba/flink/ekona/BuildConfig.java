package ba.flink.ekona;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ba.flink.ekona";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "1.8.3";

  public static final String ESP8266_MQTT_IP = System.getProperty("ekona.host", "203.0.113.10");
  public static final int ESP8266_MQTT_IP_PORT = 1883;
  public static final String MQTT_IP = System.getProperty("ekona.host", "203.0.113.20");
  public static final int MQTT_LEGACY_PORT = 8883;
  public static final int MQTT_SERVER_PORT = 8884;
  public static final String MQTT_USERNAME = "<MQTT_USERNAME>";
  public static final String MQTT_PASSWORD = "<MQTT_PASSWORD>";
  public static final String UDMS_HTTPS_URL = "https://udms.example:30001/";
  public static final String UDMS_URL = "http://" + System.getProperty("ekona.host", "203.0.113.20") + ":29203/";
  public static final int UDMS_PORT = 29202;
  public static final String MQTT_FINGERPRINT = "1ef1d547eed93f9794623584c13f3fa31453245e";
}
