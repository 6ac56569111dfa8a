/*
 * Full-screen help viewer that draws a ScrollText on black, with the back button in the
 * bottom-right corner. A drag scrolls up or down depending on whether y is above or below the
 * press point. A release over the back button goes through keyPressed(-7), which returns to the
 * host's main menu. loadHelp must run before the first paint or key event, because helpScroller
 * starts null.
 */
package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpCanvas extends Canvas {

    private MainCanvas host;
    private ScrollText helpScroller;
    private int scrollY = 0;

    public HelpCanvas(MainCanvas host) {
        this.host = host;
		setFullScreenMode(true);
    }

    public final void loadHelp(String help) {
        // Text of length 0 or 1 is treated as absent and replaced by the fixed message; a null
        // string throws here.
        if (help.length() > 1) {
            // Subtracting the back button's height keeps the scrolling area above the button.
            helpScroller = new ScrollText(help, getWidth(), getHeight() - ImageAssets.backButton.getHeight());
        } else {
            helpScroller = new ScrollText("No Help file found", getWidth(), getHeight() - ImageAssets.backButton.getHeight());
        }
    }

    public final void paint(Graphics g) {
        g.setFont(Resources.normalFont);
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        helpScroller.draw(g);
        g.setColor(0xffffff);
        g.setFont(Resources.boldFont);
        g.setClip(0, 0, getWidth(), getHeight());
		Image image = ImageAssets.backButton;
		if (image != null) {
			g.drawImage(image, (getWidth()), (getHeight()), Graphics.BOTTOM|Graphics.RIGHT);
			g.setFont(Resources.normalFont);
		}
    }

    protected final void pointerPressed(int x, int y) {
        // Only a press sets this reference, so every drag event until the next press is compared
        // with the original press point.
        scrollY = y;
        repaint();
    }

    protected final void pointerReleased(int x, int y) {
        // The hit area extends 10px left of the back button image; the bounds are strict, so the
        // screen's edge pixels miss.
        if (x > getWidth() - (ImageAssets.backButton.getWidth() + 10) && x < getWidth() && y > getHeight() - ImageAssets.backButton.getHeight() && y < getHeight()) {
            // -7: right soft key
            keyPressed(-7);
        }
        repaint();
    }

    protected final void pointerDragged(int x, int y) {
        // -2 / -1: down / up key codes
        if (y > scrollY) {
            helpScroller.handleKey(-2);
        } else if (y < scrollY) {
            helpScroller.handleKey(-1);
        }
        repaint();
    }

    public final void keyPressed(int keyCode) {
        // The scroller also receives -7 before the screen switches.
        helpScroller.handleKey(keyCode);
        if (keyCode == -7) {
            this.host.showMainMenu();
        }
        repaint();
    }
}
