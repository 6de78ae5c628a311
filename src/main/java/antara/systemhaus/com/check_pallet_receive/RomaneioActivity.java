/*
 * Screen where the user types or scans a romaneio code, looks it up on the server, sees its client
 * and issue date, then confirms to fetch its volumes and open VolumeScanActivity. The stock
 * operation suggestion that SugestaoOperacaoList put in the intent is kept and sent with the
 * confirmation. Most behaviour hangs on romaneioResultDTO: while it is null the code field is
 * editable and the labels show only their captions, and once a lookup succeeds the field is locked
 * and confirm requests the volumes. Clearing resets both DTOs and the field, and back either
 * clears a loaded romaneio or logs out.
 */
package antara.systemhaus.com.check_pallet_receive;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.UsuarioSession;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeListDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RomaneioRequestDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RomaneioResultDTO;
import antara.systemhaus.com.check_pallet_receive.domain.SugestaoOperacaoEstoqueView;
import antara.systemhaus.com.check_pallet_receive.repository.PalletReceivingWebService;

public class RomaneioActivity extends ActionBarActivity {

    /**
     * Intent extra key for the volume list passed to VolumeScanActivity, which reads it through
     * this same constant.
     */
    protected static final String RECEBIMENTO_VOLUME_INTENT_KEY = "RECEBIMENTO_VOLUME_INTENT_KEY";
    private EditText tfNrRomaneio;
    private TextView tvNmCliente;
    private TextView tvDtEmissao;
    private Button btnConfirm;
    private Button btnCancelar;
    /**
     * Set only by a successful lookup and nulled by clearing; refreshFields, actionConfirmar and
     * onBackPressed all branch on whether it is null.
     */
    private RomaneioResultDTO romaneioResultDTO;
    /**
     * Rebuilt from scratch on each lookup and each confirm, so no id, number or company from an
     * earlier request carries over.
     */
    private RomaneioRequestDTO romaneioRequestDTO;
    /**
     * Suggestion chosen on the previous screen; only its id is used, and it is sent with the
     * volume request in actionConfirmar.
     */
    private SugestaoOperacaoEstoqueView sugestaoOperacaoEstoqueView;


    @Override
    protected void initialize() {
        // Views must be bound before refreshFields and assignListeners touch them, so this call
        // comes first.
        configureFields();
        sugestaoOperacaoEstoqueView = (SugestaoOperacaoEstoqueView) getIntent().getSerializableExtra(SugestaoOperacaoList.SUGESTAO_OBJECT);
        refreshFields();
        assignListeners();
    }

    private void configureFields() {
        tfNrRomaneio = findViewById(R.id.tfNrRomaneio);
        tvNmCliente = findViewById(R.id.tvNmCliente);
        tvDtEmissao = findViewById(R.id.tvDtEmissao);
        btnConfirm = findViewById(R.id.button_confirm);
        btnCancelar = findViewById(R.id.button_cancelar);

        // Both buttons start disabled; the text watcher enables them once the field holds any
        // text.
        btnConfirm.setEnabled(false);
        btnCancelar.setEnabled(false);

        final TextView usuarioStamp = findViewById(R.id.tfUsuarioStamp);
        usuarioStamp.setText(UsuarioSession.getInstance().getUserName());

    }

