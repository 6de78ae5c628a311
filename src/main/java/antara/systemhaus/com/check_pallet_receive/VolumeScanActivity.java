/*
 * Screen where the user scans each volume barcode of the romaneio that RomaneioActivity passed in
 * the intent, then submits the checked list. Each scan is validated by the server, and the
 * matching volume in the local list gets situation "C" before the list is redrawn. Submitting asks
 * for confirmation, then proceeds only when every volume reports isConferido, and posts the whole
 * list stamped with user and company; on success the screen closes. Cancel and back both ask for
 * confirmation before closing.
 */
package antara.systemhaus.com.check_pallet_receive;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.request.retrofit.BaseUrlProvider;
import antara.systemhaus.com.base.request.retrofit.LazyCall;
import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.base.request.retrofit.ServiceFactory;
import antara.systemhaus.com.base.util.UsuarioSession;
import antara.systemhaus.com.check_pallet_receive.domain.ItemViewAdapter;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeListDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeValidateDTO;
import antara.systemhaus.com.check_pallet_receive.repository.PalletReceivingWebService;

import java.util.ArrayList;
import java.util.List;

public class VolumeScanActivity extends ActionBarActivity {

    private EditText tfVolume;
    /**
     * List received from the intent; scans change each volume's situation in place, and actionSend
     * posts this same object.
     */
    private RecebimentoVolumeListDTO recebimentoVolumeListDTO;

    @Override
    protected void initialize() {
        tfVolume = findViewById(R.id.tfVolumeScan);

        final TextView usuarioStamp = findViewById(R.id.tfUsuarioStamp);
        usuarioStamp.setText(UsuarioSession.getInstance().getUserName());

        final ListView listView = findViewById(R.id.list_item_view);
        View headerView = ListView.inflate(this, R.layout.header_list_item_view, null);
        // The header row is added as not selectable, so tapping it does nothing.
        listView.addHeaderView(headerView, null, false);
        // This may be null. refreshList tolerates that, and actionScanVolume and actionSend(View)
        // proceed only when it is set.
        recebimentoVolumeListDTO = (RecebimentoVolumeListDTO) getIntent().getSerializableExtra(RomaneioActivity.RECEBIMENTO_VOLUME_INTENT_KEY);

        refreshList();
        assignListeners();
    }

