package ba.flink.ekona;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the app at its launcher activity, follows each screen that it
 * opens and saves a picture of each into target/screens/. Run by name only (not a test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        Activity screen = Screens.launch();
        for (int n = 1; screen != null; n++) {
            Screens.idle(500);
            System.out.println("screen " + n + ": " + screen.getClass().getSimpleName() + " -> "
                    + Screens.shot(screen, new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png")));
            Activity next = null;
            for (int waited = 0; next == null && waited < 10000; waited += 500) {
                Screens.idle(500);
                next = Screens.next(screen);
            }
            screen = next;
        }
    }
}
