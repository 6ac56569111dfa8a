/*
 * Timer task that asks its ModeCanvas to repaint on each run and holds no other state.
 */
package app;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

final class RepaintTask extends TimerTask {

    private ModeCanvas canvas;

    public RepaintTask(ModeCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
    }
}
