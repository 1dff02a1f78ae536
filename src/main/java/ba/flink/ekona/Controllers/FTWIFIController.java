/*
 * Binds one FTWIFI thermostat's state onto a list-row card and opens the device's detail screen
 * when the card background is tapped. populateConvertView reuses a recycled row when its tag holds
 * an FTWIFIViewHolder, otherwise inflates item_ftwifi and caches its views in a new holder. It
 * then picks one of three paths: online and enabled, online but disabled, or offline. Each path
 * resets text, colours, tints, visibility and animations, because recycled rows still carry
 * whatever the previous binding left on them. The two blinking animations and the grey filter are
 * fields shared by every row this controller binds.
 */
package ba.flink.ekona.Controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import ba.flink.ekona.Activity.FTWIFI.ActivityFTWIFI;
import ba.flink.ekona.Devices.DeviceTypes;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.R;
import ba.flink.ekona.helper.DeviceNameHelper;

import java.text.DecimalFormatSymbols;

public class FTWIFIController {
    /**
     * Fades from transparent to opaque; once configured in populateConvertView it blinks the
     * battery slot, either for a low battery or for a missing room sensor.
     */
    Animation anim = new AlphaAnimation(0.0f, 1.0f);
    /**
     * Same fade as anim, kept as a separate object so the receiver warning on the heating icon
     * blinks independently of the battery icon.
     */
    Animation animNoReciever = new AlphaAnimation(0.0f, 1.0f);
    FTWIFI ftwifi;
    Context context;
    PorterDuffColorFilter filter;


    public FTWIFIController(FTWIFI dev, Context kontekst) {
        this.ftwifi = dev;
        context = kontekst;
        // Grey SRC_ATOP filter, built once, that repaints icon pixels grey while keeping their
        // shape; the disabled and offline states apply it, and the enabled state removes it with a
        // null filter.
        filter = new PorterDuffColorFilter(kontekst.getResources().getColor(R.color.inactive_grey), PorterDuff.Mode.SRC_ATOP);

    }


