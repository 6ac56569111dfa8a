/*
 * Runs a timed find-the-object round on a scrollable grid of 4 by 20 cells, each holding a
 * distinct value from 0 to 99 that picks an image and a name for the mode in
 * modeCanvas.selectedIndex. initGame must run before the first paint: it draws 80 distinct values,
 * copies them row by row onto the board and picks a target. Touch handlers scroll the board, judge
 * taps and drive the pause and time-over menus. A java.util.Timer created in startTimer runs a
 * GameTickTask, and tick counts the clock down. paint draws each frame and also advances
 * animations, refills a found cell and detects that time has run out.
 */
package app;

import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdBanner;

public final class GameScreen extends Canvas {

    private ModeCanvas modeCanvas;
    private Font font;
    private Sprite blastSprite;

    private int cellWidth;
    private int cellHeight;

    private int rows = 4;
    private int columns = 20;

    private int blastFrame = 0;

    private boolean paused = false;
    private boolean levelFailed = false;
    /**
     * Static, so every GameScreen instance shares the same board. A cell holds a value index, or
     * -1 once its object has been found and the blast has not yet finished.
     */
    private static int[][] board = new int[4][20];
    /**
     * valueCounts[v] is how many cells hold value v. countValues only adds to it, so the array
     * must be all zero before each call.
     */
    private int[] valueCounts;
    /**
     * Holds the 80 board values in row-major order, so shuffled[r * columns + c] matches
     * board[r][c] except while a found cell is blank. targetIndex names the cell being searched
     * for.
     */
    private int[] shuffled;
    private String[] itemNames = {"Fish", "Lemon", "Helmet", "Paint Brush", "Drilling Machine", "Teddy Beer", "Joker", "Capsicum", "Ladies Purse", "Glass", "Christmas Cap", "Horn", "Shirt", "Pant", "Apple", "Garden Shower", "BasketBall", "Ant", "Bomb", "Chair", "Chicken Leg", "Coco-Cola", "FryPan", "Fish Box", "Carrot", "Shovel", "Spade Fork", "Grinder Machine", "Car", "Ear phone", "Joy stick", "Laptop", "Mobile", "Mouse", "Spray", "Rat", "Pendrive", "Printer", "Rack", "Turnip", "Shoes", "Smoke", "Sofa", "Tomato", "Television", "Toaster", "Almira", "Umbrella", "Strawberry", "Telephone", "Arrow", "Bucket", "Kid's Ball", "Book", "Bottle", "Box", "Brush", "Fan", "Fire", "Flower", "Baseball Bat", "Gift", "Eye Glass", "Keyboard", "Heart", "Hut", "Ice Cream", "Crane", "Knife", "Lab Glass", "Lantern", "Lamp", "Mug", "Axe", "Hammer", "Lock", "Paste", "Pen", "Photo Frame", "Aeroplane", "iron", "Search Glass", "Conch", "Shower", "Ship", "Short", "Speaker", "Stepler", "Stool", "Switch", "Table", "Table Tennis Racket", "Tub", "Tap", "Tea Cup", "Travel Bag", "Tree", "Bird", "Winner Cup", "Women's Sandle"};
    private String[] brandNames = {"Peugeot", "Honda", "Acura", "Adidas", "Air India", "Apple", "AT & A", "Audi", "Bagpipes and Blues", "Bentley", "Chevrolet", "PlayBoy", "Domino's", "Facebook", "Ferrari", "Mozilla Firefox", "GM Daewoo", "Google Chrome", "Hayabusa", "History", "Holden", "Hyundai", "Jaguar", "KFC", "Lacoste", "Lexus", "Logitech", "Mercedes", "Motorola", "NBC", "Nike", "nvidia", "Opel", "Puma", "Redwolf", "Rolex", "Seat", "Sony Ericson", "Subaru", "Suzuki", "Symantec", "Tata Motors", "Titan auto and Tyer", "Twitter", "Toyota", "Volkswagon", "Voltas", "Volvo", "Microsoft Windows", "WWE", "Adobe", "After Effects", "Airtel", "Armani", "Ashok LeyLand", "Autodesk", "Batman", "Blackberry", "Comapaq", "Criminal Court", "Dodge", "Electronic Arts", "Flash", "Google Plus", "Hero", "Hilton", "Honda Motorcycle", "hp", "Huawei", "icici", "Internet Explorer", "Olympic", "Java", "Kappa", "Levis", "Limousine", "Mahindra", "McDonald", "MS Office", "Opera", "Pepsi", "Photoshop", "Pizza Hut", "Qantas Airways", "Red Bull", "Reebok", "Rolls Royce", "Skoda", "Slazenger", "Sony Vaio", "Sony Music", "Superman", "Target", "Univision", "Vodafone", "we chat", "what's app", "Wipro", "Woodland", "Yahoo"};
    /**
     * Next read position in shuffled for fillBoard. initGame resets it to 0 so the board gets the
     * first rows*columns entries.
     */
    private int fillIndex;
    /**
     * How many pixels the plus or minus icon has risen above its cell. paint adds 5 on each frame
     * until the value reaches the screen height.
     */
    private int flyOffset;
    private int flyOffsetMiss;
    private int found = 0;
    private boolean blastActive;
    private boolean flyingUp;
    private boolean flyingMiss;
    private int boardY;
    private int boardX;
    private int pressX;
    /**
     * The last tapped cell, which paint reuses to place the blast and the flying icons.
     */
    private int selRow;
    private int selCol;
    private int numValues = 100;
    private int targetIndex;
    private Random random;
    /**
     * boardX at the moment of the press. pointerReleased treats the gesture as a tap only if
     * boardX is still within 10 pixels of it.
     */
    private int pressBoardX = 0;
    /**
     * Countdown clock fields. seconds can drop below zero, and paint turns that into levelFailed.
     */
    private int hours;
    private int minutes;
    private int seconds;
    /**
     * Counts tick calls; every tenth call takes one second off the clock.
     */
    private int tickCount;
    private Timer timer;
    private int adTicks = 0;

