/*
 * Edits an FTWIFI device's program across eight FragmentFTWIFIDay pages in a ViewPager, indexed 0
 * to 7 and all built from the device passed in the Intent. On back, it checks which pages are
 * USER_CHANGED and offers to save, discard or stay. Saving sends either the last page through
 * justSave or the changed other pages through the device's sendCertainDays, then shows a wait
 * popup and starts a SAVE_TIME_OUT timer. The next state change from the device's LiveData cancels
 * that timer, refreshes every page and, if gettingOut is set, closes the screen; if the timer
 * fires first, saveTimeOut reports the failure and the screen stays open.
 */
package ba.flink.ekona.Activity.FTWIFI;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ba.flink.ekona.Devices.Device;
import ba.flink.ekona.Devices.FTWIFI.FTWIFI;
import ba.flink.ekona.Devices.states.State;
import ba.flink.ekona.MQTT.MqttManager;
import ba.flink.ekona.Observer.IMqttObserver;
import ba.flink.ekona.R;
import ba.flink.ekona.helper.IntentHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttMessage;

public class ActivityFTWIFICalendar extends AppCompatActivity implements Observer<State>, IMqttObserver {
    /**
     * Page count used by the pager, the fragments array and the change checks; index NUM_PAGES - 1
     * is handled apart from the first seven.
     */
    private static final int NUM_PAGES = 8;

    private ViewPager mPager;

    private PagerAdapter mPagerAdapter;

    private FTWIFI ftwifi;

    private FragmentFTWIFIDay[] fragments;
    View mDrawerLayout;
    /**
     * Wait overlay built once in onCreate; while it shows, back presses are ignored.
     */
    public PopupWindow pleaseWaitPopup;

    /**
     * Created on the main thread in onCreate and carries only runnable, so
     * removeCallbacksAndMessages(null) cancels a pending timeout.
     */
    Handler handler;
    Runnable runnable;

    /**
     * Milliseconds to wait for a state update after a save: 7000 ms, or seven seconds.
     */
    final int SAVE_TIME_OUT = 7000;
    /**
     * Set when the user chooses to save on leaving, so the next state change closes the screen;
     * saveTimeOut clears it again.
     */
    boolean gettingOut;

    public ActivityFTWIFICalendar() {
        gettingOut = false;
        fragments = new FragmentFTWIFIDay[NUM_PAGES];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ftwificalendar);

        Device passedInDevice = IntentHelper.getDeviceFromIntent(getIntent());

        if (passedInDevice == null) {
            Toast.makeText(this, "No device selected.", Toast.LENGTH_LONG).show();
            finish();
            return;
        } else if (!(passedInDevice instanceof FTWIFI)) {
            Toast.makeText(this, R.string.wrong_device_type, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        this.ftwifi = (FTWIFI) passedInDevice;
        if(ftwifi.getProgram() == null){
            finish();
        }

        // All fragments are built up front, and the adapter hands out these same instances, or
        // after a restore the ones it restored, which instantiateItem puts into fragments[].
        for(int i = 0 ; i < NUM_PAGES ; ++i)
        {
            // Each page gets its own index and the same device object.
            fragments[i] = FragmentFTWIFIDay.newInstance(i, ftwifi);
        }

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pager);
        mPagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabDotsFTWIFI);
        tabLayout.setupWithViewPager(mPager, true);

