/*
 * Base of the Robolectric tests. Before each test it starts the web service stub on a free port,
 * stores the stub's URL under BaseUrlProvider's key so that the screens' Retrofit calls reach it,
 * and signs the session out; after each test it stops the stub. The helpers sign in, type with
 * Enter, read the latest dialog, build RomaneioActivity and VolumeScanActivity as the app starts
 * them, and poll the main looper. The polling is needed because the stub answers on other threads
 * and Retrofit posts the callbacks back to the main looper.
 */
package antara.systemhaus.com.check_pallet_receive;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.util.UsuarioSession;
import antara.systemhaus.com.check_pallet_receive.domain.SugestaoOperacaoEstoqueView;
import warehouse.WarehouseWebServiceStub;

/**
 * Starts the web service stand-in on a free port for each test and points base_url at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WarehouseTestSupport {

    /**
     * A new server per test, so what efetivar stored in one test never shows in the next; tests
     * also read saved romaneios from it.
     */
    protected WarehouseWebServiceStub stub;

    @Before
    public void startStub() throws Exception {
        // Port 0 lets the system pick a free port, read back through getPort().
        stub = new WarehouseWebServiceStub(0);
        // commit() writes before returning, so the URL is in place before any screen reads
        // base_url.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(BaseUrlProvider.BASE_URL_KEY, "http://localhost:" + stub.getPort() + "/")
                .commit();
        // UsuarioSession is a single shared instance, so it is cleared here to keep one test's
        // sign-in out of the next.
        UsuarioSession.getInstance().logOut();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of up to 20 ms sleep give the five seconds (250 × 20 ms = 5000 ms); each
        // round first idles the main looper so that posted callbacks run.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reaching the limit fails the test instead of letting it hang.
        fail("condition not reached");
    }

    protected static void signIn(String user, int cdEmpresa) {
        UsuarioSession.getInstance().setUserName(user);
        UsuarioSession.getInstance().setCdEmpresaLogada(cdEmpresa);
    }

    protected static String latestDialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null when no dialog has been shown.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    protected static void enter(EditText field, String text) {
        field.setText(text);
        // IME_NULL is the action code an Enter key sends, so this imitates pressing Enter after
        // typing.
        field.onEditorAction(EditorInfo.IME_NULL);
    }

    /** A RomaneioActivity started with suggestion 11, as SugestaoOperacaoList starts it. */
    protected static RomaneioActivity romaneioScreen() {
        SugestaoOperacaoEstoqueView sugestao = new SugestaoOperacaoEstoqueView();
        // Only the suggestion id is set; the object's other fields are left as the constructor
        // made them.
        sugestao.setIdSugestaoOperEstoque(11);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RomaneioActivity.class)
                .putExtra(SugestaoOperacaoList.SUGESTAO_OBJECT, sugestao);
        return Robolectric.buildActivity(RomaneioActivity.class, intent).setup().get();
    }

    /** Looks the romaneio up and confirms it, then opens the VolumeScanActivity it starts. */
    protected static VolumeScanActivity volumeScreen(String nrRomaneio) throws InterruptedException {
        RomaneioActivity romaneio = romaneioScreen();
        EditText field = romaneio.findViewById(R.id.tfNrRomaneio);
        enter(field, nrRomaneio);
        // A locked field means the romaneio is loaded, so the confirm click opens the volumes
        // instead of starting another lookup.
        await(() -> !field.isEnabled());
        romaneio.findViewById(R.id.button_confirm).performClick();
        return Robolectric.buildActivity(VolumeScanActivity.class, awaitStarted(romaneio)).setup().get();
    }

    /** The next activity that the screen starts, once an answer has made it start one. */
    protected static Intent awaitStarted(Activity screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the one-slot array keeps the
        // intent the lambda saw; a second call would not return it.
        await(() -> (started[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return started[0];
    }
}
