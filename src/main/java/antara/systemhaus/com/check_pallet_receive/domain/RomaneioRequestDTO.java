/*
 * Serializable request holding a company code, a receipt id, a receipt number and a
 * stock-operation suggestion id, all boxed Integers that stay null until set.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.io.Serializable;

public class RomaneioRequestDTO implements Serializable {
    private Integer cdEmpresa;
    /**
     * Both an id and a number are carried; nothing here requires either one or checks that they
     * name the same receipt.
     */
    private Integer idRomaneio;
    private Integer nrRomaneio;
    private Integer idSugestaoOperacaoEstoque;

    public Integer getIdRomaneio() {
        return idRomaneio;
    }

    public void setIdRomaneio(Integer idRomaneio) {
        this.idRomaneio = idRomaneio;
    }

    public Integer getNrRomaneio() {
        return nrRomaneio;
    }

    public void setNrRomaneio(Integer nrRomaneio) {
        this.nrRomaneio = nrRomaneio;
    }

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public Integer getIdSugestaoOperacaoEstoque() {
        return idSugestaoOperacaoEstoque;
    }

    public void setIdSugestaoOperacaoEstoque(Integer idSugestaoOperacaoEstoque) {
        this.idSugestaoOperacaoEstoque = idSugestaoOperacaoEstoque;
    }
}
