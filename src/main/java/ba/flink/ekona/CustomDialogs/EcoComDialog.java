/*
 * Shows a non-cancelable dialog in which the user steps one float value up or down within limits
 * set by the chosen Tip, then keeps or discards it. The constructor stores the starting value and
 * the Tip. onCreate binds the views and draws the title and the value. The minus and plus buttons
 * reach decrease or increase through onClick, and both clamp and redraw. Save and cancel handlers
 * come from the caller, which reads the result with getValue.
 */
package ba.flink.ekona.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import ba.flink.ekona.R;

/**
 * The value is only clamped when it is stepped, so a starting value outside the Tip's range is
 * shown as given until the first press.
 */
public class EcoComDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView txtTitle;
    private TextView txtValue;
    private ImageButton btnMinus;
    private ImageButton btnPlus;
    Button btnSave;
    Button btnCancel;
    private float value;
    public Tip tip;
    private View.OnClickListener btnSaveClickListener;
    private View.OnClickListener btnCancelClickListener;

    public EcoComDialog( Activity activity, float value, Tip tip) {
        super(activity);
        this.activity = activity;
        this.value = value;

        this.tip = tip;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.eco_com_dialog);

       txtTitle = findViewById(R.id.txtThEcoTitle);
       txtValue = findViewById(R.id.txtThEcoValue);
        btnMinus = findViewById(R.id.btnThEcoMinus);
        btnPlus = findViewById(R.id.btnThEcoPlus);
        btnSave = findViewById(R.id.btnThEcoSave);
        btnCancel = findViewById(R.id.btnThEcoCancel);
        btnSave.setOnClickListener(btnSaveClickListener);
        btnCancel.setOnClickListener(btnCancelClickListener);
        btnMinus.setOnClickListener(this);
        btnPlus.setOnClickListener(this);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle(tip.getMessage(activity));
        refreshTxtValue();



    }


    private void setTitle(String message){
        txtTitle.setText(message);
    }

    private void setTxtValue(String value){
        txtValue.setText(value);
    }

    private void refreshTxtValue(){
        // These six Tips show one decimal, so 22.5 becomes "22.5 °"; String.format uses the
        // default locale, so the decimal separator can be a comma.
        if (tip == Tip.ECO || tip == Tip.COM || tip== Tip.HISTERESYS || tip == Tip.KALIBRACIJA || tip == Tip.COM_3X||tip== Tip.ECO_3X) {
            setTxtValue(String.format("%3.1f °", value));
        }else if(tip==Tip.ADAPTIVE){

            // ADAPTIVE treats 0 as switched off; any other value shows whole minutes padded to
            // width 3, so 15 gives " 15 min".
            if(value==0) setTxtValue("OFF");
            else setTxtValue(String.format("%3.0f min", value));

        }
        else if(tip== Tip.HIDDEN_OVERHEAT){
            // The overheat limit steps by whole degrees, so no decimal is shown.
            setTxtValue(String.format("%3.0f °", value));
        }
        else setTxtValue(String.format("%3.1f °", value));

    }

    private void increase(){
        // A step past the upper limit clamps instead of being refused: ECO at 34.8 plus 0.5 would
        // be 35.3, so value becomes 35.
        if(value+tip.step>tip.upper)
            value=tip.upper;
        else value=value+tip.step;
        refreshTxtValue();
    }
    private void decrease(){
        // The lower limit clamps the same way: HISTERESYS at 0.25 minus 0.1 would fall below 0.2,
        // so value becomes 0.2.
        if(value-tip.step<tip.lower)
            value=tip.lower;
        else value=value-tip.step;
        refreshTxtValue();
    }
    public float getValue(){
        return value;
    }
    /**
     * btnSave is only assigned in onCreate, so this must be called after the dialog has been
     * created, for example after show().
     */
    public void setOnSaveListener(View.OnClickListener saveClickListener) {
        btnSaveClickListener = saveClickListener;
        btnSave.setOnClickListener(btnSaveClickListener);
    }
    public void setBtnCancelClickListener(View.OnClickListener btnCancelClickListener){
        this.btnCancelClickListener=btnCancelClickListener;
        btnCancel.setOnClickListener(btnCancelClickListener);

    }

    @Override
    public void onClick(View v) {
        // Only minus and plus are handled here; save and cancel use the listeners the caller
        // supplied.
        switch (v.getId()){

            case R.id.btnThEcoMinus:
                decrease();
                break;
            case R.id.btnThEcoPlus:
                increase();
                break;



        }
    }

    /**
     * Each constant fixes the lower limit, the upper limit, the step and the title string; ECO_3X
     * and COM_3X reuse the titles of ECO and COM but start their range at 7.
     */
    public enum Tip{
        ECO(5,35,0.5f, R.string.set_eco),
        COM(5,35,0.5f,R.string.set_com),
        ADAPTIVE(0,60,1,R.string.ad),
        HIDDEN_OVERHEAT(70,100,1, R.string.set_overheat_temp),
        HISTERESYS(0.2f,5,0.1f, R.string.podesi_histerezu),
        KALIBRACIJA(-5,5,0.5f, R.string.kalib_senz),
        ECO_3X(7,35,0.5f, R.string.set_eco),
        COM_3X(7,35,0.5f,R.string.set_com),
        ANTIFROST_TEMP(0,17,1,R.string.antifrost_temperature),
        ;



        float lower,upper, step;
        private int message;
        public String getMessage(Context context){
            context.getString(message);
            return  context.getString(message);
        }


        Tip(float lower, float upper, float step, int message){

            this.lower=lower;
            this.upper=upper;
            this.step=step;
            this.message=message;
        }
    }



}
