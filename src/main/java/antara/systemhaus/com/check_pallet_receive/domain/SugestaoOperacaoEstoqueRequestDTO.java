/*
 * Plain holder of a company code and a program code, both null until set; unlike most neighbouring
 * DTOs it does not implement Serializable.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

public class SugestaoOperacaoEstoqueRequestDTO {
    private Integer cdEmpresa;
    private String cdPrograma;

    public Integer getCdEmpresa() {
        return cdEmpresa;
    }

    public void setCdEmpresa(Integer cdEmpresa) {
        this.cdEmpresa = cdEmpresa;
    }

    public String getCdPrograma() {
        return cdPrograma;
    }

    public void setCdPrograma(String cdPrograma) {
        this.cdPrograma = cdPrograma;
    }
}
