/*
 * Serializable result describing one receipt: its id and number, a client code and trade name, a
 * situation code and an issue date. Every value is stored and returned unchanged, with no
 * validation.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.io.Serializable;

public class RomaneioResultDTO implements Serializable {
    private Integer idRomaneio;
    private Integer nrRomaneio;
    private Integer cdCliente;
    private String nmFantasiaCliente;
    /**
     * Kept as a raw String; unlike RecebimentoVolumeDTO, this class derives no flag from it.
     */
    private String dmSituacao;
    /**
     * The issue date is held as already-formatted text, so it can be shown as is but is not
     * compared or parsed as a date here.
     */
    private String dtEmissaoFormatted;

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

    public Integer getCdCliente() {
        return cdCliente;
    }

    public void setCdCliente(Integer cdCliente) {
        this.cdCliente = cdCliente;
    }

    public String getNmFantasiaCliente() {
        return nmFantasiaCliente;
    }

    public void setNmFantasiaCliente(String nmFantasiaCliente) {
        this.nmFantasiaCliente = nmFantasiaCliente;
    }

    public String getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(String dmSituacao) {
        this.dmSituacao = dmSituacao;
    }

    public String getDtEmissaoFormatted() {
        return dtEmissaoFormatted;
    }

    public void setDtEmissaoFormatted(String dtEmissaoFormatted) {
        this.dtEmissaoFormatted = dtEmissaoFormatted;
    }
}