        LayoutInflater inflater = (LayoutInflater) this.getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);

        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.faderegister, null);
        pleaseWaitPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);
        pleaseWaitPopup.setAnimationStyle(R.style.PauseDialogAnimation);

        mDrawerLayout = findViewById(R.id.activity_ftwifi_calendar);

        runnable = new Runnable() {
            @Override
            public void run() {
                // Fires SAVE_TIME_OUT ms after a successful send unless onChanged or
                // mqttDisconnected removes it first.
                saveTimeOut(getBaseContext());
            }
        };
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When MQTT is not connected, the screen closes before any observer is registered.
        if (!MqttManager.getInstance(this).isConnected()) {
            finish();
            return;
        }
        MqttManager.getInstance(this).addObserver(this);

        // observeForever ignores the lifecycle, so it must be paired with the removeObserver in
        // onPause. LiveData also delivers any current value right away, which refreshes the pages
        // on each resume.
        ftwifi.getState().observeForever(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MqttManager.getInstance(this).removeObserver(this);
        ftwifi.getState().removeObserver(this);
    }

    @Override
    public void onBackPressed() {
        // There is no exit while a save is in flight; the timeout or the next state change ends
        // the wait.
        if(pleaseWaitPopup.isShowing()){
            return;
        }

        // The last page is tracked on its own because its change is saved through a different
        // call.
        boolean ponedeljakUserChanged = fragments[NUM_PAGES - 1].state == FragmentFTWIFIDay.stanje.USER_CHANGED;
        boolean otherUserChanged = false;
        // Scans indices 0 to 6 only; once any of them is USER_CHANGED the flag stays true, so with
        // pages 2 and 5 changed it turns true at index 2.
        for(int i = 0 ; i < NUM_PAGES - 1; ++i){
            if(otherUserChanged || fragments[i].state == FragmentFTWIFIDay.stanje.USER_CHANGED)
            {
                otherUserChanged = true;
            }
        }
        if(ponedeljakUserChanged || otherUserChanged) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.pend_chang);
            builder.setMessage(R.string.warning_save);

            // No discards the edits and closes the screen; the neutral button only dismisses the
            // dialog.
            builder.setNegativeButton(R.string.no1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            });
            builder.setNeutralButton(getText(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Set before sending, so the state update that confirms the save closes the
                    // screen.
                    gettingOut = true;
                    pleaseWaitPopup.showAtLocation(mDrawerLayout, Gravity.CENTER, 0, 0);
                    // A change on the last page takes precedence: only its justSave runs, and the
                    // other pages are not sent in this branch.
                    if(ponedeljakUserChanged)
                    {
                        if(fragments[NUM_PAGES - 1].justSave())
                        {
                            // The timeout is armed only when the send reports success; a failed
                            // send is reported at once.
                            handler.postDelayed(runnable,SAVE_TIME_OUT);
                        }
                        else saveTimeOut(getBaseContext());
                    }
                    else {
                        // Collects hours and indices in step. For example, with pages 1 and 4
                        // changed, indeksi is [1, 4] and there are two rows of hours, row k
                        // belonging to index k.
                        ArrayList<boolean[]> listaZaIzlaz = new ArrayList<>();
                        List<Integer> indeksi = new ArrayList<>();
                        for (int i = 0; i < NUM_PAGES - 1; ++i) {
                            if (fragments[i].state == FragmentFTWIFIDay.stanje.USER_CHANGED) {
                                listaZaIzlaz.add(fragments[i].getSavingHours());
                                indeksi.add(i);
                            }
                        }
                        Integer[] nizIndeksa = indeksi.toArray(new Integer[indeksi.size()]);
                        boolean[][] nizZaSlanje = listaZaIzlaz.toArray(new boolean[indeksi.size()][]);
                        // Follows the same rule as the justSave branch above.
                        if (ftwifi.sendCertainDays(getBaseContext(), nizIndeksa, nizZaSlanje)) {
                            handler.postDelayed(runnable, SAVE_TIME_OUT);
                        }
                        else saveTimeOut(getBaseContext());
                    }
                }
            });

            builder.show();
        }
        else{
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
    }

    /**
     * Click-handler form of back that takes a View; it repeats the popup check before delegating.
     */
    public void onBackPressed(View view) {
        if(pleaseWaitPopup.isShowing()){
            return;
        }
        onBackPressed();
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance instead of creating a new one.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return fragments[position] = (FragmentFTWIFIDay) super.instantiateItem(container, position);
        }
    }

    @Override
    public void mqttDisconnected() {
        // Runs on the UI thread because it touches the popup and the handler; clearing the handler
        // stops a pending timeout from showing its toast after the screen closes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pleaseWaitPopup.dismiss();
                handler.removeCallbacksAndMessages(null);
                finish();
            }
        });
    }

    @Override
    public void mqttConnected() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onMessageRecieved(String topic, MqttMessage message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void onChanged(State state) {
        // Any state update counts as the reply to a pending save, so the timeout is cancelled
        // first.
        handler.removeCallbacksAndMessages(null);
        if(gettingOut)
        {
            // finish only schedules the close, so the loop below still refreshes the pages.
            finish();
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        }
        for (int i = 0; i < NUM_PAGES; ++i) {
            // Each page refreshes inside its own try, so one failing page does not stop the rest.
            try {
                fragments[i].refreshHours();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
    }

    /**
     * Runs when no state update arrived within SAVE_TIME_OUT, or at once when the send fails. It
     * clears gettingOut so a later state change does not close the screen.
     */
    public void saveTimeOut(Context context) {
        Toast.makeText(context,context.getText(R.string.did_not_new_settings),Toast.LENGTH_LONG).show();
        // The popup is null only if onCreate returned before building it.
        if(pleaseWaitPopup!=null && pleaseWaitPopup.isShowing()){
            pleaseWaitPopup.dismiss();
        }
        gettingOut = false;
    }

    public void resetAllDaysToNoChange(){
        // Covers indices 0 to 6 only, and only pages whose firstLoad is set; the last page is
        // never reset here.
        for(int i = 0 ; i < NUM_PAGES-1 ; ++i){
            if(fragments[i].firstLoad)
                fragments[i].resetToNoChange();
        }
    }
    /**
     * Lets other code turn the close-on-next-state behaviour on or off.
     */
    public void setGettingOut(boolean gettingOut){this.gettingOut = gettingOut;}
}
