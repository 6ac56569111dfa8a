package app;

import java.util.TimerTask;

/**
 * Timer job that moves the splash progress bar on one frame by asking for a repaint.
 */
final class SplashTimerTask extends TimerTask {

    private SplashCanvas splash;

    public SplashTimerTask(SplashCanvas splash) {
        this.splash = splash;
    }

    /**
     * This runs on the timer thread, so it only asks for a repaint.
     */
    public final void run() {
        splash.repaintCanvas();
    }
}
