/*
 * Stand-in for the ad SDK's banner class, which cannot be had: no ad ever loads. It holds only the
 * members the game calls; the is/has answers and the loaded and ready flags stay false, heights
 * and offsets are 0, painting draws nothing, and requesting, loading and opening do nothing. Only
 * the top and bottom selection flags are kept, as GameScreen reads them back.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class AdBanner {

    public static boolean loaded = false;
    public static boolean ready = false;
    public static boolean topSelected = false;
    public static boolean bottomSelected = false;

    public AdBanner(MIDlet midlet) {
    }

    public static void setup(int width, int height, int position, int interval) {
    }

    public static void startListening() {
    }

    public static void setVisible(boolean visible) {
    }

    public static void setExpanded(boolean expanded) {
    }

    public static boolean isExpanded() {
        return false;
    }

    public static void layout(int width, int height, int top, int bottom) {
    }

    public static void setBackground(int color) {
    }

    public static void paint(Graphics g) {
    }

    public static void paintOverlay(Graphics g) {
    }

    public static int getHeight() {
        return 0;
    }

    public static int getOffset() {
        return 0;
    }

    public static boolean isReady() {
        return false;
    }

    public static void load() {
    }

    public static void reload() {
    }

    public static void requestAd() {
    }

    public static void setTopSelected(boolean selected) {
        topSelected = selected;
    }

    public static void setBottomSelected(boolean selected) {
        bottomSelected = selected;
    }

    public static void setLayout(int width, int height, int top, int bottom) {
    }

    public static void setBackgroundColor(int color) {
    }

    public static void paintTop(Graphics g) {
    }

    public static void paintBottom(Graphics g) {
    }

    public static int getTopHeight() {
        return 0;
    }

    public static int getBottomHeight() {
        return 0;
    }

    public static boolean hasTopAd() {
        return false;
    }

    public static boolean hasBottomAd() {
        return false;
    }

    public static void openTopAd() {
    }

    public static void openBottomAd() {
    }

    public static void requestAds() {
    }
}
