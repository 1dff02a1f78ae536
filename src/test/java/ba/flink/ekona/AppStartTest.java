/*
 * Checks that a launch with no stored token goes from the splash to the login screen after the
 * splash's 3 s.
 */
package ba.flink.ekona;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ba.flink.ekona.Activity.ActivityLogin;
import ba.flink.ekona.Activity.ActivitySplash;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherWithoutTokenReachesLogin() throws Exception {
        Activity splash = Screens.launch();
        assertTrue(splash instanceof ActivitySplash);
        Screens.idle(3000);
        Activity login = Screens.next(splash);
        assertTrue(login instanceof ActivityLogin);
        assertNotNull(login.findViewById(R.id.etUsername));
        // The splash finishes itself after handing over to login.
        assertTrue(splash.isFinishing());
    }
}
