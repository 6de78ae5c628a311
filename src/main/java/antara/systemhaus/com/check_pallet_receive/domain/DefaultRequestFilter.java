/*
 * Mutable holder of a company code, a program code and a user stamp; each stays null until its
 * setter is called, and nothing checks or combines them.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

public class DefaultRequestFilter {
    /**
     * Boxed Integer, so an unset company code reads back as null, not zero.
     */
    private Integer cdEmpresa;
    private String cdPrograma;
    private String usuarioStamp;

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public String getCdPrograma() {
        return cdPrograma;
    }

    public String getUsuarioStamp() {
        return usuarioStamp;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public void setCdPrograma(String cdPrograma) {
        this.cdPrograma = cdPrograma;
    }

    public void setUsuarioStamp(String usuarioStamp) {
        this.usuarioStamp = usuarioStamp;
    }
}
