package branotia;

/** How the image loader works: how many images it decodes at once. */
public final class ImageLoaderConfig {
    public static final ImageLoaderConfig DEFAULT = new ImageLoaderConfig(2);
    public final int threads;

    public ImageLoaderConfig(int threads) {
        this.threads = threads;
    }
}
