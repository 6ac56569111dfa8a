/*
 * Each timer run lets the owning MainCanvas count a tick, then requests a repaint.
 */
package app;

import java.util.TimerTask;

final class TickTask extends TimerTask {

    private MainCanvas owner;

    public TickTask(MainCanvas owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.onTick();
        owner.refresh();
    }
}
