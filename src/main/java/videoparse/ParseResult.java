package videoparse;

/** A media address that a parse found. */
public class ParseResult {
    private final String url;

    public ParseResult(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
