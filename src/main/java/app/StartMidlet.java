/*
 * MIDlet entry point. The constructor shows a SplashCanvas, startApp sets up and starts AdBanner,
 * and setScreen is the shared way to switch the current Displayable.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.AdBanner;

public class StartMidlet extends MIDlet {

    public Display display;
    private SplashCanvas splash;

    public StartMidlet() {
		Runtime.getRuntime().gc();
        splash = new SplashCanvas(this);
        System.out.println("Welcome pageeeeeeeee=" + splash);
        // display must be assigned before setScreen is called, since setScreen uses it.
        display = Display.getDisplay(this);
        setScreen(splash);
    }

    @Override
    public void startApp() {
        try {
			Runtime.getRuntime().gc();
			new AdBanner(this);
			AdBanner.setup(240,320,2,300);
			AdBanner.startListening();
		}
        catch(Exception e){
			e.printStackTrace();
		}
    }

    @Override
    public void pauseApp() {
    }

    @Override
    public void destroyApp(boolean unconditional) {
        try {
			Runtime.getRuntime().gc();
			notifyDestroyed();
        } catch (Exception e) {
        }
    }

    public final void setScreen(Displayable screen) {
        display.setCurrent(screen);
    }
}
