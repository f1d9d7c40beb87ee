package branotia;

/** Opens the page a bank app's checkout redirects to, by handing its URL to the caller. */
public final class UrlOpener {
    private static final UrlOpener INSTANCE = new UrlOpener();

    public static UrlOpener getInstance() {
        return INSTANCE;
    }

    public void open(String url) {
        ResultDispatcher.getInstance().deliverUrl(url);
    }
}
