/*
 * Callback through which ManufacturerModelAdapter hands over the model whose choose button was
 * tapped.
 */
package ba.flink.ekona.Activity;

import ba.flink.ekona.models.ManufacturerModel;

interface ManufacturerModelOnClickListener {
    void onManufacturerModelSelected(ManufacturerModel manufacturerModel);
}
