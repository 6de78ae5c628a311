package antara.systemhaus.com.base.component;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Toast;

import antara.systemhaus.com.base.request.retrofit.RequestManager;

/**
 * Base of the app's screens: shows getLayout() as the content view, then calls initialize().
 */
public abstract class ActionBarActivity extends Activity {

    private final RequestManager requestManager = new RequestManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        initialize();
    }

    protected abstract void initialize();

    public abstract int getLayout();

    public RequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * Shows the message as a dialog with an OK button when popNotification() is true, else as a
     * toast.
     */
    public void processNotification(String message) {
        if (popNotification()) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    public boolean popNotification() {
        return false;
    }
}
