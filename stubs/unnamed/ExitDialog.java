/*
 * Stand-in for the ad SDK's exit dialog, which cannot be had: there is never an exit ad, so
 * available stays false and the game ends at once on Exit. It is a canvas that draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ExitDialog extends Canvas {

    public static boolean available = false;

    public ExitDialog(Canvas parent) {
    }

    protected void paint(Graphics g) {
    }
}
