/*
 * Reads the raw resource a and encodes it as text by turning each byte into a three-digit decimal
 * group, reports that resource's byte count, and returns the mqtt_certificate resource as UTF-8
 * text. Each method opens its own stream, and on an exception prints the stack trace and returns
 * an empty string or -1.
 */
package ba.flink.ekona.helper;

import android.content.Context;
import android.util.Log;

import ba.flink.ekona.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class URLConvertor {

    private static String converToSafe(List<Integer> array) {
        StringBuilder converted = new StringBuilder();
        for(int i = 0; i < array.size(); i++) {
            // Zero-padding keeps every group three characters wide; for example bytes 7, 65 and
            // 255 become "007065255".
            converted.append(String.format("%03d", array.get(i)));
        }
        return converted.toString();
    }

    public static String getUrlSafeCert(Context context){
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.a);

            Log.d("BOCA", "Starting conversion" + inputStream.available());
            List<Integer> array = new ArrayList<>();
            while(inputStream.available() > 0) {
                array.add(inputStream.read());
            }

            inputStream.close();

            return converToSafe(array);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception; callers get an empty string rather than null.
        return "";
    }

    public static int getCertByteLenght(Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.a);
            int size = inputStream.available();
            inputStream.close();
            return size;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // -1 marks a failure, distinct from a zero-length resource.
        return -1;
    }

    public static String getMqttCertificate(Context context) {
        InputStream inputStream = context.getResources().openRawResource(R.raw.mqtt_certificate);
        try {
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }
}
