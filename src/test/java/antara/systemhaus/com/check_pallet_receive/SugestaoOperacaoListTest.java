/*
 * Tests how SugestaoOperacaoList reacts to the number of suggestions the stub returns for the
 * signed-in company. Company 1 gets two rows, and a tapped row opens RomaneioActivity with that
 * row's suggestion. Company 2 has one suggestion, which opens by itself. Company 3 has none and
 * gets a refusal toast.
 */
package antara.systemhaus.com.check_pallet_receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import antara.systemhaus.com.check_pallet_receive.domain.SugestaoOperacaoEstoqueView;

public class SugestaoOperacaoListTest extends WarehouseTestSupport {

    @Test
    public void severalSuggestionsListTheirRowsOneOpensTheRomaneioAndNoneIsRefused() throws Exception {
        signIn("joao", 1);
        SugestaoOperacaoList several = Robolectric.buildActivity(SugestaoOperacaoList.class).setup().get();
        ListView list = several.findViewById(R.id.form_view);
        // The adapter is expected only once the answer has arrived, so its presence marks the end
        // of loading.
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // A row's text is its item's toString(), here two lines.
        assertEquals("Doca 2\nRua B - Nível 2", list.getAdapter().getItem(1).toString());
        // Tapping position 1 is expected to start the activity at once, so the intent is read
        // without waiting and carries suggestion 12.
        list.performItemClick(null, 1, 1);
        assertSuggestionOpened(shadowOf(several).getNextStartedActivity(), 12);

        signIn("joao", 2);
        SugestaoOperacaoList one = Robolectric.buildActivity(SugestaoOperacaoList.class).setup().get();
        // With a single suggestion the screen starts RomaneioActivity itself after the answer,
        // hence the wait in awaitStarted.
        assertSuggestionOpened(awaitStarted(one), 21);

        signIn("joao", 3);
        Robolectric.buildActivity(SugestaoOperacaoList.class).setup();
        // No suggestion: the refusal is awaited as a toast, since it follows the web service
        // answer.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Stock operation suggestion is required for this transaction.", ShadowToast.getTextOfLatestToast());
    }

    private static void assertSuggestionOpened(Intent intent, int idSugestao) {
        assertEquals(RomaneioActivity.class.getName(), intent.getComponent().getClassName());
        SugestaoOperacaoEstoqueView sugestao =
                (SugestaoOperacaoEstoqueView) intent.getSerializableExtra(SugestaoOperacaoList.SUGESTAO_OBJECT);
        assertEquals(Integer.valueOf(idSugestao), sugestao.getIdSugestaoOperEstoque());
    }
}
