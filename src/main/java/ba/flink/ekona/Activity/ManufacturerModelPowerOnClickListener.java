/*
 * Callback through which ManufacturerModelPowerAdapter hands over the power entry that was tapped.
 */
package ba.flink.ekona.Activity;

import ba.flink.ekona.models.ManufacturerModelPower;

public interface ManufacturerModelPowerOnClickListener {
    void onManufacturerModelPowerSelected(ManufacturerModelPower manufacturerModelPower);
}
