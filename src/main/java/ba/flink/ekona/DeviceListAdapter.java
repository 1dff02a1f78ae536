package ba.flink.ekona;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import ba.flink.ekona.Controllers.FTWIFIController;
import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;

/**
 * Rows of the device list; each row is drawn by an FTWIFIController. The context must be an
 * Activity, because a row tap starts one from it.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private List<Device> devices;

    public DeviceListAdapter(Context context, List<Device> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return new FTWIFIController((FTWIFI) devices.get(position), context).populateConvertView(convertView, LayoutInflater.from(context));
    }
}
