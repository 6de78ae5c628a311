/*
 * Tests RomaneioActivity against the web service stub that WarehouseTestSupport starts. Each test
 * signs in, builds a screen started with suggestion 11 and types into tfNrRomaneio, then polls the
 * main looper until the field turns disabled, the sign that a lookup answer arrived and was shown.
 * The tests cover lookup by number or PL id, the toast for unknown or invalid input, clearing by
 * cancel or back, and confirm opening VolumeScanActivity.
 */
package antara.systemhaus.com.check_pallet_receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import antara.systemhaus.com.base.util.UsuarioSession;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeListDTO;

public class RomaneioActivityTest extends WarehouseTestSupport {

    @Test
    public void aNumberOrPlIdShowsTheRomaneioAndLocksTheFieldAnUnknownOneShowsTheMessage() throws Exception {
        signIn("joao", 1);
        // "5001" is typed and Enter pressed; "5002\n" is only set, so its trailing newline alone
        // is expected to start the lookup.
        assertLookup("5001", "Mercado Central", "10/12/2026", true);
        assertLookup("5002\n", "Atacado Sul", "14/12/2026", false);
        // by id, whatever the logged company
        assertLookup("PL200", "Farmácia Norte", "16/12/2026", true);

        RomaneioActivity screen = romaneioScreen();
        EditText field = screen.findViewById(R.id.tfNrRomaneio);
        enter(field, "9999");
        // The stub answers an unknown number with an error status and a plain-text body, which
        // LazyCall hands to the error consumer; the test expects that text as a toast and the
        // field still enabled for another try.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Romaneio não encontrado.", ShadowToast.getTextOfLatestToast());
        assertTrue(field.isEnabled());
    }

    /**
     * Builds its own screen, so every lookup starts from an empty, enabled field and no earlier
     * lookup's lock carries over.
     */
    private static void assertLookup(String typed, String cliente, String emissao, boolean pressEnter) throws Exception {
        RomaneioActivity screen = romaneioScreen();
        EditText field = screen.findViewById(R.id.tfNrRomaneio);
        if (pressEnter) {
            enter(field, typed);
        } else {
            field.setText(typed);
        }
        // The labels are read only after the field locks, since until then the answer may still be
        // on its way.
        await(() -> !field.isEnabled());
        assertEquals("Cliente: " + cliente, ((TextView) screen.findViewById(R.id.tvNmCliente)).getText().toString());
        assertEquals("Emissão: " + emissao, ((TextView) screen.findViewById(R.id.tvDtEmissao)).getText().toString());
        // Confirm is expected enabled only while a romaneio is loaded; assertCleared expects it
        // disabled again.
        assertTrue(screen.findViewById(R.id.button_confirm).isEnabled());
    }

    @Test
    public void cancelarOrBackEmptiesAndUnlocksALoadedRomaneio() throws Exception {
        signIn("joao", 1);
        RomaneioActivity screen = romaneioScreen();
        EditText field = screen.findViewById(R.id.tfNrRomaneio);
        enter(field, "5001");
        await(() -> !field.isEnabled());
        screen.findViewById(R.id.button_cancelar).performClick();
        assertCleared(screen);

        enter(field, "5001");
        await(() -> !field.isEnabled());
        // Back on a loaded romaneio only clears the screen: no activity starts and the user stays
        // signed in, unlike back on an empty romaneio, which SignInTest shows signs off.
        screen.onBackPressed();
        assertCleared(screen);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("joao", UsuarioSession.getInstance().getUserName());
    }

    /**
     * "Cliente: " with nothing after it is how the emptied customer label reads.
     */
    private static void assertCleared(RomaneioActivity screen) {
        EditText field = screen.findViewById(R.id.tfNrRomaneio);
        assertEquals("", field.getText().toString());
        assertTrue(field.isEnabled());
        assertEquals("Cliente: ", ((TextView) screen.findViewById(R.id.tvNmCliente)).getText().toString());
        assertFalse(screen.findViewById(R.id.button_confirm).isEnabled());
    }

    @Test
    public void aLoneNewlineOrTextThatIsNoNumberStartsNoLookup() throws Exception {
        signIn("joao", 1);
        RomaneioActivity screen = romaneioScreen();
        EditText field = screen.findViewById(R.id.tfNrRomaneio);
        // A lone newline is set without Enter, and the screen is expected to stay cleared with no
        // lookup begun.
        field.setText("\n");
        assertCleared(screen);

        // "PL" with no digits is refused with a toast checked straight after enter(), without
        // waiting, so the refusal comes before any request could answer.
        enter(field, "PL");
        assertEquals("Número de romaneio inválido.", ShadowToast.getTextOfLatestToast());
        // Resetting makes sure the next assertion cannot pass on the toast from "PL".
        ShadowToast.reset();
        enter(field, "abc");
        assertEquals("Número de romaneio inválido.", ShadowToast.getTextOfLatestToast());
        assertTrue(field.isEnabled());
    }

    @Test
    public void confirmarLooksUpThenOpensTheVolumesWithStampAndSuggestion() throws Exception {
        signIn("joao", 1);
        RomaneioActivity screen = romaneioScreen();
        EditText field = screen.findViewById(R.id.tfNrRomaneio);
        field.setText("5001");
        // Confirm with a number typed but not yet looked up only starts the lookup; no activity is
        // started.
        screen.findViewById(R.id.button_confirm).performClick();
        await(() -> !field.isEnabled());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The second confirm, on the loaded romaneio, opens VolumeScanActivity.
        screen.findViewById(R.id.button_confirm).performClick();
        Intent started = awaitStarted(screen);
        assertEquals(VolumeScanActivity.class.getName(), started.getComponent().getClassName());
        // The list carries romaneio id 100, the signed-in user "joao" as stamp, and suggestion 11
        // from the intent romaneioScreen built.
        RecebimentoVolumeListDTO volumes = (RecebimentoVolumeListDTO)
                started.getSerializableExtra(RomaneioActivity.RECEBIMENTO_VOLUME_INTENT_KEY);
        assertEquals(Integer.valueOf(100), volumes.getIdRomaneio());
        assertEquals("joao", volumes.getUsuarioStamp());
        assertEquals(Integer.valueOf(11), volumes.getIdSugestaoOperacaoEstoque());
        assertEquals(3, volumes.getList().size());
        RecebimentoVolumeDTO first = volumes.getList().get(0);
        assertEquals(Integer.valueOf(1001), first.getIdVolume());
        assertEquals(Double.valueOf(40.0), first.getQtPrincipal());
        // Volumes arrive not yet checked.
        assertFalse(first.isConferido());
        // Opening the volumes also clears this screen for the next romaneio.
        assertCleared(screen);
    }
}
