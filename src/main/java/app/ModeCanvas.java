/*
 * Mode-selection menu of two bars, centered and stacked from listTop with a 10px gap.
 * pointerPressed stores the pointer position. Each paint resets selectedIndex to -1, then sets it
 * to the bar under that position and draws that bar with selectedBar instead of normalBar.
 * pointerReleased starts the game when an index is set, or returns to the main menu when released
 * over the back button, then clears the pointer so the next paint drops the highlight. While the
 * canvas is shown, a timer repaints it once a second after an initial 5s delay.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ModeCanvas extends Canvas  {

    public MainCanvas host;
    public GameScreen gameScreen;
    private int pointerX;
    private int pointerY;
    /**
     * Top y of the first bar; bar i starts at listTop + i*(bar height + 10).
     */
    private int listTop = 100;
    public int selectedIndex;
    /**
     * Must not exceed modeNames' length, since paint indexes modeNames by the loop counter.
     */
    private int itemCount = 2;
    private String[] modeNames = {"Random Mode","Logo Mode"};
    private Timer timer;

    public ModeCanvas(MainCanvas host) {
        this.host = host;
		setFullScreenMode(true);
        // One GameScreen is built per ModeCanvas and reused for every game started from it.
        gameScreen = new GameScreen(this);
    }

    protected final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(ImageAssets.background, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setClip(0, 0, getWidth(), getHeight());
		Image image = ImageAssets.backButton;
		if (image != null) {
			g.drawImage(image, (getWidth()), (getHeight()), Graphics.BOTTOM|Graphics.RIGHT);
		}
        // Reset on every paint, so a pointer outside all bars leaves no selection; since listTop
        // is 100, the cleared pointer at y 0 lies above every bar.
        selectedIndex = -1;
        for (int i = 0; i < itemCount; i++) {
            // Row i spans selectedBar height starting at listTop + i*(height+10); e.g. with a 30px
            // bar, row 1 covers y 141..169. Bounds are strict, so edges miss.
            if (pointerX > getWidth() / 2 - ImageAssets.selectedBar.getWidth() / 2 && pointerX < (getWidth() / 2 - ImageAssets.selectedBar.getWidth() / 2) + ImageAssets.selectedBar.getWidth() && pointerY > listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10) && pointerY < listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10) + ImageAssets.selectedBar.getHeight()) {
                selectedIndex = i;
                g.drawImage(ImageAssets.selectedBar, (getWidth() / 2) - (ImageAssets.selectedBar.getWidth() / 2), (listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10)), Graphics.TOP | Graphics.LEFT);
                g.setColor(0xffffff);
                g.setFont(Resources.boldSmallFont);
                g.drawString(modeNames[i], (getWidth() / 2) - (Resources.boldSmallFont.stringWidth(modeNames[i]) / 2), (listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10)) + 5, Graphics.TOP | Graphics.LEFT);
                System.out.println("Selected item from ModeCanvas :" + selectedIndex);
            } else {
                // Unselected bars are placed using selectedBar's width and height, so rows line up
                // only if normalBar has the same size.
                g.drawImage(ImageAssets.normalBar, (getWidth() / 2) - (ImageAssets.selectedBar.getWidth() / 2), (listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10)), Graphics.TOP | Graphics.LEFT);
                g.setFont(Resources.boldSmallFont);
                g.setColor(0xffffff);
                g.drawString(modeNames[i], (getWidth() / 2) - (Resources.boldSmallFont.stringWidth(modeNames[i]) / 2), (listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10)) + 5, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    protected final void pointerPressed(int x, int y) {
        pointerX = x;
        pointerY = y;
        for (int i = 0; i < itemCount; i++) {
            // Same hit test as paint, so pointerReleased sees the selection even if no paint runs
            // between press and release.
            if (pointerX > getWidth() / 2 - ImageAssets.selectedBar.getWidth() / 2 && pointerX < (getWidth() / 2 - ImageAssets.selectedBar.getWidth() / 2) + ImageAssets.selectedBar.getWidth() && pointerY > listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10) && pointerY < listTop + (ImageAssets.selectedBar.getHeight() * i) + (i * 10) + ImageAssets.selectedBar.getHeight()) {
                selectedIndex = i;
            }
        }
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        // The back button's hit box is exactly the image at the bottom-right, with strict bounds.
        if (x > getWidth() - (ImageAssets.backButton.getWidth()) && x < getWidth() && y > getHeight() - ImageAssets.backButton.getHeight() && y < getHeight()) {
            this.host.showMainMenu();
        }
        // Both mode indices run the same initGame and display switch; selectedIndex is public and
        // is not reset before the switch.
        if (selectedIndex == 0) {			
			gameScreen.initGame();
            this.host.host.midlet.setScreen(gameScreen);
        } else if (selectedIndex == 1) {
			gameScreen.initGame();
            this.host.host.midlet.setScreen(gameScreen);
		}else if (selectedIndex == 2) {
			gameScreen.initGame();
            this.host.host.midlet.setScreen(gameScreen);
        }
        // With the pointer cleared, the next paint finds no bar under it and sets selectedIndex
        // back to -1.
        pointerX = 0;
        pointerY = 0;
        repaint();
    }

    protected final void pointerDragged(int x, int y) {
    }

    protected final void hideNotify() {
        // Cancelling on hide and recreating on show keeps the repaint timer running only while
        // this canvas is visible.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.hideNotify();
    }

    protected final void showNotify() {
        if (timer == null) {
            timer = new Timer();
            // First run after 5000 ms, then every 1000 ms.
            timer.schedule(new RepaintTask(this), 5000, 1000);
        }
        super.showNotify();
    }
}
