/*
 * Main menu screen: paints a background, a title bar, a list menu and an ad banner, and turns taps
 * into navigation. Touch handling takes two steps. pointerPressed stores the point in the ListMenu
 * and repaints; that paint sets the menu's selectedIndex; pointerReleased then reads the index to
 * pick an action. A boolean switches the same list between the main items and an options list
 * whose rows load text into the help screen. A one-second timer drives onTick, which asks the
 * banner for a new ad now and then. The timer is started when the menu is shown and stopped when
 * it is hidden.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;
import unnamed.ExitDialog;

public final class MainCanvas extends Canvas {

    private ModeCanvas modeCanvas;
    private ListMenu menu;
    private HelpCanvas infoScreen;
    private ExitDialog exitScreen;
    private boolean showingInfo;
    private Timer timer;
    public SplashCanvas host;
    /**
     * Counts timer ticks for ad requests. It is never reset, so it keeps counting across timer
     * restarts.
     */
    private int tickCount = 0;

    public MainCanvas(SplashCanvas host) {
        this.host = host;
        setFullScreenMode(true);
        menu = new ListMenu();
        infoScreen = new HelpCanvas(this);
        modeCanvas = new ModeCanvas(this);
        exitScreen = new ExitDialog(this);
    }

    /**
     * The list is laid out again from the current canvas size on every call, which also clears its
     * selection and pointer.
     */
    public final void showMainMenu() {
        menu.setup(Resources.mainMenuItems, ImageAssets.selectedBar, ImageAssets.normalBar, 0, this.getWidth(), 0, this.getHeight());
        // startTimer does nothing if a timer already exists.
        startTimer();
        modeCanvas.gameScreen.refresh();

        showingInfo = false;
        AdBanner.setVisible(false);
        AdBanner.setExpanded(false);
        host.midlet.setScreen(this);
    }

    protected final void paint(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(ImageAssets.background, getWidth() / 2, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (showingInfo) {
            Image bc = ImageAssets.backButton;
            if (bc != null) {
                g.drawImage(bc, getWidth(), getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            }
        }

        // The title strip is drawn here and again inside drawItems, in the same place.
        String text = "Find Objects";
        if (text.length() > 0) {
            g.setFont(Resources.boldFont);
            g.setColor(2702989);
            g.fillRect(0, 0, this.getWidth(), Resources.boldSmallFont.getHeight() + 2);
            g.setColor(0xFF, 0xFF, 0xFF);
            g.setFont(Resources.boldSmallFont);
            g.setColor(0xFFFFFF);
            g.drawString(text, this.getWidth() / 2 - (Resources.boldSmallFont.stringWidth(text) / 2), 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(Resources.normalFont);
        }


        menu.drawItems(g);

        // drawItems leaves a clip on the menu band, so the full clip must be restored before the
        // banner is laid out and painted.
        g.setClip(0, 0, this.getWidth(), this.getHeight());
        // The back-button image height is used here even when the button itself is not drawn.
        AdBanner.layout(this.getWidth(), this.getHeight(), 2, this.getHeight() - 2 - ImageAssets.backButton.getHeight());
        AdBanner.setBackground(2702989);
        AdBanner.paint(g);
        AdBanner.paintOverlay(g);
        g.setClip(0, 0, this.getWidth(), this.getHeight());
    }

    protected final void pointerPressed(int x, int y) {

        this.menu.pointerX = x;
        this.menu.pointerY = y;

        System.out.println("--------imagelist is " + false);
        // A tap in the top strip, up to the banner height, shows a ready banner collapsed. A tap
        // in the band of banner-offset height just above the back-button image hides the banner.
        if ((y > 0) && (y < AdBanner.getHeight())) {
            if (AdBanner.isReady()) {
                AdBanner.setVisible(true);
                AdBanner.setExpanded(false);
            }
        } else if (y > (getHeight() - AdBanner.getOffset() - ImageAssets.backButton.getHeight()) && y < (getHeight() - ImageAssets.backButton.getHeight())) {
            if (AdBanner.isExpanded()) {
                AdBanner.setExpanded(true);
                AdBanner.setVisible(false);
            } else {
                AdBanner.setExpanded(false);
                AdBanner.setVisible(false);
            }
        }

        // This repaint is what sets menu.selectedIndex from the press point.
        this.repaint();
    }

    protected final void pointerReleased(int x, int y) {
        // Paints the press first if its repaint is still queued, so selectedIndex is this tap's.
        serviceRepaints();
        // back button in the bottom right corner of the options screen
        if ((x > (this.getWidth() - ImageAssets.backButton.getWidth())) && (x < this.getWidth()) && (y > (this.getHeight() - ImageAssets.backButton.getHeight())) && (y < this.getHeight()) && showingInfo) {
            showingInfo = false;
            showMainMenu();
        }

        this.menu.pointerX = x;
        this.menu.pointerY = y;

        // The release bands differ from the press bands: the top band runs from y 2 to 2 plus the
        // banner height.
        if ((y > 2) && (y < 2 + AdBanner.getHeight())) {
            if (AdBanner.loaded) {
                AdBanner.load();
                AdBanner.setVisible(false);
            }

        } else if (y > (getHeight() - AdBanner.getOffset() - ImageAssets.backButton.getHeight()) && y < (getHeight() - ImageAssets.backButton.getHeight())) {
            if (AdBanner.ready) {
                AdBanner.reload();
                AdBanner.setExpanded(false);
            }
        }

        // Value comes from the last paint. With the main list, 0 opens the mode picker, 1 opens a
        // web page, 2 shows options and 3 exits.
        int selectedItem = this.menu.selectedIndex;
        if (showingInfo) {
            if (selectedItem == 0) {
                ScrollText.thumbOffset = 0;
                ScrollText.scrollOffset = 0;
                infoScreen.loadHelp(" >     Find Objects >     Licence Version 2.0.0 >     Powered by Northwind Studio Co. >      >     Email: info@northwind.example >     Support: support@northwind.example >     Sales: sales@northwind.example >      >     All Rights Reserved >     www.northwind.example >      >        ");
                this.host.midlet.setScreen(infoScreen);
            }
            if (selectedItem == 1) {
                ScrollText.thumbOffset = 0;
                ScrollText.scrollOffset = 0;
                infoScreen.loadHelp(Resources.helpText);
                this.host.midlet.setScreen(infoScreen);
            }
        } else {
            if (selectedItem == 0) {
                // The mode picker has its own display, so the tick timer is stopped while it is
                // shown.
                stopTimer();
                this.host.midlet.setScreen(modeCanvas);
            } else if (selectedItem == 1) {
                // Any exception from the request is printed, and this screen stays shown.
                try {
                    this.host.midlet.platformRequest("http://www.northwind.example/wap/index.aspx?Appid=APP_ID&Cid=10000");
                } catch (Exception e) {
                	e.printStackTrace();
                }
            } else if (selectedItem == 2) {
                // Options reuse this canvas. The list is rebuilt with the option items, and
                // showingInfo makes the back button draw and sends later releases to the options
                // branch.
                showingInfo = true;
                menu.setup(Resources.optionMenuItems, ImageAssets.selectedBar, ImageAssets.normalBar, 0, this.getWidth(), 0, this.getHeight());
                this.host.midlet.setScreen(this);
            } else if (selectedItem == 3) {
                // The exit screen is shown only when ExitDialog reports it is available; otherwise
                // the MIDlet is destroyed at once.
                if (ExitDialog.available) {
                    this.host.midlet.setScreen(exitScreen);
                } else {
                    this.host.midlet.destroyApp(true);
                }
            }
        }

        // Every release ends with the banner hidden and collapsed, whichever branch ran above.
        AdBanner.setVisible(false);
        AdBanner.setExpanded(false);

        this.repaint();
    }

    protected final void pointerDragged(int x, int y) {
    }

    /**
     * The null check means repeated calls from showMainMenu and showNotify never create a second
     * timer. The first tick comes after 500 ms, then one each second.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TickTask(this), 500, 1000L);
        }
    }

    /**
     * Stopping on hide means no ticks or ad requests run while another screen covers this one.
     */
    protected final void hideNotify() {
        stopTimer();
        super.hideNotify();
    }

    protected final void showNotify() {
        startTimer();
        super.showNotify();
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is cleared and startTimer makes a
     * fresh one.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public final void refresh() {
        this.repaint();
    }

    /**
     * Requests an ad on ticks above 25 that are multiples of 30, so at 30, 60, 90 and so on. With
     * the one-second timer that is about every 30 seconds of visible time.
     */
    public final void onTick() {
        tickCount++;
        if (tickCount > 25) {
            if (tickCount % 30 == 0) {
                System.out.println("---In Mainmenu Requesting for updated Ads----");
                AdBanner.requestAd();
            }
        }
    }
}
