package unnamed;

/**
 * The screens' requests, reached as {@code RequestManager.of(owner)}.
 */
public class RequestManager extends Requests {

    public static RequestManager of(Object owner) {
        return new RequestManager();
    }
}
