/*
 * Serializable record of one volume in a receipt, with its ids, number, two quantities and a
 * situation code; isConferido derives the checked state from that code.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.io.Serializable;

public class RecebimentoVolumeDTO implements Serializable {
    private Integer idRomaneio;
    private Integer idVolume;
    private Long nrVolume;
    /**
     * Both quantities start at 0.0, so an object built without them still shows 0.0; a setter call
     * with null removes that default.
     */
    private Double qtPrincipal = 0.0;
    private Double qtGerencial = 0.0;
    private String dmSituacao;


    public Integer getIdRomaneio() {
        return idRomaneio;
    }

    public void setIdRomaneio(Integer idRomaneio) {
        this.idRomaneio = idRomaneio;
    }

    public Integer getIdVolume() {
        return idVolume;
    }

    public void setIdVolume(Integer idVolume) {
        this.idVolume = idVolume;
    }

    public Long getNrVolume() {
        return nrVolume;
    }

    public void setNrVolume(Long nrVolume) {
        this.nrVolume = nrVolume;
    }

    public Double getQtPrincipal() {
        return qtPrincipal;
    }

    public void setQtPrincipal(Double qtPrincipal) {
        this.qtPrincipal = qtPrincipal;
    }

    public Double getQtGerencial() {
        return qtGerencial;
    }

    public void setQtGerencial(Double qtGerencial) {
        this.qtGerencial = qtGerencial;
    }

    public String getDmSituacao() {
        return dmSituacao;
    }

    public void setDmSituacao(String dmSituacao) {
        this.dmSituacao = dmSituacao;
    }

    /**
     * Calling equals on the literal makes a null situation return false instead of throwing; only
     * exactly "C" counts as checked, so "c" does not.
     */
    public boolean isConferido() {
       return "C".equals(this.dmSituacao);
    }
}
