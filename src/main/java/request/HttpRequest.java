package request;

/** The request that network.HttpClient.newRequest() gives: set url, add headers and params, execute() and enqueue. */
public class HttpRequest extends network.HttpRequest {
}
