/*
 * Shows a RecyclerView row for each item of a TpeletStatisticV2 list, but only items whose type
 * equals 3 get a visible label, value and plus/minus controls; all other rows are collapsed with
 * GONE. Binding seeds the item's tempVal from its data string and shows it. It then attaches
 * RepeatListener touch handlers that step tempVal by the item's step, clamp it to the item's max
 * or min, and report the result to the ButtonForPlusAndMinus listener. The running value lives in
 * the item object, so each press builds on the previous one.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.R;
import ba.flink.ekona.helper.RepeatListener;
import ba.flink.ekona.models.TpeletStatisticV2;

import java.util.List;

public class TpeletStatisticsButtonsAdapterV extends RecyclerView.Adapter<TpeletStatisticsButtonsAdapterV.ViewHolder> {

    private final List<TpeletStatisticV2> tpeletStatisticV2s;
    private Context context;
    /**
     * Receives the item and its already clamped value after every plus or minus step.
     */
    ButtonForPlusAndMinus listener;

    FTWIFI ftwifi;
    /**
     * Shared by every row and overwritten from the pressed item just before use, so they only ever
     * hold the last pressed item's limits.
     */
    int upper, lower, step;
    final int TEMP_SEND = 1000;
    Handler handler;
    Runnable runnableTempTimeout, runnableWaitBeforeSendingTemp, runnable;

    public TpeletStatisticsButtonsAdapterV(List<TpeletStatisticV2> tpeletStatisticV2s, Context context, ButtonForPlusAndMinus listener) {
        this.tpeletStatisticV2s = tpeletStatisticV2s;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tpelet_statistics_buttons_adapter_v, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        TpeletStatisticV2 tpeletStatisticV2 = tpeletStatisticV2s.get(position);


        // Rows are recycled, so both branches set every view's visibility explicitly; otherwise a
        // holder reused from a type-3 row would keep showing its buttons for another type.
        if (tpeletStatisticV2.getType().equals(3)) {
            viewHolder.buutonsV.setVisibility(View.VISIBLE);
            viewHolder.labela.setVisibility(View.VISIBLE);
            viewHolder.buttonPlus.setVisibility(View.VISIBLE);
            viewHolder.buttonMinus.setVisibility(View.VISIBLE);
            viewHolder.currentValue.setVisibility(View.VISIBLE);
            viewHolder.linearLayout.setVisibility(View.VISIBLE);
            viewHolder.labela.setText(tpeletStatisticV2.getLabel());
                // Each bind re-seeds tempVal from the data string, so after a rebind a stepped
                // value survives only if data was updated meanwhile. The data must parse as an
                // integer, and this parse is outside the click handlers' try blocks.
                tpeletStatisticV2.setTempVal(Integer.parseInt(tpeletStatisticV2.getData()));
                viewHolder.currentValue.setText(String.valueOf(tpeletStatisticV2.getTempVal()));
                // The step logic is passed to RepeatListener and installed as a touch listener
                // rather than a plain click listener.
                RepeatListener repeatListener = new RepeatListener(1000, 200, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            step = tpeletStatisticV2.getStep();
                            upper = tpeletStatisticV2.getMaxVal();
                            // Example: tempVal 20, step 5, max 22 gives 25, which is clamped to
                            // 22.
                            Integer newVal = tpeletStatisticV2.getTempVal() + step;
                            if (newVal > upper) {
                                newVal = upper;
                            }
                            tpeletStatisticV2.setTempVal(newVal);
                            // The value is stored in the item before the callback, so the listener
                            // and the next press both see the clamped value.
                            listener.onButtonPlus(tpeletStatisticV2, tpeletStatisticV2.getTempVal());
                            viewHolder.currentValue.setText(String.valueOf(tpeletStatisticV2.getTempVal()));
                        } catch (Exception e) {
                        }
                    }
                });

                viewHolder.buttonPlus.setOnTouchListener(repeatListener);

                RepeatListener repeatListener1 = new RepeatListener(1000, 200, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            step = tpeletStatisticV2.getStep();
                            lower = tpeletStatisticV2.getMinVal();
                            // Example: tempVal 3, step 5, min 0 gives -2, which is clamped to 0.
                            Integer newVal = tpeletStatisticV2.getTempVal() - step;
                            if (newVal < lower) {
                                newVal = lower;
                            }
                            tpeletStatisticV2.setTempVal(newVal);
                            listener.onButtonMinus(tpeletStatisticV2, tpeletStatisticV2.getTempVal());
                            viewHolder.currentValue.setText(String.valueOf(tpeletStatisticV2.getTempVal()));

                        } catch (Exception e) {
                        }
                    }
                });

                viewHolder.buttonMinus.setOnTouchListener(repeatListener1);

        } else {
            // Hiding the container and each child keeps non-type-3 rows from taking space in the
            // list.
            viewHolder.buutonsV.setVisibility(View.GONE);
            viewHolder.labela.setVisibility(View.GONE);
            viewHolder.buttonPlus.setVisibility(View.GONE);
            viewHolder.buttonMinus.setVisibility(View.GONE);
            viewHolder.currentValue.setVisibility(View.GONE);
            viewHolder.linearLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public int getItemCount() {
        return tpeletStatisticV2s.size();
    }

    /**
     * Looks up the row's views once per inflated layout so binds only set text, visibility and
     * listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView labela;

        TextView buttonPlus;
        TextView buttonMinus;
        private TextView currentValue;
        private RepeatListener repeatListener;
        private ConstraintLayout buutonsV;
        private LinearLayout linearLayout;


        public ViewHolder(View view) {
            super(view);

            labela = view.findViewById(R.id.title1);
            buttonPlus = view.findViewById(R.id.fragment_t_pelet_water_temp_view_plus_view);
            buttonMinus = view.findViewById(R.id.fragment_t_pelet_water_temp_view_minus_view);
            currentValue = view.findViewById(R.id.fragment_t_pelet_water_temp_view_value_view);
            buutonsV = view.findViewById(R.id.buutonsV);
            linearLayout = view.findViewById(R.id.linearLayout);


        }


    }

}
