/*
 * Callback through which TpeletStoveAdapter hands each bound type-1 item back to its owner.
 */
package ba.flink.ekona.Activity.FTWIFI;

import ba.flink.ekona.models.TpeletStatisticV2;

public interface TransferAlarmsAndStove {
    void onTrnasfer(TpeletStatisticV2 tpeletStatisticV2);
}
