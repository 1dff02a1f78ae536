/*
 * Lets the user pick heating or cooling for an FTWIFI device in a non-cancelable dialog. The
 * constructor copies the device's current working mode. onCreate binds the two option panels and
 * paints them through refresh, and tapping a panel sets the mode and repaints. The choice stays in
 * this dialog: the caller's save listener reads it with getWorkingMode, and nothing here writes it
 * back to the device.
 */
package ba.flink.ekona.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.FTWIFI.enums.DeviceWorkingMode;
import ba.flink.ekona.R;

public class WorkingModePickerDialog extends Dialog  {

    private Activity activity;
    private TextView txtHeating;
    private TextView txtCooling;
    private ConstraintLayout layoutCooling;
    private ConstraintLayout layoutHeating;
    private ImageView imgCooling;
    private ImageView imgHeating;
    /**
     * The constructor replaces this initial value with the device's mode.
     */
    private  DeviceWorkingMode workingMode=DeviceWorkingMode.NOT_SUPPORTED;
    /**
     * Tints the icon of the selected option with the primary white colour; it is built in
     * onCreate, so refresh must not run before that.
     */
    PorterDuffColorFilter filter;
    private FTWIFI ftwifi;
    private Button btnSave;
    private Button btnCancel;
    private View.OnClickListener btnSaveClickListener;
    private View.OnClickListener btnSaveCancelClickListner;

    public WorkingModePickerDialog(Activity activity, FTWIFI ftwifi) {
        super(activity);
        this.activity = activity;
        this.ftwifi=ftwifi;
        workingMode=ftwifi.getWorkingMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.working_mode_picker_dialog);
        filter=new PorterDuffColorFilter(getContext().getResources().getColor(R.color.colorPrimaryWhite),PorterDuff.Mode.SRC_ATOP);

        layoutHeating= findViewById(R.id.constraintLayoutWorkingModeHeating);
        layoutCooling= findViewById(R.id.constraintLayoutWorkingModeCooling);

        imgHeating= findViewById(R.id.imgWorkingModeHeating);
        imgCooling= findViewById(R.id.imgWorkingModeCooling);

        txtHeating=findViewById(R.id.txtWorkingModeHeating);
        txtCooling=findViewById(R.id.txtWorkingModeCooling);

        // Only these two panels change the mode; save and cancel have no handler until the caller
        // sets one.
        layoutCooling.setOnClickListener(view -> {   chooseCooling();});
        layoutHeating.setOnClickListener(view -> {   chooseHeating();});

        btnSave=findViewById(R.id.btnWorkingModeSave);
        btnCancel=findViewById(R.id.btnWorkingModeSaveCancel);


        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // Painting once here shows the device's current mode, or closes the dialog at once if that
        // mode is neither heating nor cooling.
        refresh();

    }
    private void chooseCooling(){
       workingMode=DeviceWorkingMode.COOLING;
       refresh();
    }
    private void chooseHeating(){
        workingMode=DeviceWorkingMode.HEATING;
        refresh();
    }

    private void refresh(){
        // The selected option gets a blue background, white text and a white-tinted icon; the
        // other turns white with dark text and loses its filter, so switching back and forth
        // leaves no stale tint.
        switch (workingMode){
            case HEATING :
                layoutHeating.setBackgroundResource(R.drawable.button_3d_blue);
                layoutCooling.setBackgroundResource(R.drawable.button_3d_white);

                txtHeating.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryWhite));
                txtCooling.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));

                imgCooling.setColorFilter(null);
                imgHeating.setColorFilter(filter);
                break;
            case  COOLING:
                layoutCooling.setBackgroundResource(R.drawable.button_3d_blue);
                layoutHeating.setBackgroundResource(R.drawable.button_3d_white);

                txtCooling.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryWhite));
                txtHeating.setTextColor(getContext().getResources().getColor(R.color.colorPrimaryDark));

                imgCooling.setColorFilter(filter);
                imgHeating.setColorFilter(null);
                break;

            default:
                // Any other mode, such as NOT_SUPPORTED, has no panel to highlight, so the dialog
                // is dismissed.
                dismiss();
        }
    }


    /**
     * btnSave is bound only in onCreate, so call this after the dialog has been created.
     */
    public void setOnSaveListener(View.OnClickListener saveClickListener) {
        btnSaveClickListener = saveClickListener;
        btnSave.setOnClickListener(btnSaveClickListener);
    }

    /**
     * btnCancel is also bound only in onCreate, so the same order applies here.
     */
    public void setOnCancelListner(View.OnClickListener cancelClickListner) {
        this.btnSaveCancelClickListner=cancelClickListner;
        btnCancel.setOnClickListener(btnSaveCancelClickListner);
    }


    /**
     * This returns the device's mode until a panel is tapped, and the last tapped option after
     * that.
     */
    public DeviceWorkingMode getWorkingMode(){
        return workingMode;
    }
}
