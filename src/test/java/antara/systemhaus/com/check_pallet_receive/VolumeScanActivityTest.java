/*
 * Tests VolumeScanActivity, reached through volumeScreen(), which looks a romaneio up and confirms
 * it. Scanning a barcode turns its row to "Sim". A repeated or foreign barcode is told in a
 * dialog. Salvar sends the list only when every volume is checked, and cancel or back closes only
 * on a yes. Rows are read through the list adapter, whose position 0 is the header, so volume n
 * sits at position n. Dialog answers are clicked and then the main looper is idled so their
 * handlers run.
 */
package antara.systemhaus.com.check_pallet_receive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class VolumeScanActivityTest extends WarehouseTestSupport {

    @Test
    public void aScannedVolumeTurnsSimAgainOrForeignIsNotified() throws Exception {
        signIn("joao", 1);
        VolumeScanActivity screen = volumeScreen("5001");
        EditText field = screen.findViewById(R.id.tfVolumeScan);
        // Romaneio 5001's second volume starts unchecked.
        assertRow(screen, 2, "2", "Não");

        // A text ending in a newline is taken as a scan without the editor action; afterwards the
        // field is expected empty for the next scan.
        field.setText("7891000100024\n");
        await(() -> "Sim".equals(situacao(screen, 2)));
        View row = row(screen, 2);
        assertEquals("40.0", ((TextView) row.findViewById(R.id.tfQtPrincipal)).getText().toString());
        // A checked row turns green and shows its principal quantity, while the other rows stay
        // "Não".
        assertEquals(Color.GREEN, ((ColorDrawable) row.getBackground()).getColor());
        assertRow(screen, 1, "1", "Não");
        assertRow(screen, 3, "3", "Não");
        assertEquals("", field.getText().toString());

        // Scanning the same barcode again is reported as already checked, and the field is emptied
        // just the same.
        enter(field, "7891000100024");
        await(() -> "Este volume já foi conferido.".equals(latestDialogMessage()));
        assertEquals("", field.getText().toString());

        // A barcode outside the romaneio comes back as the stub's error text, is shown in a
        // dialog, and changes no row.
        enter(field, "7891000200014");
        await(() -> "Volume não pertence a este romaneio.".equals(latestDialogMessage()));
        assertEquals("", field.getText().toString());
        assertRow(screen, 1, "1", "Não");
    }

    @Test
    public void salvarSendsOnlyWhenEveryVolumeIsChecked() throws Exception {
        signIn("joao", 1);
        VolumeScanActivity screen = volumeScreen("5002");
        // Only the first of romaneio 5002's two volumes is checked, so confirming Salvar is
        // expected to be refused with a dialog while the screen stays open.
        scan(screen, "7891000101014", 1);

        screen.findViewById(R.id.button_salvar).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Existem volumes não conferidos.", latestDialogMessage());
        assertFalse(screen.isFinishing());

        scan(screen, "7891000101021", 2);
        screen.findViewById(R.id.button_salvar).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // With both volumes checked, the yes answer sends the list, and the screen is expected to
        // finish after the success message.
        await(screen::isFinishing);
        assertEquals("Registro salvo com sucesso.", latestDialogMessage());
        // The stub keeps what efetivar received, so the saved romaneio 101 shows the user stamp,
        // suggestion 11 and situation "C" on each volume.
        JsonObject stored = stub.romaneio(101);
        assertEquals("joao", stored.get("usuarioStamp").getAsString());
        assertEquals(11, stored.get("idSugestaoOperacaoEstoque").getAsInt());
        for (JsonElement volume : stored.getAsJsonArray("volumes")) {
            assertEquals("C", volume.getAsJsonObject().get("dmSituacao").getAsString());
        }
    }

    @Test
    public void cancelarOrBackClosesWithoutSendingOnlyOnSim() throws Exception {
        signIn("joao", 1);
        VolumeScanActivity screen = volumeScreen("5001");
        // With one volume checked, closing is expected to ask first.
        scan(screen, "7891000100017", 1);
        screen.onBackPressed();
        // No keeps the screen open; yes then closes it.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());

        VolumeScanActivity other = volumeScreen("5001");
        other.findViewById(R.id.button_cancelar).performClick();
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(other.isFinishing());
        other.findViewById(R.id.button_cancelar).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(other.isFinishing());
        // Closing sends nothing: the first stored volume of romaneio 100 still has situation "P"
        // although it was scanned.
        assertEquals("P", stub.romaneio(100).getAsJsonArray("volumes").get(0).getAsJsonObject().get("dmSituacao").getAsString());
    }

    @Test
    public void aScanWithNoVolumeListLoadedSendsNothing() {
        signIn("joao", 1);
        // Built without intent extras, so no volume list is loaded.
        VolumeScanActivity screen = Robolectric.buildActivity(VolumeScanActivity.class).setup().get();
        EditText field = screen.findViewById(R.id.tfVolumeScan);
        field.setText("7891000100024\n");
        // The trailing newline is removed but the barcode stays, unlike a handled scan, which
        // empties the field.
        assertEquals("7891000100024", field.getText().toString());
    }

    /**
     * enter() and then waiting until the row at the given position reads "Sim", so the next step
     * sees the scan's answer.
     */
    private static void scan(VolumeScanActivity screen, String barcode, int position) throws Exception {
        enter(screen.findViewById(R.id.tfVolumeScan), barcode);
        await(() -> "Sim".equals(situacao(screen, position)));
    }

    private static void answer(int button) {
        // The click only queues work on the main thread, so the idle lets its handler and anything
        // it posts run before the caller checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row under the header; the first volume is at position 1. */
    private static View row(VolumeScanActivity screen, int position) {
        ListView list = screen.findViewById(R.id.list_item_view);
        // getView with no recycled view builds a fresh row from the adapter's current data, so
        // each call shows the latest state.
        return list.getAdapter().getView(position, null, list);
    }

    private static String situacao(VolumeScanActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.tfSituacao)).getText().toString();
    }

    private static void assertRow(VolumeScanActivity screen, int position, String nrVolume, String situacao) {
        View row = row(screen, position);
        assertEquals(nrVolume, ((TextView) row.findViewById(R.id.tfVolume)).getText().toString());
        assertEquals(situacao, ((TextView) row.findViewById(R.id.tfSituacao)).getText().toString());
    }
}
