/*
 * Loads every image the game uses into static fields when constructed, so other classes read them
 * directly without holding an instance. Board values 0 to 99 index the 100 stone images and 100
 * logo images, and the pause and time-over menus read their button arrays by position. Loading
 * stops at the first failure, which is only printed, and the fields not yet reached stay unset.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageAssets {

    public static Image selectedBar;
    public static Image normalBar;
    public static Image background;
    public static Image backButton;
    public static Image alertImage;
    protected static Image transparent;
    protected static Image gameBackground;
    protected static Image pauseTransparent;
    protected static Image pauseButtons[];
    protected static Image levelFailedButtons[];
    protected static Image pauseIcon;
    protected static Image findTarget;
    protected static Image timeIcon;
    protected static Image alert;
    protected static Image blast;
    public static Image yesIcon;
    public static Image optionIcon;
    public static Image plusIcon;
    public static Image minusIcon;
    public static Image logoPlus;
    protected static Image stoneImages[];
    protected static Image logoImages[];

    /**
     * Numbered images are read by index from their folder, so /stone/7.png fills stoneImages[7];
     * files 0 to 99 must exist for both the stone and logo sets.
     */
    protected ImageAssets() {
        try {
            System.out.println("Testing ...");
            stoneImages = new Image[100];
            for (int x = 0; x < 100; x++) {
                stoneImages[x] = Image.createImage("/stone/" + x + ".png");
            }
            logoImages = new Image[100];
            for (int x = 0; x < 100; x++) {
                logoImages[x] = Image.createImage("/logo/" + x + ".png");
            }
            // Index order matters: GameScreen treats pause button 0 as resume, 1 as restart and 2
            // as return to menu, and time-over button 0 as retry and 1 as return to menu.
            pauseButtons = new Image[3];
            for (int x = 0; x < 3; x++) {
                pauseButtons[x] = Image.createImage("/pauseMenu/" + x + ".png");
            }
            levelFailedButtons = new Image[2];
            for (int x = 0; x < 2; x++) {
                levelFailedButtons[x] = Image.createImage("/levelFailedMenu/" + x + ".png");
            }
            backButton = Image.createImage("/back.png");
            pauseIcon = Image.createImage("/pause.png");
            yesIcon = Image.createImage("/yes.png");
            Image.createImage("/no.png");
            Image.createImage("/retry.png");
            optionIcon = Image.createImage("/option.png");
            Image.createImage("/home.png");
            alertImage = Image.createImage("/levelAlert.png");
            findTarget = Image.createImage("/findTarget.png");
            timeIcon = Image.createImage("/time.png");
            alert = Image.createImage("/alert.png");
            plusIcon = Image.createImage("/plus.png");
            minusIcon = Image.createImage("/minus.png");
            blast = Image.createImage("/blast.png");
            logoPlus = Image.createImage("/logoPlus.png");
            selectedBar = Image.createImage("/menubar1.png");
            normalBar= Image.createImage("/menubar.png");
            background = Image.createImage("/background.jpg");
            gameBackground = Image.createImage("/gameBackground.jpg");
            System.out.println("Testing 22222...");
            transparent = Image.createImage("/trans.png");
            pauseTransparent = Image.createImage("/pauseTrans.png");
            System.out.println("Testing 000");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
