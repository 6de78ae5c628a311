package antara.systemhaus.com.base.request.retrofit;

import retrofit2.Call;

/**
 * Wraps a screen's Retrofit calls in LazyCalls, which run once their consumers are set.
 */
public class RequestManager {

    public <T> LazyCall<T> lazyCall(Call<T> call) {
        return new LazyCall<>(call);
    }
}
