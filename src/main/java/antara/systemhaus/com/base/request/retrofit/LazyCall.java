package antara.systemhaus.com.base.request.retrofit;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call that is sent only by execute(). A 2xx answer's body goes to the response consumer; any
 * other status's error body, or a failed connection's message, goes to the error consumer. The
 * consumers run on the thread of the Retrofit instance's callback executor.
 */
public class LazyCall<T> {

    public interface Consumer<T> {
        void accept(T t);
    }

    private final Call<T> call;
    private Consumer<T> responseConsumer;
    private Consumer<String> errorConsumer;

    LazyCall(Call<T> call) {
        this.call = call;
    }

    public LazyCall<T> onResponse(Consumer<T> consumer) {
        this.responseConsumer = consumer;
        return this;
    }

    public LazyCall<T> onError(Consumer<String> consumer) {
        this.errorConsumer = consumer;
        return this;
    }

    public void execute() {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful()) {
                    responseConsumer.accept(response.body());
                    return;
                }
                String errorBody;
                try {
                    errorBody = response.errorBody().string();
                } catch (IOException e) {
                    errorBody = e.getMessage();
                }
                errorConsumer.accept(errorBody);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                errorConsumer.accept(t.getMessage());
            }
        });
    }
}
