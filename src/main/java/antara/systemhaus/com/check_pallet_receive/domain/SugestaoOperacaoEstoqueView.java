/*
 * Serializable view of one stock-operation suggestion: origin and destination location names plus
 * the destination batch's id, number, year and supplier lot. Two methods turn it into text:
 * toString gives the two location names on separate lines, and toFormattedChemicalBatchDestino
 * builds a batch label from number, year and lot.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.io.Serializable;

public class SugestaoOperacaoEstoqueView implements Serializable {
    private Integer idSugestaoOperEstoque;
    private String nmLocalizacaoEstoqueOrigem;
    private String nmLocalizacaoEstoqueDestino;
    private Long idChemicalBatchDestino;
    private Long nrChemicalBatchDestino;
    private Integer nrAnoDestino;
    private String nrLoteFornecedorDestino;

    public Integer getIdSugestaoOperEstoque() {
        return idSugestaoOperEstoque;
    }

    public void setIdSugestaoOperEstoque(Integer idSugestaoOperEstoque) {
        this.idSugestaoOperEstoque = idSugestaoOperEstoque;
    }

    public String getNmLocalizacaoEstoqueOrigem() {
        return nmLocalizacaoEstoqueOrigem;
    }

    public void setNmLocalizacaoEstoqueOrigem(String nmLocalizacaoEstoqueOrigem) {
        this.nmLocalizacaoEstoqueOrigem = nmLocalizacaoEstoqueOrigem;
    }

    public String getNmLocalizacaoEstoqueDestino() {
        return nmLocalizacaoEstoqueDestino;
    }

    public void setNmLocalizacaoEstoqueDestino(String nmLocalizacaoEstoqueDestino) {
        this.nmLocalizacaoEstoqueDestino = nmLocalizacaoEstoqueDestino;
    }

    public Long getIdChemicalBatchDestino() {
        return idChemicalBatchDestino;
    }

    public void setIdChemicalBatchDestino(Long idChemicalBatchDestino) {
        this.idChemicalBatchDestino = idChemicalBatchDestino;
    }

    public Long getNrChemicalBatchDestino() {
        return nrChemicalBatchDestino;
    }

    public void setNrChemicalBatchDestino(Long nrChemicalBatchDestino) {
        this.nrChemicalBatchDestino = nrChemicalBatchDestino;
    }

    public Integer getNrAnoDestino() {
        return nrAnoDestino;
    }

    public void setNrAnoDestino(Integer nrAnoDestino) {
        this.nrAnoDestino = nrAnoDestino;
    }

    public String getNrLoteFornecedorDestino() {
        return nrLoteFornecedorDestino;
    }

    public void setNrLoteFornecedorDestino(String nrLoteFornecedorDestino) {
        this.nrLoteFornecedorDestino = nrLoteFornecedorDestino;
    }

    /**
     * Joins origin and destination with a newline so they appear on two lines; a null name is
     * printed as the text null by string concatenation.
     */
    public String toString() {
        return getNmLocalizacaoEstoqueOrigem() + "\n" + getNmLocalizacaoEstoqueDestino();
    }

    /**
     * Returns null when there is no batch number. Otherwise the pattern depends on the supplier
     * lot: batch 45, year 7 and lot L9 give 45/7-L9, while without a lot it gives 45/7, the unused
     * third argument being ignored by String.format. A null year prints as null.
     */
    public String toFormattedChemicalBatchDestino() {
        return getNrChemicalBatchDestino() != null
                ?
                String.format(getNrLoteFornecedorDestino() != null ? "%s/%s-%s" : "%s/%s",
                        getNrChemicalBatchDestino(),
                        getNrAnoDestino(),
                        getNrLoteFornecedorDestino()
                )
                :
                null;

    }
}
