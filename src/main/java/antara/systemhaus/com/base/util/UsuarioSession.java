/*
 * Holds the signed-in operator's user name and company code in one process-wide instance from
 * getInstance(). MainActivity sets both fields on sign-in, and the tests call logOut() before each
 * test.
 */
package antara.systemhaus.com.base.util;

/**
 * The signed-in operator: user name and logged company, until logOut().
 */
public class UsuarioSession {

    private static final UsuarioSession INSTANCE = new UsuarioSession();

    private String userName;
    private Integer cdEmpresaLogada;

    public static UsuarioSession getInstance() {
        return INSTANCE;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Integer getCdEmpresaLogada() {
        return cdEmpresaLogada;
    }

    public void setCdEmpresaLogada(Integer cdEmpresaLogada) {
        this.cdEmpresaLogada = cdEmpresaLogada;
    }

    /**
     * Both fields go back to null, the state SignInTest checks for after back leaves a screen.
     */
    public void logOut() {
        userName = null;
        cdEmpresaLogada = null;
    }
}
