/*
 * Wraps a list of stock-operation suggestions that starts empty; the getter returns the same
 * instance, so callers' additions land here.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import java.util.ArrayList;
import java.util.List;

public class SugestaoOperacaoEstoqueList {
    private List<SugestaoOperacaoEstoqueView> sugestoesList = new ArrayList<>();

    public List<SugestaoOperacaoEstoqueView> getSugestoesList() {
        return sugestoesList;
    }

    public void setSugestoesList(List<SugestaoOperacaoEstoqueView> sugestoesList) {
        this.sugestoesList = sugestoesList;
    }
}
