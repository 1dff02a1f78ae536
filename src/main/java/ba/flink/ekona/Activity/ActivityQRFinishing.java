/*
 * Attaches the device whose id comes in the "id" extra to the account. Once the layout is posted
 * it puts up a full-screen overlay and sends one AttachDeviceRequest through RQSingleton. If the
 * answer parses as JSON, the DeviceManager list is refreshed and a success dialog appears; other
 * answers and errors give error dialogs. Every dialog can only be closed with OK, which finishes
 * the screen, and onDestroy removes the overlay and cancels the request.
 */
package ba.flink.ekona.Activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.DeviceManager;
import ba.flink.ekona.R;
import ba.flink.ekona.api_acces_layer.AttachDeviceRequest;
import ba.flink.ekona.api_acces_layer.RQSingleton;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class ActivityQRFinishing extends AppCompatActivity {
    private String id;
    /**
     * Non-null once the attach request has been built; run() checks it so a second run sends no
     * second request.
     */
    AttachDeviceRequest request=null;
    private PopupWindow fadePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrfinishing);

        id = getIntent().getStringExtra("id");
        final View mDrawerLayout=findViewById(R.id.activity_qr_finished);

        // Deferred with post so the root view is attached to a window before the PopupWindow is
        // shown on it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                final LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(LAYOUT_INFLATER_SERVICE);

                View popupView = inflater.inflate(R.layout.faderegister, null);
                fadePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
                fadePopup.setAnimationStyle(R.style.PauseDialogAnimation);
                fadePopup.showAtLocation(mDrawerLayout, Gravity.NO_GRAVITY, 0, 0);

                String url = "https://server.example:30001/" + getResources().getString(R.string.path_attach_device);

                // If a request already exists, run() reports an unknown error, resets the field
                // and sends nothing.
                if(request!=null){
                    showPopup(getApplicationContext().getResources().getString(R.string.error),getString(R.string.unknown_err_later),true);
                    request = null;
                    return;
                }

                request = new AttachDeviceRequest(id, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        fadePopup.dismiss();
                        try {
                            // throws if the response is not valid JSON
                            new JSONObject(response);


                            request.cancel();
                            DeviceManager.getInstance().refreshDeviceList(getApplicationContext());
                            showPopup(getString(R.string.congratulations),getString(R.string.device_added),false);
                        } catch (Exception ex) {
                            showPopup(getApplicationContext().getResources().getString(R.string.error),getApplicationContext().getResources().getString(R.string.unknown_err_later),true);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        fadePopup.dismiss();
                        // String.valueOf turns a null message into "null", so contains cannot
                        // throw; the text is compared against the localized already_attached
                        // string.
                        if (String.valueOf(error.getMessage()).contains(getString(R.string.already_attached))) {
                            //vec je dodan
                            showPopup(getApplicationContext().getResources().getString(R.string.error), getString(R.string.already_attached_mess), true);
                        } else {
                            showPopup(getApplicationContext().getResources().getString(R.string.error),getApplicationContext().getResources().getString(R.string.unknown_err_later),true);
                        }
                    }
                });
                RQSingleton.getInstance(getApplicationContext()).addToRequestQueue(request);


            }
        });


    }

    /**
     * A screen that goes while the attach is pending takes its overlay along and drops the answer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fadePopup != null) fadePopup.dismiss();
        if (request != null) request.cancel();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Not cancelable, so OK is the only way out and always finishes the activity; danger adds the
     * alert icon.
     */
    private void showPopup(String title, String mess, boolean danger) {
        AlertDialog.Builder poruka = new AlertDialog.Builder(ActivityQRFinishing.this);
        poruka.setTitle(title)
                .setMessage(mess)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        if (danger) {
            poruka.setIcon(android.R.drawable.ic_dialog_alert);
        }
        poruka.show();



    }
}
