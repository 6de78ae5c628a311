/*
 * Declares a single Retrofit POST endpoint whose Call, once executed or enqueued, yields a
 * RequestResult-wrapped SugestaoOperacaoEstoqueList.
 */
package antara.systemhaus.com.check_pallet_receive.repository;

import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.check_pallet_receive.domain.DefaultRequestFilter;
import antara.systemhaus.com.check_pallet_receive.domain.SugestaoOperacaoEstoqueList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SugestaoOperacaoEstoqueWebService {

    /**
     * The filter argument becomes the request body, converted by the Retrofit instance's
     * converter.
     */
    @POST("sugestaoOperacaoEstoque/inOutList")
    Call<RequestResult<SugestaoOperacaoEstoqueList>> inOutList(@Body DefaultRequestFilter filter);

}