    /**
     * ImageAssets and Resources must already be loaded. The blast image is cut into four equal
     * frames side by side, matching the four frames paint shows.
     */
    public GameScreen(ModeCanvas modeCanvas) {
        this.modeCanvas = modeCanvas;
        setFullScreenMode(true);
        font = Resources.normalFont;
        blastSprite = new Sprite(ImageAssets.blast, ImageAssets.blast.getWidth() / 4, ImageAssets.blast.getHeight());
    }

    /**
     * Starts or restarts a round with a one-minute clock. Order matters: random must exist before
     * shuffle, valueCounts must be fresh zeros before countValues, and fillIndex must be 0 before
     * fillBoard. boardY centres the four rows vertically, using the stone image width as the cell
     * size; for example, height 320 with 60-pixel images gives 160 - 120 = 40.
     */
    protected final void initGame() {
        boardY = getHeight() / 2 - ((rows * ImageAssets.stoneImages[1].getWidth()) / 2);
        boardX = 0;
        fillIndex = 0;
        found = 0;
        random = new Random();
        System.out.println("blockY==============" + boardY);
        valueCounts = new int[numValues];
        // Draws 80 distinct values out of 100, so exactly 20 values are left off the board for the
        // blast step to use as replacements.
        shuffled = shuffle(rows * columns, numValues);
        fillBoard();
        countValues();
        // targetIndex is a position in shuffled, so the target is always a value that is on the
        // board.
        targetIndex = random.nextInt(rows * columns);
        cellWidth = ImageAssets.stoneImages[1].getWidth();
        cellHeight = ImageAssets.stoneImages[1].getHeight();
        minutes = 1;
        seconds = 0;
        hours = 0;
        flyOffset = 0;
        flyOffsetMiss = 0;
        levelFailed = false;
        paused = false;
        flyingUp = false;
        flyingMiss = false;
        // startTimer does nothing if a timer already exists, so a restart from the pause menu
        // still leaves only one timer.
        startTimer();
        AdBanner.setTopSelected(false);
        AdBanner.setBottomSelected(false);
        System.gc();
    }

