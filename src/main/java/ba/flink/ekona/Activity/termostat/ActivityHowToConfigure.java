/*
 * Help screen listing router brands, where each entry opens that brand's configuration manual as a
 * PDF through an ACTION_VIEW intent. All five handlers follow the same pattern. They read the
 * device's default language at click time and pick the file whose name ends in "_de" for German,
 * or the plain file for any other language. Because the locale is checked on each click, a
 * language change takes effect without rebuilding the listeners.
 */
package ba.flink.ekona.Activity.termostat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ba.flink.ekona.R;

import java.util.Locale;

public class ActivityHowToConfigure extends AppCompatActivity
{

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_configure);

        findViewById(R.id.btnViewAsus).setOnClickListener(view -> {
            final String asusPdfUrl;
            // Locale.getLanguage returns the bare lowercase language code, so German in any
            // region, such as de-AT or de-CH, selects the "_de" manual.
            if (Locale.getDefault().getLanguage().contentEquals("de"))
            {
                asusPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/asus_de.pdf";

            }
            else
            {
                asusPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/asus.pdf";
            }
            // ACTION_VIEW on an http URI lets the system choose a handler such as a browser; if no
            // app can handle it, startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(asusPdfUrl)));
        });

        findViewById(R.id.txtViewDlink).setOnClickListener(view -> {
            final String dlinkPdfUrl;
            if (Locale.getDefault().getLanguage().contentEquals("de"))
            {
                dlinkPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/dlink_de.pdf";
            }
            else
            {
                dlinkPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/dlink.pdf";
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dlinkPdfUrl)));
        });

        findViewById(R.id.txtViewNest).setOnClickListener(view -> {
            final String nestPdfUrl;
            if (Locale.getDefault().getLanguage().contentEquals("de"))
            {
                nestPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/nest_de.pdf";
            }
            else
            {
                nestPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/nest.pdf";
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(nestPdfUrl)));
        });

        findViewById(R.id.txtViewNetgear).setOnClickListener(view -> {
            final String netgearPdfUrl;
            if (Locale.getDefault().getLanguage().contentEquals("de"))
            {
                netgearPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/netgear_de.pdf";
            }
            else
            {
                netgearPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/netgear.pdf";
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(netgearPdfUrl)));
        });

        findViewById(R.id.txtViewTplink).setOnClickListener(view -> {
            final String tpLinkPdfUrl;
            if (Locale.getDefault().getLanguage().contentEquals("de"))
            {
                tpLinkPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/tplink_de.pdf";
            }
            else
            {
                tpLinkPdfUrl = "http://203.0.113.10:29178/api/file/downloadManual/tplink.pdf";
            }
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tpLinkPdfUrl)));
        });
    }

    /**
     * Ends the help screen with the right-push transition, returning to the setup step that opened
     * it.
     */
    public void onBack(View view)
    {
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }
}
