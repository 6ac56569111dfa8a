/*
 * Each timer run refreshes the screen's ad state, advances it with tick(10), then requests a
 * repaint.
 */
package app;

import java.util.TimerTask;

final class GameTickTask extends TimerTask {

    private GameScreen screen;


    public GameTickTask(GameScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.refreshAdsTick();
        screen.tick(10);
        screen.repaint();
    }
}
