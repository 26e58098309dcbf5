package network;

/** Factory of empty requests. */
public final class HttpClient {
    private HttpClient() {
    }

    public static request.HttpRequest newRequest() {
        return new request.HttpRequest();
    }
}
