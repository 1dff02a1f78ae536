/*
 * Callback through which ManufacturersAdapter hands over the manufacturer whose row was tapped.
 */
package ba.flink.ekona.Activity;

import ba.flink.ekona.models.Manufacturer;

interface ManufacturersOnClickListener {
    void onManufacturerSelected(Manufacturer manufacturer);
}