    private void assignListeners() {
        tfNrRomaneio.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL is what a hardware Enter key reports; an empty field is ignored so no
                // request is built from nothing.
                if (actionId == EditorInfo.IME_NULL && tfNrRomaneio.length() != 0) {
                    actionSendRomaneioRequest();
                }
                // Returning false leaves the key event unconsumed, so the editor's default
                // handling still runs.
                return false;
            }
        });
        tfNrRomaneio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone newline, where the scanner sent only Enter, is wiped. setText re-runs
                // this watcher with empty text, which resets the lookup state and disables the
                // buttons, so this call, whose s still holds the newline, stops here.
                if (s.length() == 1 && '\n' == s.charAt(s.length() - 1)) {
                    tfNrRomaneio.setText("");
                    return;
                }

                // Empty text, whether typed away or set by actionClear, drops any loaded romaneio
                // and resets the labels and field lock.
                if (s.length() == 0) {
                    romaneioResultDTO = null;
                    romaneioRequestDTO = null;
                    refreshFields();
                } else if (s.charAt(s.length() - 1) == '\n') {
                    String qr = s.subSequence(0, s.length() - 1).toString();
                    if (qr.length() > 0) {
                        tfNrRomaneio.setText(qr);
                        tfNrRomaneio.setSelection(qr.length());
                        actionSendRomaneioRequest();
                    }
                }
                // The buttons are enabled exactly when the field holds text, so confirm and cancel
                // cannot be pressed on an empty field.
                btnConfirm.setEnabled(s.length() > 0);
                btnCancelar.setEnabled(s.length() > 0);
            }
        });
    }

    /**
     * Text containing "PL" is read as a romaneio id after every "PL" is removed. Any other text is
     * read as a romaneio number for the logged company. For example, "PL42" gives idRomaneio 42
     * and "42" gives nrRomaneio 42. Text that is no number, such as "PL" alone, is notified and
     * sends nothing.
     */
    public void actionSendRomaneioRequest() {
        romaneioRequestDTO = new RomaneioRequestDTO();
        try {
            if (tfNrRomaneio.getText().toString().contains("PL")) {
                String idRomaneio = tfNrRomaneio.getText().toString().replace("PL", "");
                romaneioRequestDTO.setIdRomaneio(Integer.valueOf(idRomaneio));
            } else {
                romaneioRequestDTO.setNrRomaneio(Integer.valueOf(tfNrRomaneio.getText().toString()));
                romaneioRequestDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
            }
        } catch (NumberFormatException e) {
            processNotification(getResources().getText(R.string.NUMERO_DE_ROMANEIO_INVALIDO).toString());
            return;
        }

        // On success the result is stored and refreshFields locks the field and fills the labels;
        // on failure the server's error body is shown and nothing is stored.
        getRequestManager()
                .lazyCall(
                        ServiceFactory.get(BaseUrlProvider.get(this))
                                .create(PalletReceivingWebService.class)
                                .get(romaneioRequestDTO))
                .onResponse(new LazyCall.Consumer<RequestResult<RomaneioResultDTO>>() {
                    @Override
                    public void accept(RequestResult<RomaneioResultDTO> result) {
                        romaneioResultDTO = result.getResult();
                        refreshFields();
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

    /**
     * With a loaded romaneio, requests its volumes using the romaneio id, the logged company and
     * the suggestion id; without one, confirm behaves as a lookup of the field text.
     */
    public void actionConfirmar(View view) {
        if (romaneioResultDTO != null) {
            romaneioRequestDTO = new RomaneioRequestDTO();
            romaneioRequestDTO.setIdRomaneio(romaneioResultDTO.getIdRomaneio());
            romaneioRequestDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());
            romaneioRequestDTO.setIdSugestaoOperacaoEstoque(sugestaoOperacaoEstoqueView.getIdSugestaoOperEstoque());
            getRequestManager()
                    .lazyCall(
                            ServiceFactory.get(BaseUrlProvider.get(this))
                                    .create(PalletReceivingWebService.class)
                                    .getVolumesRecebimento(romaneioRequestDTO))
                    .onResponse(new LazyCall.Consumer<RequestResult<RecebimentoVolumeListDTO>>() {
                        @Override
                        public void accept(RequestResult<RecebimentoVolumeListDTO> result) {
                            // The user name is stamped on the list before it is put in the intent,
                            // so the next screen receives it already set.
                            final RecebimentoVolumeListDTO recebimentoVolumeListDTO = result.getResult();
                            Intent intent = new Intent(RomaneioActivity.this, VolumeScanActivity.class);
                            recebimentoVolumeListDTO.setUsuarioStamp(UsuarioSession.getInstance().getUserName());
                            intent.putExtra(RECEBIMENTO_VOLUME_INTENT_KEY, recebimentoVolumeListDTO);
                            startActivity(intent);
                            // This screen is reset after starting the scan screen, so returning to
                            // it starts with an empty field.
                            actionClear();
                        }
                    })
                    .onError(new LazyCall.Consumer<String>() {
                        @Override
                        public void accept(String errorBody) {
                            processNotification(errorBody);
                            // A failed volume request also clears the screen, so the user must
                            // look the romaneio up again.
                            actionClear();
                        }
                    })
                    .execute();
        } else {
            actionSendRomaneioRequest();
        }
    }


    /**
     * Public overload that ignores its View argument and delegates to the private reset.
     */
    public void actionClear(View view) {
        actionClear();
    }

    /**
     * Nulls both DTOs and empties the field; setText("") also fires the watcher's empty-text
     * branch, which disables the buttons, and refreshFields then unlocks the field.
     */
    private void actionClear() {
        romaneioResultDTO = null;
        romaneioRequestDTO = null;
        tfNrRomaneio.setText("");
        refreshFields();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_romaneio;
    }

    /**
     * With no result the labels show "caption: " with nothing after it; with one they show the
     * client's fantasy name and the formatted issue date. The field is enabled only while no
     * romaneio is loaded, so a loaded one cannot be edited until cleared.
     */
    private void refreshFields() {
        if (romaneioResultDTO == null) {
            tvNmCliente.setText(getResources().getText(R.string.CLIENTE) + ": ");
            tvDtEmissao.setText(getResources().getText(R.string.EMISSAO) + ": ");
        } else {
            tvNmCliente.setText(getResources().getText(R.string.CLIENTE) + ": " + romaneioResultDTO.getNmFantasiaCliente());
            tvDtEmissao.setText(getResources().getText(R.string.EMISSAO) + ": " + romaneioResultDTO.getDtEmissaoFormatted());
        }
        tfNrRomaneio.setEnabled(romaneioResultDTO == null);
    }

    @Override
    public void onBackPressed() {
        // Back clears a loaded romaneio first; pressing it on an empty screen logs the user out.
        if (romaneioResultDTO != null) {
            actionClear(null);
        } else {
            logoff();
        }
    }

    /**
     * Logs the session out and opens MainActivity with CLEAR_TOP and NEW_TASK, which removes the
     * activities above it from the back stack.
     */
    private void logoff() {
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        UsuarioSession.getInstance().logOut();
        startActivity(i);
    }

}
