/*
 * Callback for plus and minus buttons, each receiving a TpeletStatisticV2 and an Integer value.
 */
package ba.flink.ekona.Activity.FTWIFI;

import ba.flink.ekona.models.TpeletStatisticV2;

public interface ButtonForPlusAndMinus {
    void onButtonPlus(TpeletStatisticV2 tpelet, Integer value);

    void onButtonMinus(TpeletStatisticV2 tpelet, Integer value);
}