    public View populateConvertView(View convertView, LayoutInflater mInflater) {


        FTWIFIViewHolder viewHolder;
        View rowView = convertView;
        // The instanceof check makes a row inflated for a different holder type get replaced by a
        // freshly inflated one rather than cast wrongly.
        if (rowView == null || !(rowView.getTag() instanceof FTWIFIViewHolder)) {
            rowView = mInflater.inflate(R.layout.item_ftwifi, null);
            // Configure view holder
            viewHolder = new FTWIFIViewHolder();
            viewHolder.txtNaziv = rowView.findViewById(R.id.textViewFTWIFIName);
            viewHolder.txtStatus = rowView.findViewById(R.id.textViewFTWIFIStatus);
            viewHolder.txtCurrentTemp = rowView.findViewById(R.id.textViewFTWIFICurrentTemperature);
            viewHolder.txtWantedTemp = rowView.findViewById(R.id.textViewFTWIFIWantedTemperature);
            viewHolder.txtDecimala = rowView.findViewById(R.id.textViewFTWIFIDecimala);
            viewHolder.txtStepen = rowView.findViewById(R.id.textViewStepen);
            viewHolder.pozadina = rowView.findViewById(R.id.imagepozadinaFTWIFI);
            viewHolder.kuca = rowView.findViewById(R.id.imageViewHouseFTWIFI);
            viewHolder.heating = rowView.findViewById(R.id.textViewFTWIFIHeating);
            viewHolder.wifiSignal = rowView.findViewById(R.id.textViewFTWIFISignal);
            viewHolder.battery = rowView.findViewById(R.id.imgFtwifiCardBattery);

            rowView.setTag(viewHolder);
        } else {

            viewHolder = (FTWIFIViewHolder) rowView.getTag();

        }
        // Reapplied on every bind: a 1000 ms fade after a 100 ms offset, reversed and repeated
        // indefinitely, which makes the icon blink.
        anim.setDuration(1000); //You can manage the blinking time with this parameter
        anim.setStartOffset(100);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        animNoReciever.setDuration(1000); //You can manage the blinking time with this parameter
        animNoReciever.setStartOffset(100);
        animNoReciever.setRepeatMode(Animation.REVERSE);
        animNoReciever.setRepeatCount(Animation.INFINITE);
        // With a thermostat ID the title is the raw name followed by " - " and the ID; without one
        // the name first passes through DeviceNameHelper.
        if (ftwifi.getUniqueThermostatID() != null) {
            viewHolder.txtNaziv.setText(ftwifi.getName().getValue() + " - " + ftwifi.getUniqueThermostatID());

        } else {
            viewHolder.txtNaziv.setText(DeviceNameHelper.transformDeviceName(ftwifi.getName().getValue()));
        }

        // The listener is set again on every bind so that a recycled row opens the device it now
        // shows, not the one it showed before.
        viewHolder.pozadina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickedOnDevice(ftwifi, context);
            }
        });


        // Fill data
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

        if (ftwifi.isOnline()) {

            // The background band follows the wanted temperature: below 12 gives card 1, 12 up to
            // under 19 gives card 2, 19 up to under 26 gives card 3, and 26 or more gives card 4.
            // For example, 21.5 gives card 3. A disabled device has this replaced with card 0
            // further down.
            if (ftwifi.getWantedTemperature() < 12) {
                viewHolder.pozadina.setImageResource(R.drawable.new_eatwifi_card_1);
            } else if (ftwifi.getWantedTemperature() < 19) {
                viewHolder.pozadina.setImageResource(R.drawable.new_eatwifi_card_2);
            } else if (ftwifi.getWantedTemperature() < 26) {
                viewHolder.pozadina.setImageResource(R.drawable.new_eatwifi_card_3);
            } else {
                viewHolder.pozadina.setImageResource(R.drawable.new_eatwifi_card_4);
            }


            if (ftwifi.isEnabled()) {


                // The whole part is floored and shown separately from the decimal digit, so 21.5
                // displays as "21". The width of 2 pads a single digit, so 5.0 becomes " 5".
                viewHolder.txtWantedTemp.setText(String.format("%2.0f", Math.floor(ftwifi.getWantedTemperature())));
                // With no working mode or NOT_SUPPORTED, the heating texts are used. A mode other
                // than COOLING or HEATING sets no status text here.
                if (ftwifi.getWorkingMode() != null && ftwifi.getWorkingMode() != DeviceWorkingMode.NOT_SUPPORTED) {
                    switch (ftwifi.getWorkingMode()) {
                        case COOLING:
                            viewHolder.txtStatus.setText(ftwifi.isGrijanjeOnOff() ? context.getString(R.string.cooling_on) : context.getString(R.string.cooling_off));
                            break;
                        case HEATING:
                            viewHolder.txtStatus.setText(ftwifi.isGrijanjeOnOff() ? context.getString(R.string.heat_con_on) : context.getString(R.string.heat_con_off));
                            break;
                        default:
                            break;
                    }
                } else {
                    viewHolder.txtStatus.setText(ftwifi.isGrijanjeOnOff() ? context.getString(R.string.heat_con_on) : context.getString(R.string.heat_con_off));
                }

                viewHolder.txtStepen.setVisibility(View.VISIBLE);
                // This test is true only for a positive fractional part. EAT3Xv2 shows the actual
                // tenths digit, while every other type shows "5" for any fraction, as in
                // half-degree steps.
                if (ftwifi.getWantedTemperature() - (int) ftwifi.getWantedTemperature() > 0) {
                    switch (ftwifi.getType()) {
                        case EAT3Xv2:
                            // The digit is the fraction × 10 rounded, so 21.5 gives ",5" and float
                            // error cannot turn 21.1 into ",2".
                            float decim = ftwifi.getWantedTemperature() - (int) ftwifi.getWantedTemperature();
                            decim = decim * 10;
                            viewHolder.txtDecimala.setVisibility(View.VISIBLE);
                            viewHolder.txtDecimala.setText(separator + String.valueOf(Math.round(decim)));
                            break;
                        default:
                            viewHolder.txtDecimala.setVisibility(View.VISIBLE);
                            viewHolder.txtDecimala.setText(separator + "5");
                            break;
                    }


                } else {
                    // A whole-number temperature lands here. For EAT3Xv2 the fraction is 0, so
                    // ceil gives 0 and the display reads separator plus "0", the same as the
                    // default branch.
                    switch (ftwifi.getType()) {

                        case EAT3Xv2:
                            float decim = ftwifi.getWantedTemperature() - (int) ftwifi.getWantedTemperature();
                            decim = decim * 10;
                            viewHolder.txtDecimala.setVisibility(View.VISIBLE);
                            viewHolder.txtDecimala.setText(separator + String.valueOf((int) Math.ceil(decim)));
                            break;
                        default:
                            viewHolder.txtDecimala.setVisibility(View.VISIBLE);

                            viewHolder.txtDecimala.setText(separator + "0");
                            break;
                    }

                }
                // An enabled card uses dark text and clears any grey filter a recycled row may
                // still carry from a disabled or offline binding.
                viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.txtWantedTemp.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.txtNaziv.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.txtCurrentTemp.setTextColor(context.getResources().getColor(R.color.colorPrimaryDark));
                viewHolder.kuca.setColorFilter(null);
                viewHolder.wifiSignal.setColorFilter(null);
                viewHolder.heating.setColorFilter(null);
                viewHolder.battery.setColorFilter(null);

            } else {
                // A disabled device shows card 0, the "OFF" text and no decimal digit. The degree
                // sign is made INVISIBLE rather than GONE, so the layout keeps its space, and all
                // text and icons turn grey.
                viewHolder.pozadina.setImageResource(R.drawable.new_eatwifi_card_0);
                viewHolder.txtWantedTemp.setText("OFF");
                viewHolder.txtStatus.setText(context.getString(R.string.rad_off));
                viewHolder.txtDecimala.setVisibility(View.GONE);
                viewHolder.txtStepen.setVisibility(View.INVISIBLE);

                viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.inactive_grey));
                viewHolder.txtWantedTemp.setTextColor(context.getResources().getColor(R.color.inactive_grey));
                viewHolder.txtNaziv.setTextColor(context.getResources().getColor(R.color.inactive_grey));
                viewHolder.txtCurrentTemp.setTextColor(context.getResources().getColor(R.color.inactive_grey));
                viewHolder.kuca.setColorFilter(filter);
                viewHolder.wifiSignal.setColorFilter(filter);
                viewHolder.heating.setColorFilter(filter);
                viewHolder.battery.setColorFilter(filter);

            }

            // The receiver flag is a nullable Boolean. Only an explicit false shows the blinking
            // receiver warning, while null is treated like a connected receiver.
            if (ftwifi.getRecieverConnection() != null && !ftwifi.getRecieverConnection()) {
                viewHolder.heating.setImageDrawable(context.getDrawable(R.drawable.prijemnik_w));
                viewHolder.heating.setVisibility(View.VISIBLE);
                viewHolder.heating.startAnimation(animNoReciever);
            } else {
                // The receiver-warning blink is cancelled before the mode icon is shown, since the
                // same ImageView may have started blinking in an earlier binding.
                if (viewHolder.heating.getAnimation() != null) {
                    viewHolder.heating.getAnimation().cancel();
                }
                if (ftwifi.getWorkingMode() != null && ftwifi.getWorkingMode() != DeviceWorkingMode.NOT_SUPPORTED) {
                    switch (ftwifi.getWorkingMode()) {
                        case COOLING:
                            viewHolder.heating.setImageDrawable(context.getDrawable(R.drawable.snowflake_dark));
                            break;
                        case HEATING:
                        default:
                            viewHolder.heating.setImageDrawable(context.getDrawable(R.drawable.new_flame));
                            break;

                    }
                } else {
                    viewHolder.heating.setImageDrawable(context.getDrawable(R.drawable.new_flame));
                }
                // The flame or snowflake appears only while isGrijanjeOnOff is true; otherwise it
                // stays INVISIBLE, keeping its space in the layout.
                viewHolder.heating.setVisibility(ftwifi.isGrijanjeOnOff() ? View.VISIBLE : View.INVISIBLE);
            }
            // "%3.1f°" rounds to one decimal using the default locale, so 21.46 shows as "21.5°".
            // The branch below overwrites this with dashes when there is no room sensor.
            viewHolder.txtCurrentTemp.setText(String.format("%3.1f°", ftwifi.getCurrentTemperature()));

            // With a room sensor, the battery slot shows the battery drawable at a level equal to
            // the reported percentage, or hides it when none is reported. Without a sensor, the
            // slot shows the no-thermostat icon blinking.
            if (ftwifi.isSensorRoomTemperature()) {
                viewHolder.txtCurrentTemp.setText(String.format("%3.1f°", ftwifi.getCurrentTemperature()));
                if (viewHolder.battery.getAnimation() != null) {
                    viewHolder.battery.getAnimation().cancel();
                }
                viewHolder.battery.setImageDrawable(context.getDrawable(R.drawable.battery));
                if (ftwifi.getBatteryPercentage() != null) {
                    viewHolder.battery.setImageLevel(ftwifi.getBatteryPercentage());
                    viewHolder.battery.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.battery.setVisibility(View.INVISIBLE);

                }
            } else {
                viewHolder.txtCurrentTemp.setText("  --" + separator + "-° ");
                viewHolder.battery.setImageDrawable(context.getDrawable(R.drawable.no_thermostat));
                viewHolder.battery.setVisibility(View.VISIBLE);
                viewHolder.battery.startAnimation(anim);
            }
            // For EAT3Xv2 this runs after the sensor block and overrides it: the battery slot is
            // shown blinking only below 40 percent and hidden otherwise, including the
            // no-thermostat icon. For example, 35 gives a blinking icon, while 40 or null hides
            // it.
            if (ftwifi.getType() == DeviceTypes.EAT3Xv2) {

                if (ftwifi.getBatteryPercentage() != null && ftwifi.getBatteryPercentage() < 40) {
                    viewHolder.battery.setVisibility(View.VISIBLE);
                    viewHolder.battery.setImageLevel(ftwifi.getBatteryPercentage());
                    viewHolder.battery.startAnimation(anim);
                } else {
                    if (viewHolder.battery.getAnimation() != null) {
                        viewHolder.battery.getAnimation().cancel();
                    }
                    viewHolder.battery.setVisibility(View.INVISIBLE);
                }
            }

            // The signal icon maps strength 3 or more to signal5, 2 to signal4 and 1 to signal3.
            // Anything lower, including 0 or negative values, maps to signal2.
            if (ftwifi.getWifiSignalStrenght() >= 3) {
                viewHolder.wifiSignal.setImageDrawable(context.getResources().getDrawable(R.drawable.signal5));
            } else if (ftwifi.getWifiSignalStrenght() == 2) {
                viewHolder.wifiSignal.setImageDrawable(context.getResources().getDrawable(R.drawable.signal4));
            } else if (ftwifi.getWifiSignalStrenght() == 1) {
                viewHolder.wifiSignal.setImageDrawable(context.getResources().getDrawable(R.drawable.signal3));
            } else {
                viewHolder.wifiSignal.setImageDrawable(context.getResources().getDrawable(R.drawable.signal2));
            }
        }

        // in case device is OFFLINE
        else {

            // An offline card shows card 0, dashes for the current temperature, "OFF" and the
            // offline status. The full-strength signal icon is drawn grey.
            viewHolder.pozadina.setImageResource(R.drawable.new_eatwifi_card_0);
            viewHolder.txtDecimala.setVisibility(View.GONE);
            viewHolder.txtStepen.setVisibility(View.INVISIBLE);
            viewHolder.txtCurrentTemp.setText(" --" + separator + "-° ");
            viewHolder.txtWantedTemp.setText("OFF");
            viewHolder.txtStatus.setText(context.getString(R.string.offline));
            viewHolder.txtStatus.setTextColor(context.getResources().getColor(R.color.inactive_grey));
            viewHolder.txtWantedTemp.setTextColor(context.getResources().getColor(R.color.inactive_grey));
            viewHolder.txtNaziv.setTextColor(context.getResources().getColor(R.color.inactive_grey));
            viewHolder.txtCurrentTemp.setTextColor(context.getResources().getColor(R.color.inactive_grey));
            viewHolder.kuca.setColorFilter(filter);
            viewHolder.wifiSignal.setImageDrawable(context.getResources().getDrawable(R.drawable.signal5));
            viewHolder.wifiSignal.setColorFilter(filter);
            viewHolder.heating.setColorFilter(filter);
            // Both blinking icons are cancelled and hidden, because a recycled row could otherwise
            // keep a low-battery or receiver blink from another device.
            if (viewHolder.battery.getAnimation() != null) {
                viewHolder.battery.getAnimation().cancel();
            }
            viewHolder.battery.setVisibility(View.INVISIBLE);
            if (viewHolder.heating.getAnimation() != null) {
                viewHolder.heating.getAnimation().cancel();
            }
            viewHolder.heating.setVisibility(View.INVISIBLE);
        }
        return rowView;
    }


    /**
     * Starts ActivityFTWIFI with the device ID under the "DEVICE_ID" extra, using the Context
     * passed to the constructor.
     */
    private void clickedOnDevice(FTWIFI ftwifi, Context context) {
        Intent i = new Intent(context, ActivityFTWIFI.class);
        i.putExtra("DEVICE_ID", ftwifi.getDeviceId());
        context.startActivity(i);
    }


    /**
     * Holds the row's views, looked up once when the row is inflated and stored in its tag, so
     * later binds can skip findViewById.
     */
    public class FTWIFIViewHolder {
        public TextView txtNaziv;
        public TextView txtCurrentTemp;
        public TextView txtWantedTemp;
        public TextView txtStatus;
        public TextView txtDecimala;
        public ImageView wifiSignal;
        public ImageView battery;
        public TextView txtStepen;
        public ImageView heating;
        ImageView pozadina;
        public ImageView kuca;

    }
}
