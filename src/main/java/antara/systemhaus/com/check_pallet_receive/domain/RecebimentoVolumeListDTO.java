/*
 * Serializable batch of volumes for one receipt, with company, user stamp and a stock-operation
 * suggestion id. The list starts empty and getList returns that same instance, so callers can add
 * volumes to it directly.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecebimentoVolumeListDTO implements Serializable {
    private Integer cdEmpresa;
    private Integer idRomaneio;
    /**
     * Non-null by default, but setList accepts null and replaces the instance, after which getList
     * returns null.
     */
    private List<RecebimentoVolumeDTO> list = new ArrayList<>();
    private String usuarioStamp;
    private Integer idSugestaoOperacaoEstoque;

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public Integer getIdRomaneio() {
        return idRomaneio;
    }

    public void setIdRomaneio(Integer idRomaneio) {
        this.idRomaneio = idRomaneio;
    }

    public List<RecebimentoVolumeDTO> getList() {
        return list;
    }

    /**
     * Stores the given reference, not a copy, so later changes by the caller show through here.
     */
    public void setList(List<RecebimentoVolumeDTO> list) {
        this.list = list;
    }

    public String getUsuarioStamp() {
        return usuarioStamp;
    }

    public void setUsuarioStamp(String usuarioStamp) {
        this.usuarioStamp = usuarioStamp;
    }

    public Integer getIdSugestaoOperacaoEstoque() {
        return idSugestaoOperacaoEstoque;
    }

    public void setIdSugestaoOperacaoEstoque(Integer idSugestaoOperacaoEstoque) {
        this.idSugestaoOperacaoEstoque = idSugestaoOperacaoEstoque;
    }
}
