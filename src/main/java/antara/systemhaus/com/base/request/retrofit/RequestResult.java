package antara.systemhaus.com.base.request.retrofit;

/**
 * The web service's JSON envelope: {"result": ...}.
 */
public class RequestResult<T> {
    private T result;

    public T getResult() {
        return result;
    }
}
