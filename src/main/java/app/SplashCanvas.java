/*
 * Shows a logo with a progress bar while Resources loads on a background thread, then opens the
 * main menu. The constructor loads ImageAssets first, creates MainCanvas, starts a java.util.Timer
 * running SplashTimerTask after 100 ms and then every second, and starts the loader thread. Each
 * paint advances frame, and the fifth paint stops the timer and shows the menu.
 */
package app;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas {

    public StartMidlet midlet;
    private MainCanvas mainCanvas;
    private Image logo;
    private Timer timer;
    private int frame = 0;
    private static boolean loaded = false;
    private int frameCount = 4;

    public SplashCanvas(StartMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        new ImageAssets();
        try {
            logo = Image.createImage("/logo.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        mainCanvas = new MainCanvas(this);
        startProgressBar();
        startLoadingThread();
    }

    public final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (frame >= 0 && frame < frameCount) {
            g.drawImage(logo, (getWidth() / 2), (getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
        } else {
            if (timer != null) {
                stopProgressBar();
            }
            mainCanvas.showMainMenu();
        }
        // The bar is the screen width minus 40, split into frameCount steps: width 240 gives a
        // 200-pixel bar with 50-pixel steps, so frame 2 fills 100 pixels.
        int size = getWidth() - 20;
        int barWidth = size - 20;
        size = barWidth / frameCount;
        g.setColor(3182791);
        g.drawRect(20, getHeight() - 20, barWidth, 15);
        g.setColor(13408512);
        g.fillRect(21, getHeight() - 19, frame * size, 14);
        // Advances on every paint, so any extra repaint also moves the splash forward.
        frame++;
    }

    public final void stopProgressBar() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startProgressBar() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new SplashTimerTask(this), 100, 1000);
        }
    }

    public final void repaintCanvas() {
        repaint();
    }

    private void startLoadingThread() {
        try {
            new Thread(new LoaderTask(this)).start();
        } catch (Exception e) {
            System.out.println("tInitLangData: Exception Found = " + e);
        }
    }

    public final void keyPressed(int keyCode) {
    }
}