    /**
     * Each call also changes state: it steps the blast, raises the flying icons and turns a
     * negative clock into levelFailed. The speed of those effects therefore depends on how often
     * paint runs.
     */
    public final void paint(Graphics g) {
        try {
            g.setColor(255, 255, 255);
            g.setClip(0, 0, getWidth(), getHeight());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setFont(font);
            g.drawImage(ImageAssets.gameBackground, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);

            for (int row = 0; row < rows; ++row) {
                for (int col = 0; col < columns; ++col) {
                    // -1 marks a found cell, which stays blank until the blast ends.
                    if (board[row][col] != -1) {

                        // Mode 0 draws stone images and mode 1 draws logo images; the cell value
                        // indexes either array.
                        if (modeCanvas.selectedIndex == 0) {
                            g.drawImage(ImageAssets.stoneImages[board[row][col]], boardX + col
                                    * cellWidth, boardY + row * cellHeight, Graphics.TOP
                                    | Graphics.LEFT);
                        } else if (modeCanvas.selectedIndex == 1) {
                            g.drawImage(ImageAssets.logoImages[board[row][col]], boardX + col
                                    * cellWidth, boardY + row * cellHeight, Graphics.TOP
                                    | Graphics.LEFT);

                        }
                    }
                }
            }

            // The blast shows frames 0 to 3 on successive paints, and on the fourth call the cell
            // is refilled.
            if (blastActive) {
                System.out.println("*** isBlast activated ***");
                if (blastFrame < 4) {
                    blastSprite.setRefPixelPosition(boardX + selCol * cellWidth, boardY + selRow * cellWidth);
                    blastSprite.setFrame(blastFrame);
                    blastSprite.paint(g);
                }
                blastFrame++;
                if (blastFrame == 4) {
                    blastActive = false;
                    blastFrame = 0;

                    // put a value that is not on the board into the emptied cell
                    for (int i = 0; i < numValues; i++) {
                        // Each value with a zero count overwrites the cell in turn, so the highest
                        // unused value is kept; for example, if 97, 98 and 99 are unused, 99 is
                        // placed. The found value still has a count of 1 from the last count, so
                        // it is not chosen again.
                        if (valueCounts[i] == 0) {
                            board[selRow][selCol] = i;
                        }
                    }
                    // Because values are distinct, the found cell sits at index targetIndex in
                    // row-major order (for example, 23 is row 1, column 3). Writing the new value
                    // here keeps shuffled in step with the board.
                    shuffled[targetIndex] = board[selRow][selCol];
                    valueCounts[shuffled[targetIndex]] = 99;
                    // Picks a new target from all 80 positions; it can land on the cell that was
                    // just refilled.
                    targetIndex = random.nextInt(rows * columns);
                    // Counts are cleared and rebuilt from the board so the next refill sees the
                    // current values.
                    for (int i = 0; i < numValues; i++) {
                        valueCounts[i] = 0;
                    }
                    countValues();
                }
            }
            // A hit shows the plus icon for the current mode and cancels the minus icon, so the
            // two never show together.
            if (flyingUp) {
                flyingMiss = false;
                if (modeCanvas.selectedIndex == 0) {
                    g.drawImage(ImageAssets.plusIcon, boardX + selCol * cellWidth, boardY + selRow * cellHeight - flyOffset, Graphics.TOP
                        | Graphics.LEFT);
                } else if (modeCanvas.selectedIndex == 1) {
                    g.drawImage(ImageAssets.logoPlus, boardX + selCol * cellWidth, boardY + selRow * cellHeight - flyOffset, Graphics.TOP
                        | Graphics.LEFT);
                }
            }
            if (flyingMiss) {
                flyingUp = false;
                g.drawImage(ImageAssets.minusIcon, boardX + selCol * cellWidth, boardY + selRow * cellHeight - flyOffsetMiss, Graphics.TOP
                        | Graphics.LEFT);
            }
            // Both offsets grow by 5 pixels per paint whether or not an icon is showing. Once an
            // offset reaches the screen height, its flag is cleared.
            if (flyOffsetMiss < getHeight()) {
                flyOffsetMiss += 5;
            } else {
                flyingMiss = false;
            }
            if (flyOffset < getHeight()) {
                flyOffset += 5;
            } else {
                flyingUp = false;
            }
            // The alert shows during the last ten seconds of the round.
            if (seconds <= 10 && minutes == 0 && hours == 0) {
                g.drawImage(ImageAssets.alert, 0, 0, Graphics.TOP | Graphics.LEFT);
            }
            if (!paused) {
                g.drawImage(ImageAssets.pauseIcon, getWidth(), getHeight(),
                        Graphics.BOTTOM | Graphics.RIGHT);
            }
            // Only paint turns an expired clock into a lost round. Seconds below zero come from
            // tick running past 00:00:00 or from the 5-second penalty, and they are reset to 0 for
            // display.
            if (seconds < 0 && minutes == 0 && hours == 0) {
                seconds = 0;
                levelFailed = true;
            }

            g.setColor(255, 255, 255);
            g.setFont(Resources.boldSmallFont);
            g.drawImage(ImageAssets.timeIcon, getWidth() - 3, 0, Graphics.RIGHT | Graphics.TOP);
            // Each field is padded to two digits, so 0, 1 and 5 show as 00:01:05.
            g.drawString((hours < 10 ? "0" + hours : String.valueOf(hours)) + ":" + (minutes < 10 ? "0" + minutes : String.valueOf(minutes)) + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds)), getWidth() - 6, 0, Graphics.RIGHT | Graphics.TOP);
            g.drawImage(ImageAssets.findTarget, 0, 0, Graphics.TOP | Graphics.LEFT);

