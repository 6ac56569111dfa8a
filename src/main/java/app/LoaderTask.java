/*
 * Builds Resources when run, on the thread SplashCanvas starts.
 */
package app;

final class LoaderTask
implements Runnable {
    LoaderTask(SplashCanvas splash) {
    }

    public final void run() {
        new Resources();
    }
}
