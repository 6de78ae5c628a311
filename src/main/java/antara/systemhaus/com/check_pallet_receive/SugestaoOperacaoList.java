/*
 * When it starts, requests the stock operation suggestions for this program and the logged
 * company, and routes the user by how many come back. None shows a toast and leaves the user here,
 * exactly one opens RomaneioActivity straight away, and several are listed for the user to pick.
 * The chosen suggestion travels to RomaneioActivity in the intent under SUGESTAO_OBJECT. Back logs
 * the user out instead of returning to an earlier screen.
 */
package antara.systemhaus.com.check_pallet_receive;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.ProgramaUtil;
import antara.systemhaus.com.base.util.UsuarioSession;
import antara.systemhaus.com.check_pallet_receive.domain.DefaultRequestFilter;
import antara.systemhaus.com.check_pallet_receive.domain.SugestaoOperacaoEstoqueList;
import antara.systemhaus.com.check_pallet_receive.domain.SugestaoOperacaoEstoqueView;
import antara.systemhaus.com.check_pallet_receive.repository.SugestaoOperacaoEstoqueWebService;

public class SugestaoOperacaoList extends ActionBarActivity {
    /**
     * Intent extra key for the chosen suggestion; RomaneioActivity reads it through this constant.
     */
    public static final String SUGESTAO_OBJECT = "SUGESTAO_OBJECT";

    @Override
    protected void initialize() {
        final ListView list = findViewById(R.id.form_view);
        // The click handler is attached before the request, so the list is usable as soon as an
        // adapter is set; it stays empty unless several suggestions arrive.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SugestaoOperacaoEstoqueView item = (SugestaoOperacaoEstoqueView) parent.getItemAtPosition(position);
                startNextActivity(item);
            }
        });

        getRequestManager()
                .lazyCall(
                        ServiceFactory.get(BaseUrlProvider.get(this))
                                .create(SugestaoOperacaoEstoqueWebService.class)
                                .inOutList(getSugestaoDTO()))
                .onResponse(new LazyCall.Consumer<RequestResult<SugestaoOperacaoEstoqueList>>() {
                    @Override
                    public void accept(RequestResult<SugestaoOperacaoEstoqueList> result) {
                        final SugestaoOperacaoEstoqueList sugestoes = result.getResult();
                        // An empty result blocks the flow: only a short toast is shown and no
                        // screen is opened.
                        if (sugestoes.getSugestoesList().isEmpty()) {
                            Toast.makeText(SugestaoOperacaoList.this, "Stock operation suggestion is required for this transaction.", Toast.LENGTH_SHORT).show();
                        } else if (sugestoes.getSugestoesList().size() == 1) {
                            // A single suggestion needs no choice, so the list is skipped and it
                            // is passed on directly.
                            startNextActivity(sugestoes.getSugestoesList().get(0));
                        } else {
                            // ArrayAdapter fills text1 of each row from the item's toString.
                            list.setAdapter(new ArrayAdapter<SugestaoOperacaoEstoqueView>(SugestaoOperacaoList.this, android.R.layout.simple_list_item_1, android.R.id.text1, sugestoes.getSugestoesList()));
                        }
                    }
                })
                .onError(new LazyCall.Consumer<String>() {
                    @Override
                    public void accept(String errorBody) {
                        processNotification(errorBody);
                    }
                })
                .execute();
    }


    @Override
    public int getLayout() {
        return R.layout.activity_sugestao_operacao_list;
    }

    /**
     * Filter sent to the server: the fixed program code from ProgramaUtil plus the company of the
     * logged user.
     */
    public DefaultRequestFilter getSugestaoDTO() {
        DefaultRequestFilter sugestaoRequestDTO = new DefaultRequestFilter();
        sugestaoRequestDTO.setCdPrograma(ProgramaUtil.CDPROGRAMA);
        sugestaoRequestDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
        return sugestaoRequestDTO;
    }

    public void startNextActivity(SugestaoOperacaoEstoqueView item) {
        Intent intent = new Intent(this, RomaneioActivity.class);
        intent.putExtra(SUGESTAO_OBJECT, item);
        startActivity(intent);
    }

    /**
     * Back from this screen always logs out rather than returning to the previous activity.
     */
    @Override
    public void onBackPressed() {
        logoff();
    }

    /**
     * Logs the session out and opens MainActivity with CLEAR_TOP and NEW_TASK, clearing the
     * activities above it.
     */
    private void logoff() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        UsuarioSession.getInstance().logOut();
        startActivity(i);
    }

}
