/*
 * Declares Retrofit POST endpoints; each method sends its argument as the request body and returns
 * a Call that runs only when executed or enqueued, its response wrapped in RequestResult.
 */
package antara.systemhaus.com.check_pallet_receive.repository;

import antara.systemhaus.com.base.request.retrofit.RequestResult;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeListDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RecebimentoVolumeValidateDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RomaneioRequestDTO;
import antara.systemhaus.com.check_pallet_receive.domain.RomaneioResultDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PalletReceivingWebService {

    /**
     * Paths lack a leading slash, so Retrofit resolves them against the base URL's path.
     */
    @POST("romaneio/get")
    Call<RequestResult<RomaneioResultDTO>> get(@Body RomaneioRequestDTO romaneio);
    @POST("palletReceiving/getVolumesRecebimento")
    Call<RequestResult<RecebimentoVolumeListDTO>> getVolumesRecebimento(@Body RomaneioRequestDTO romaneio);
    /**
     * Takes and returns the same list type getVolumesRecebimento yields.
     */
    @POST("palletReceiving/efetivar")
    Call<RequestResult<RecebimentoVolumeListDTO>> efetivar(@Body RecebimentoVolumeListDTO recebimentoVolume);
    @POST("palletReceiving/verificaVolumeRomaneio")
    Call<RequestResult<RecebimentoVolumeValidateDTO>> verificaVolumeRomaneio(@Body RecebimentoVolumeValidateDTO volume);

}
