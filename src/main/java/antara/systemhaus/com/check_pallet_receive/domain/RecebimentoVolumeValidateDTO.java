/*
 * Serializable holder of the values naming one volume to validate: a company code, receipt and
 * volume ids, and a barcode text; every field starts null and nothing checks them.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.io.Serializable;

public class RecebimentoVolumeValidateDTO implements Serializable {
    private Integer cdEmpresa;
    private Integer idRomaneio;
    private Integer idVolume;
    /**
     * Kept as a String, so leading zeros or letters in a barcode survive unchanged.
     */
    private String txVolumeBarcode;

    public String getTxVolumeBarcode() {
        return txVolumeBarcode;
    }

    public void setTxVolumeBarcode(String txVolumeBarcode) {
        this.txVolumeBarcode = txVolumeBarcode;
    }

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

    public Integer getIdVolume() {
        return idVolume;
    }

    public void setIdVolume(Integer idVolume) {
        this.idVolume = idVolume;
    }
}
