/*
 * Tests signing in on MainActivity and signing off by back. Entrar is expected to fill
 * UsuarioSession and start SugestaoOperacaoList only when both fields are filled. Back on the
 * suggestion list, or on an empty RomaneioActivity, is expected to clear the session and return to
 * MainActivity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package antara.systemhaus.com.check_pallet_receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import antara.systemhaus.com.base.util.UsuarioSession;

public class SignInTest extends WarehouseTestSupport {

    @Test
    public void entrarHoldsTheSessionAndOpensTheSuggestionsOnlyWithBothFields() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.tfUsuario)).setText("joao");

        // With the company empty, the toast shows, nothing starts, and the session keeps the null
        // that logOut() set before the test.
        main.findViewById(R.id.button_entrar).performClick();
        assertEquals("Informe o usuário e a empresa.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(UsuarioSession.getInstance().getUserName());

        ((EditText) main.findViewById(R.id.tfCdEmpresa)).setText("1");
        main.findViewById(R.id.button_entrar).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SugestaoOperacaoList.class.getName(), next.getComponent().getClassName());
        assertEquals("joao", UsuarioSession.getInstance().getUserName());
        // The company text "1" goes through Integer.valueOf, so the session holds Integer 1.
        assertEquals(Integer.valueOf(1), UsuarioSession.getInstance().getCdEmpresaLogada());
    }

    @Test
    public void backOnTheSuggestionsOrAnEmptyRomaneioLogsOff() {
        signIn("joao", 3);
        assertLogsOff(Robolectric.buildActivity(SugestaoOperacaoList.class).setup().get());
        signIn("joao", 3);
        // romaneioScreen() gives a fresh screen whose number field is empty, the case in which
        // back signs off.
        assertLogsOff(romaneioScreen());
    }

    private static void assertLogsOff(Activity screen) {
        screen.onBackPressed();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertNull(UsuarioSession.getInstance().getUserName());
        assertNull(UsuarioSession.getInstance().getCdEmpresaLogada());
    }
}