    private void assignListeners() {
        tfVolume.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter with text scans it, then the whole text is selected so the next
                // input replaces it.
                if (actionId == EditorInfo.IME_NULL && tfVolume.length() != 0) {
                    actionScanVolume();
                    tfVolume.setSelection(0, tfVolume.length());
                }
                return false;
            }
        });
        tfVolume.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone newline is wiped. If s still holds that newline, the next check yields an
                // empty qr and no scan starts.
                if (s.length() == 1 && '\n' == s.charAt(s.length() - 1)) {
                    tfVolume.setText("");
                }
                // A scanner read ending in a newline starts a scan. For "V123\n", qr is "V123";
                // setText re-runs this watcher with no trailing newline, so that nested call does
                // nothing, then the text is selected and scanned.
                if (s.length() != 0 && s.charAt(s.length() - 1) == '\n') {
                    String qr = s.subSequence(0, s.length() - 1).toString();
                    if (qr.length() > 0) {
                        tfVolume.setText(qr);
                        tfVolume.setSelection(0,qr.length());
                        actionScanVolume();
                    }
                }
            }
        });
    }

    private void refreshList() {
        // A null list is drawn as an empty one, so the screen shows only the header.
        List<RecebimentoVolumeDTO> list = recebimentoVolumeListDTO != null ? recebimentoVolumeListDTO.getList() : new ArrayList<RecebimentoVolumeDTO>();
        // A fresh adapter on each refresh rebuilds every row from the volumes' current situation.
        final ItemViewAdapter adapter = new ItemViewAdapter(this, list, getBaseContext());
        final ListView listView = findViewById(R.id.list_item_view);
        listView.setAdapter(adapter);
    }

    @Override
    public boolean popNotification() {
        return true;
    }

    public void actionScanVolume() {
        if (recebimentoVolumeListDTO == null) {
            return;
        }
        // The scanned text, romaneio id and logged company are sent so the server can tell whether
        // the barcode belongs to this romaneio.
        RecebimentoVolumeValidateDTO recebimentoVolumeValidateDTO = new RecebimentoVolumeValidateDTO();
        recebimentoVolumeValidateDTO.setTxVolumeBarcode(tfVolume.getText().toString());
        recebimentoVolumeValidateDTO.setIdRomaneio(recebimentoVolumeListDTO.getIdRomaneio());
        recebimentoVolumeValidateDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());

        getRequestManager()
                .lazyCall(
                        ServiceFactory.get(BaseUrlProvider.get(this))
                                .create(PalletReceivingWebService.class)
                                .verificaVolumeRomaneio(recebimentoVolumeValidateDTO))
                .onResponse(new LazyCall.Consumer<RequestResult<RecebimentoVolumeValidateDTO>>() {
                    @Override
                    public void accept(RequestResult<RecebimentoVolumeValidateDTO> result) {
                        final RecebimentoVolumeValidateDTO matchedVolume = result.getResult();
                        // Every volume whose id equals the returned one is handled: one already at
                        // "C" gives a notification, otherwise it is marked "C". An id matching no
                        // volume changes nothing, but the field is still cleared and the list
                        // redrawn.
                        for (RecebimentoVolumeDTO volumeDTO : recebimentoVolumeListDTO.getList()) {
                            if (volumeDTO.getIdVolume().equals(matchedVolume.getIdVolume())) {
                                if ("C".equals(volumeDTO.getDmSituacao())) {
                                    processNotification(getResources().getText(R.string.ESTE_VOLUME_JA_FOI_CONFERIDO).toString());
                                } else{
                                    volumeDTO.setDmSituacao("C");
                                }
                            }
                        }
                        // The field is emptied on success and on error, so the next scan starts
                        // from a blank field.
                        tfVolume.setText("");
                        refreshList();
                    }
                })
                .onError(new LazyCall.Consumer<String>() {
                    @Override
                    public void accept(String errorBody) {
                        processNotification(errorBody);
                        tfVolume.setText("");
                    }
                })
                .execute();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_volume_scan;
    }

    public void actionSend(View view) {
        // Nothing happens without a loaded list. The dialog cannot be dismissed from outside, so
        // the user must answer yes or no.
        if (recebimentoVolumeListDTO != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.SALVAR);
            builder.setMessage(R.string.VOCE_TEM_CERTEZA_QUE_DESEJA_FINALIZAR_ESTE_REGISTRO)
                    .setCancelable(false)
                    .setPositiveButton(R.string.SIM, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            actionSend();
                        }
                    })
                    .setNegativeButton(R.string.NAO, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void actionSend() {
        // Validation runs first and notifies on failure. User and company are stamped on the list
        // either way, and the request is posted only when every volume is checked; for three
        // volumes with one unchecked, one notification appears and nothing is sent.
        boolean valideToSend = validaListaConferencias();
        recebimentoVolumeListDTO.setUsuarioStamp(UsuarioSession.getInstance().getUserName());
        recebimentoVolumeListDTO.setCdEmpresa(UsuarioSession.getInstance().getCdEmpresaLogada());

        if (valideToSend) {
            getRequestManager()
                    .lazyCall(
                            ServiceFactory.get(BaseUrlProvider.get(this))
                                    .create(PalletReceivingWebService.class)
                                    .efetivar(recebimentoVolumeListDTO))
                    .onResponse(new LazyCall.Consumer<RequestResult<RecebimentoVolumeListDTO>>() {
                        @Override
                        public void accept(RequestResult<RecebimentoVolumeListDTO> result) {
                            processNotification(getResources().getText(R.string.REGISTRO_SALVO_COM_SUCESSO).toString());
                            // After a saved list, clearForm closes this screen through the base
                            // back handling, and refreshList redraws the list.
                            clearForm();
                            refreshList();
                        }
                    })
                    .onError(new LazyCall.Consumer<String>() {
                        @Override
                        public void accept(String errorBody) {
                            processNotification(errorBody);
                            tfVolume.setText("");
                        }
                    })
                    .execute();
        }
    }

    /**
     * Stops at the first volume not checked, so only one notification is shown; an empty list
     * passes.
     */
    private boolean validaListaConferencias() {
        for (RecebimentoVolumeDTO volumeDTO : recebimentoVolumeListDTO.getList()) {
            if (!volumeDTO.isConferido()) {
                processNotification(getResources().getText(R.string.EXISTEM_VOLUMES_NAO_CONFERIDOS).toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Does nothing without a list; with one, a yes answer closes the screen through clearForm.
     */
    public void actionClear(View view) {
        if (recebimentoVolumeListDTO != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.CANCELAR);
            builder.setMessage(R.string.VOCE_TEM_CERTEZA_QUE_DESEJA_CANCELAR_ESTE_REGISTRO)
                    .setCancelable(false)
                    .setPositiveButton(R.string.SIM, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            clearForm();
                        }
                    })
                    .setNegativeButton(R.string.NAO, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Back always asks, even when no list was received; a yes answer calls the base handler
     * directly, so this dialog is not shown again.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.CANCELAR);
        builder.setMessage(R.string.VOCE_TEM_CERTEZA_QUE_DESEJA_CANCELAR_ESTE_REGISTRO)
                .setCancelable(false)
                .setPositiveButton(R.string.SIM, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        VolumeScanActivity.super.onBackPressed();
                    }
                })
                .setNegativeButton(R.string.NAO, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Calls the base back handling directly, so the screen closes without the confirmation dialog
     * of this class's onBackPressed.
     */
    private void clearForm() {
        super.onBackPressed();
    }
}
