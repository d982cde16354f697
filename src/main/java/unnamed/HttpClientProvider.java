package unnamed;

/**
 * The withdraw flow's requests, reached as {@code HttpClientProvider.get(owner)}.
 */
public class HttpClientProvider extends Requests {

    public static HttpClientProvider get(Object owner) {
        return new HttpClientProvider();
    }
}
