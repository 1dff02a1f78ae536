/*
 * Maps scanned device names to display names by exact, case-sensitive match; unmatched names
 * return unchanged, and a null name throws.
 */
package ba.flink.ekona.helper;

public class DeviceNameHelper {

    public static String transformDeviceName(String scannedDeviceName){
        if(scannedDeviceName.equals("EA_WIFIV3")){
            return "EA-TWiFiv3";
        }else if(scannedDeviceName.equals("FT3X")){
            return "EA-T3X";
        }else if(scannedDeviceName.equals("TPELET")){
            return "TPELET";
        }
        return scannedDeviceName;
    }
}
