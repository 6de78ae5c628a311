package antara.systemhaus.com.check_pallet_receive;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import antara.systemhaus.com.base.component.ActionBarActivity;
import antara.systemhaus.com.base.util.UsuarioSession;

/**
 * Sign-in screen, the launcher. It stands in for the maker's sign-in service, which can't be had
 * here: no password is asked and nothing is checked beyond both fields being filled. The user name
 * and company code go to UsuarioSession, then SugestaoOperacaoList opens.
 */
public class MainActivity extends ActionBarActivity {

    private EditText tfUsuario;
    private EditText tfCdEmpresa;

    @Override
    protected void initialize() {
        tfUsuario = findViewById(R.id.tfUsuario);
        tfCdEmpresa = findViewById(R.id.tfCdEmpresa);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    public void actionEntrar(View view) {
        String usuario = tfUsuario.getText().toString().trim();
        String cdEmpresa = tfCdEmpresa.getText().toString().trim();
        if (usuario.isEmpty() || cdEmpresa.isEmpty()) {
            processNotification(getString(R.string.INFORME_USUARIO_E_EMPRESA));
            return;
        }
        UsuarioSession.getInstance().setUserName(usuario);
        UsuarioSession.getInstance().setCdEmpresaLogada(Integer.valueOf(cdEmpresa));
        startActivity(new Intent(this, SugestaoOperacaoList.class));
    }
}
