/*
 * Asks for the password of a named wireless network in a non-cancelable dialog with a show/hide
 * toggle. onCreate binds the views and sets the prompt with the network name quoted on a second
 * line. onShow then focuses the field and forces the soft keyboard up. Clicks go through onClick:
 * cancel hides the keyboard and dismisses, while connect hides the keyboard and hands control to
 * the caller's listener, which reads getPassword.
 */
package ba.flink.ekona.CustomDialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ba.flink.ekona.R;

public class RequestPasswordDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {
    private Activity activity;
    private View.OnClickListener btnConnectClickListener;
    TextView txtTitle;
    EditText editText;
    String wifiName="";
    /**
     * True while the next toggle will reveal the text; ShowPasswordClick flips it together with
     * the transformation and the label.
     */
    Boolean showpw=true;

    public RequestPasswordDialog(@NonNull Activity activity,String wifiName) {
        super(activity);
        this.wifiName=wifiName;
        this.activity=activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_req_password);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        txtTitle=findViewById(R.id.textViewReqTitle);
        editText=findViewById(R.id.editTextReqPassword);
        TextView txtShowPsw=findViewById(R.id.txtReqShowPsw);
        txtShowPsw.setOnClickListener(this);
        Button btnCancel=findViewById(R.id.btnReqCancel);
        Button btnConnect=findViewById(R.id.btnReqConnect);
        btnCancel.setOnClickListener(this);
        btnConnect.setOnClickListener(this);
        txtTitle.setText(activity.getString(R.string.please_enter_password)+"\n\""+wifiName+"\"");
        setOnShowListener(this);
    }



    /**
     * The listener is read only when connect is clicked, so it may be set before or after the
     * dialog is created.
     */
    public void setBtnConnectClickListener(View.OnClickListener btnConnectClickListener) {
        this.btnConnectClickListener = btnConnectClickListener;
    }

    public String getPassword(){
        return editText.getText().toString();
    }

    public void ShowPasswordClick(View v) {
        // The cursor position is saved so it can be put back after the transformation method is
        // swapped.
        int start=editText.getSelectionStart();

        if (!showpw) {
            editText.setTransformationMethod(new PasswordTransformationMethod());
            showpw = true;
            ((TextView)v).setText(activity.getResources().getString(R.string.show_password));

        } else {
            editText.setTransformationMethod(null);
            ((TextView)v).setText(activity.getResources().getString(R.string.hide_password));
            showpw = false;
        }
        editText.setSelection(start);
    }

    @Override
    public void onClick(View v) {

       switch(v.getId()){

           case R.id.btnReqCancel:
               hideKeyboard(activity);
               dismiss();
               break;

           case R.id.btnReqConnect:
               hideKeyboard(activity);
               // Connect does not dismiss the dialog, so closing it is left to the caller's
               // listener, and nothing else happens if none was set.
               if(btnConnectClickListener!= null) btnConnectClickListener.onClick(v);
               break;
           case R.id.txtReqShowPsw:
               ShowPasswordClick(v);
               break;


       }

    }

    @Override
    public void onShow(DialogInterface dialog) {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This opens the keyboard as soon as the dialog appears, so the user can type without
        // tapping the field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // This uses the password field's window token, so editText must already be bound by
        // onCreate.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

}