            // The target name comes from the list for the current mode, using the same value that
            // picks the image.
            if (modeCanvas.selectedIndex == 0) {
                g.drawString("Find : " + itemNames[shuffled[targetIndex]], (ImageAssets.findTarget.getWidth() / 2) - Resources.boldSmallFont.stringWidth("Find :   " + itemNames[shuffled[targetIndex]]) / 2, 1, Graphics.TOP | Graphics.LEFT);
            } else if (modeCanvas.selectedIndex == 1) {
                g.drawString("Find : " + brandNames[shuffled[targetIndex]], (ImageAssets.findTarget.getWidth() / 2) - Resources.boldSmallFont.stringWidth("Find :   " + brandNames[shuffled[targetIndex]]) / 2, 1, Graphics.TOP | Graphics.LEFT);
            }
            // Every paused frame calls stopTimer, so the clock stays frozen even if showNotify
            // starts the timer again.
            if (paused) {
                stopTimer();
                g.drawImage(ImageAssets.transparent, getWidth() / 2 - ImageAssets.transparent.getWidth() / 2, getHeight() / 2 - ImageAssets.transparent.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                g.drawImage(ImageAssets.pauseTransparent, getWidth() / 2 - ImageAssets.pauseTransparent.getWidth() / 2, getHeight() / 2 - ImageAssets.pauseTransparent.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                g.setColor(87, 27, 126);
                // The three pause buttons sit 10 pixels apart, starting at x = 35; pointerReleased
                // tests the same positions.
                for (int i = 0; i < 3; ++i) {
                    g.drawImage(ImageAssets.pauseButtons[i], (35 + i * ImageAssets.pauseButtons[0].getWidth())
                            + i * 10, (getHeight() / 2) - ImageAssets.pauseButtons[0].getHeight() / 2, Graphics.TOP
                            | Graphics.LEFT);
                }

                // pointerPressed selects ads using y from 10 to 10 plus the top ad height, and a
                // band ending optionIcon's height above the bottom edge, matching the values
                // passed here.
                AdBanner.setLayout(getWidth(), getHeight(), 10, getHeight() - ImageAssets.optionIcon.getHeight());
                AdBanner.setBackgroundColor(0x293E8D);
                AdBanner.paintTop(g);
                AdBanner.paintBottom(g);
            }
            // The time-over screen shows how many objects were found, above two buttons placed 100
            // pixels apart starting at x = 20.
            if (levelFailed) {
                stopTimer();
                g.setColor(255, 255, 255);
                g.drawImage(ImageAssets.background, getWidth() / 2, getHeight()
                        / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(ImageAssets.alertImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.setFont(Resources.boldSmallFont);
                g.drawString(Resources.timeOverText, getWidth() / 2 - Resources.boldSmallFont.stringWidth(Resources.timeOverText) / 2, getHeight() / 2 - ImageAssets.levelFailedButtons[0].getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                g.drawString("You Find " + found + " Objects", getWidth() / 2 - Resources.boldSmallFont.stringWidth("You Find " + found + " Objects") / 2, getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                for (int i = 0; i < 2; ++i) {
                    g.drawImage(ImageAssets.levelFailedButtons[i], (20 + i * ImageAssets.levelFailedButtons[1].getWidth())
                            + i * 100, (getHeight() / 2 + ImageAssets.levelFailedButtons[1].getHeight()) - 15, Graphics.TOP
                            | Graphics.LEFT);
                }
                AdBanner.setLayout(getWidth(), getHeight(), 10, getHeight() - ImageAssets.optionIcon.getHeight());
                AdBanner.setBackgroundColor(0x293E8D);
                AdBanner.paintTop(g);
                AdBanner.paintBottom(g);

            }
        } catch (RuntimeException e) {
            // A runtime error in one frame is logged instead of propagating out of paint.
            System.out.println("error in paint()............");
            e.printStackTrace();
        }
    }

    /**
     * While playing, a press only records the start of a possible drag. While paused or after time
     * runs out, it marks whichever ad band was touched so that the release can open that ad.
     */
    protected final void pointerPressed(int x, int y) {
        if (!paused && !levelFailed) {
            // pointerDragged measures the horizontal drag from the press x coordinate.
            pressX = x;
            pressBoardX = boardX;
        }
        if (paused || levelFailed) {
            // The top band runs from y 10 to 10 plus the top ad height, and can only be selected
            // while an ad is loaded.
            if (y > 10 && y < 10 + AdBanner.getTopHeight()) {
                if (AdBanner.hasTopAd()) {
                    AdBanner.setTopSelected(true);
                    AdBanner.setBottomSelected(false);
                }
            } else if (y > (getHeight() - (AdBanner.getBottomHeight() + ImageAssets.optionIcon.getHeight()))
                    && y < (getHeight() - ImageAssets.optionIcon.getHeight())) {
                if (AdBanner.hasBottomAd()) {
                    AdBanner.setBottomSelected(true);
                    AdBanner.setTopSelected(false);
                }
            } 
            repaint();
        }
    }

    protected final void pointerDragged(int x, int y) {
        if (!paused && !levelFailed) {
            // The board follows the finger: pressing at x 100 with boardX -60 and dragging to x 70
            // gives 70 - 100 - 60 = -90. There are no limits here; pointerReleased clamps the
            // value.
            boardX = x - pressX + pressBoardX;
        }
    }

    /**
     * Handles the pause icon, cell taps, board clamping and the menu buttons in that order. A
     * release that pauses the game therefore also runs through the pause-menu and ad checks in the
     * same call.
     */
    protected final void pointerReleased(int x, int y) {
        if (!levelFailed && x > getWidth() - ImageAssets.pauseIcon.getWidth()
                && x < getWidth() && y > getHeight() - ImageAssets.pauseIcon.getHeight()
                && y < (getHeight())) {
            paused = true;
        }
        // A tap counts only inside the four rows and when the board moved 10 pixels or less since
        // the press, so drags never pick cells.
        if (!paused && !levelFailed && y > boardY && y < (boardY + rows * cellHeight) && (boardX - 10) <= pressBoardX && pressBoardX <= (boardX + 10)) {
            // Cell indices use 60-pixel steps from the board origin; for example, x 130 with
            // boardX -50 gives column 180 / 60 = 3.
            selCol = (x - boardX) / 60;
            selRow = (y - boardY) / 60;

            System.out.println("Current Row :" + selRow);
            System.out.println("Current Col :" + selCol);

            // A hit blanks the cell and starts the blast and the plus icon; the blast later
            // refills the cell and picks a new target.
            if (board[selRow][selCol] == shuffled[targetIndex]) {
                found++;
                board[selRow][selCol] = -1;
                blastActive = true;
                flyingUp = true;
                flyOffset = 0;
                // A hit adds 10 seconds in mode 0 and 15 seconds in mode 1.
                if (modeCanvas.selectedIndex == 0) {
                    seconds += 10;
                } else if (modeCanvas.selectedIndex == 1) {
                    seconds += 15;
                }
                // A full minute carries over, so 50+10 shows as 00:01:00.
                if (seconds >= 60) {
                    minutes++;
                    seconds = seconds % 60;
                }
                // Minutes carry into hours the same way.
                if (minutes >= 60) {
                    hours++;
                    minutes = minutes % 60;
                }
            } else {
                // wrong pick costs five seconds
                int totalSeconds = hours * 60 * 60;
                totalSeconds += minutes * 60;
                totalSeconds += seconds;
                totalSeconds -= 5;
                hours = totalSeconds / 60 / 60;
                minutes = totalSeconds / 60 % 60;
                seconds = totalSeconds % 60;
                flyingUp = false;
                flyingMiss = true;
                flyOffsetMiss = 0;
            }
        }
        // Snaps the board back to the left edge when it is dragged right.
        if (boardX > 0) {
            boardX = 0;
        }
        // Lower scroll limit; together with the check above, boardX stays in the range -960 to 0.
        if (boardX < -960) {
            boardX = -960;
        }
        // Each pause button's box mirrors where paint draws it, and all boxes are sized by the
        // first button's image.
        if (paused) {
            for (int i = 0; i < 3; ++i) {
                if (x > (35 + i * ImageAssets.pauseButtons[0].getWidth()) + i
                        * 10 && x < ((35 + i * ImageAssets.pauseButtons[0].getWidth())
                        + i * 10 + ImageAssets.pauseButtons[0].getWidth())
                        && y > (getHeight() / 2) - ImageAssets.pauseButtons[0].getHeight()
                        / 2 && y < ((getHeight() / 2) - ImageAssets.pauseButtons[0].getHeight()
                        / 2 + ImageAssets.pauseButtons[0].getHeight())) {
                    switch (i) {
                        // Resume restarts the timer that paint stopped.
                        case 0: {
                            startTimer();
                            paused = false;
                            break;
                        }
                        case 1: {
                            // Restart begins a new round in place; initGame clears paused and
                            // starts the timer.
                            initGame();
                            break;
                        }
                        case 2: {
                            // Resets the round first, then leaves for the main menu.
                            initGame();
                            returnToMenu();
                            break;
                        }
                    }
                    // Only one button can be hit, so the search stops at the first match.
                    break;
                }
            }


            // An ad marked on press opens on release. The bottom case returns early after clearing
            // its own mark.
            if (AdBanner.topSelected) {
                System.out.println("top ad selectedd=====================");
                AdBanner.openTopAd();
                AdBanner.setTopSelected(false);
                repaint();
            }
            if (AdBanner.bottomSelected) {
                AdBanner.openBottomAd();
                AdBanner.setBottomSelected(false);
                repaint();
                return;
            }
            // A release anywhere else clears both ad marks, so a later release cannot open an ad.
            AdBanner.setTopSelected(false);
            AdBanner.setBottomSelected(false);
        } else if (levelFailed) {
            // Button 0 starts a new round, and button 1 resets and returns to the main menu. The
            // boxes mirror paint's layout, 100 pixels apart starting at x = 20.
            for (int i = 0; i < 2; ++i) {
                if (x > (20 + i * ImageAssets.levelFailedButtons[0].getWidth()) + i
                        * 100 && x < ((20 + i * ImageAssets.levelFailedButtons[0].getWidth())
                        + i * 100 + ImageAssets.levelFailedButtons[0].getWidth())
                        && y > ((getHeight() / 2) + ImageAssets.levelFailedButtons[0].getHeight()) - 15
                        && y < ((getHeight() / 2) + ImageAssets.levelFailedButtons[0].getHeight()
                        - 15 + ImageAssets.levelFailedButtons[0].getHeight())) {
                    switch (i) {
                        case 0: {
                            initGame();
                            break;
                        }
                        case 1: {
                            initGame();
                            returnToMenu();
                            break;
                        }
                    }
                    break;
                }
            }


            if (AdBanner.topSelected) {
                System.out.println("top ad selectedd=====================");
                AdBanner.openTopAd();
                AdBanner.setTopSelected(false);
                repaint();
            }
            if (AdBanner.bottomSelected) {
                AdBanner.openBottomAd();
                AdBanner.setBottomSelected(false);
                repaint();
                return;
            }
            AdBanner.setTopSelected(false);
            AdBanner.setBottomSelected(false);
    }
    }

    /**
     * Adds one to valueCounts for each cell's value by testing every value against every cell,
     * which is 4 × 20 × 100 checks. Cells holding -1 match no value and are not counted.
     */
    private void countValues() {
        for (int i = 0; i < rows; ++i) {
            for (int j = 0; j < columns; ++j) {
                for (int k = 0; k < numValues; ++k) {
                    if (board[i][j] != k) {
                        continue;
                    }
                    ++valueCounts[k];
                }
            }
        }
    }

    // picks count random values below range, redrawing repeats
    private int[] shuffle(int count, int range) {
        // count must not exceed range, or no unused value remains and the loop never ends;
        // initGame asks for 80 of 100.
        int[] result = new int[count];
        System.out.println("");
        for (int i = 0; i < count; ++i) {
            result[i] = random.nextInt(range);
            for (int k = 0; k < i; ++k) {
                if (result[i] == result[k]) {
                    result[i] = random.nextInt(range);
                    // Setting k to -1 restarts the duplicate scan from 0 after the loop's
                    // increment, because the new draw may match an earlier value too.
                    k = -1;
                }
            }
        }
        return result;
    }

    /**
     * Copies shuffled onto the board row by row from fillIndex, so board[r][c] gets shuffled[r *
     * 20 + c] when fillIndex starts at 0.
     */
    private void fillBoard() {
        for (int row = 0; row < rows; ++row) {
            for (int col = 0; col < columns; ++col) {
                board[row][col] = shuffled[fillIndex];
                ++fillIndex;
            }
        }
    }

    /**
     * Public wrapper so other classes can request a repaint.
     */
    public final void refresh() {
        repaint();
    }

    /**
     * Clears paused so the screen is not still paused when it is next shown, then asks the host in
     * modeCanvas to show the main menu.
     */
    private void returnToMenu() {
        paused = false;
        System.gc();
        modeCanvas.host.showMainMenu();
    }

    /**
     * Every tenth call takes one second off, borrowing from higher fields: 00:01:00 becomes
     * 00:00:59, and 01:00:00 becomes 00:59:59 because 60 is set and then lowered by one. At
     * 00:00:00, seconds becomes -1, which paint reads as time over.
     */
    protected final void tick(int duration) {
        ++tickCount;
        if (tickCount % 10 == 0) {
            if (hours >= 1 && minutes == 0 && seconds == 0) {
                hours--;
                minutes = 60;
            }
            if (minutes >= 1 && seconds == 0) {
                minutes--;
                seconds = 60;
            }
            seconds--;
            tickCount = 0;
        }
    }

    /**
     * Creates a timer only if none exists. A cancelled java.util.Timer cannot be reused, so
     * stopTimer drops it and this method makes a fresh one.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // The task runs every 100 ms.
            timer.schedule(new GameTickTask(this), 100, 100);
        }
    }

    /**
     * Can be called on every frame: after the first call timer is null, and later calls do
     * nothing.
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The clock stops while the screen is hidden and restarts when it is shown again.
     */
    protected final void hideNotify() {
        stopTimer();
        super.hideNotify();
    }

    protected final void showNotify() {
        startTimer();
        super.showNotify();
    }

    public final void refreshAdsTick() {
        // Requests new ads on the 300th call and on every 300th call after that.
        ++adTicks;
        if (adTicks > 50 && adTicks % 300 == 0) {
            System.out.println("---In Game Requesting for updated Ads----");
            AdBanner.requestAds();
        }
    }
}
