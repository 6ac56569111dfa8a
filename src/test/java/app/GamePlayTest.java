/*
 * Drives the whole game inside a headless MicroEmulator, one behaviour per test. startGame boots
 * the MIDlet once, waits for the main menu, and reaches the mode picker and game screen through
 * reflection. Every input and paint goes through onDisplay, so it runs on the display's event
 * thread after anything already queued; tap, drag and paint are built on the reflective call. The
 * round helpers read the board, target and clock straight from GameScreen's fields and stop its
 * timer, so the clock moves only when a test changes it. The static fields are shared by every
 * test here and by GameRulesTest.
 */
package app;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

/**
 * One test for each thing the game does, run on it as MicroEmulator starts it. Taps go press,
 * paint, release, as the menus pick the touched row while painting. Layout on 240x320 with the
 * placeholder images:
 * main menu rows at y 80, 120, 160, 200 (35 high), options rows at 120 and 160, mode rows at 100
 * and 145, back and pause buttons in the bottom-right corner, the board from y 40 in 60 px cells.
 * Exit ends the MIDlet, so the tests run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GamePlayTest {

    /**
     * Set once: when it is non-null, startGame returns at once, so GameRulesTest can call
     * startGame without booting a second emulator.
     */
    static StartMidlet midlet;
    /**
     * Holds the first screen seen before the main menu. It stays null if the menu is already
     * current on the first poll.
     */
    static Displayable firstScreen;
    static MainCanvas menu;
    static ModeCanvas modes;
    /**
     * Every round in these tests is played on this same GameScreen object, which the mode picker
     * owns.
     */
    static GameScreen game;
    /**
     * Off-screen Graphics of a 240x320 mutable image, so a test can run a paint, with its side
     * effects, at a chosen point.
     */
    static Graphics screen;

    @BeforeClass
    public static void startGame() throws Exception {
        if (midlet != null) {
            return;
        }
        // The 240x320 device matches the coordinates the tests tap. The system class loader makes
        // the MIDlet's classes the ones this test casts to.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "app.StartMidlet"});
        midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
        // Polls every 100 ms, for about 10 s at most, until the main menu is current.
        for (int i = 0; i < 100 && !(current() instanceof MainCanvas); i++) {
            if (firstScreen == null) {
                firstScreen = current();
            }
            Thread.sleep(100);
        }
        menu = (MainCanvas) current();
        modes = (ModeCanvas) get(menu, "modeCanvas");
        game = modes.gameScreen;
        screen = Image.createImage(240, 320).getGraphics();
    }

    static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Runs the work on the display's event thread, where the device delivers touches and keys and
     * paints, after every event queued so far.
     */
    static Object onDisplay(Callable<Object> work) throws Exception {
        // Slot 0 carries the result and slot 1 any exception out of the event thread, since the
        // lambda cannot throw into the test thread.
        final Object[] result = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet).callSerially(() -> {
            try {
                result[0] = work.call();
            } catch (Exception e) {
                result[1] = e;
            }
            done.countDown();
        });
        // Fails the test rather than hanging if the event thread does not run the work within 5 s.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        if (result[1] != null) {
            throw (Exception) result[1];
        }
        return result[0];
    }

    /**
     * Queues an empty job, so it returns only after every event queued before it has been handled.
     */
    static void sync() throws Exception {
        onDisplay(() -> null);
    }

    static void assertShown(Displayable screen) throws Exception {
        // Allows up to 50 round trips through the queue for a screen change to land. The last sync
        // lets work queued by the new screen run before the check.
        for (int i = 0; i < 50 && current() != screen; i++) {
            sync();
        }
        sync();
        assertSame(screen, current());
    }

    static Object get(Object target, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, not its superclasses.
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    static int getInt(Object target, String name) throws Exception {
        return ((Integer) get(target, name)).intValue();
    }

    static void set(Object target, String name, Object value) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    static Object call(Object target, String name, Object... args) throws Exception {
        // Matches on name and argument count only. invoke unboxes the Integer arguments into int
        // parameters.
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                // Runs like a real event on the display thread. An exception thrown by invoke
                // reaches the caller through onDisplay.
                return onDisplay(() -> method.invoke(target, args));
            }
        }
        throw new NoSuchMethodException(name);
    }

    static void paint(Object canvas) throws Exception {
        call(canvas, "paint", screen);
    }

    static void tap(Object canvas, int x, int y) throws Exception {
        call(canvas, "pointerPressed", x, y);
        paint(canvas);
        call(canvas, "pointerReleased", x, y);
    }

    /**
     * Moves the board by toX - fromX in a single step: a drag from 200 to 100 takes boardX from 0
     * to -100.
     */
    static void drag(Object canvas, int fromX, int toX) throws Exception {
        call(canvas, "pointerPressed", fromX, 100);
        call(canvas, "pointerDragged", toX, 100);
        call(canvas, "pointerReleased", toX, 100);
    }

    static void openMainMenu() throws Exception {
        call(menu, "showMainMenu");
        assertShown(menu);
    }

    /** Plays from the main menu in the mode on the given row, with the clock held still. */
    static void startRound(int modeY) throws Exception {
        openMainMenu();
        // Tapping at y 97 hits the first main menu row (80 to 115), Play.
        tap(menu, 120, 97);
        assertShown(modes);
        // the clock moves on every tenth run of the round's timer, which runs until it is shown
        set(game, "tickCount", Integer.valueOf(0));
        // modeY 117 picks the first mode row (100 to 135), and 162 picks the second (145 to 180).
        tap(modes, 120, modeY);
        assertShown(game);
        // Once the round is shown, the clock stays at its start of 0:1:0 until a test moves it.
        game.stopTimer();
    }

    static int[][] board() throws Exception {
        return (int[][]) get(game, "board");
    }

    static int target() throws Exception {
        return ((int[]) get(game, "shuffled"))[getInt(game, "targetIndex")];
    }

    static String clock() throws Exception {
        return getInt(game, "hours") + ":" + getInt(game, "minutes") + ":" + getInt(game, "seconds");
    }

    /** Drags the board until the column is on screen, then taps the cell. */
    static void tapCell(int row, int col) throws Exception {
        // While the column's right edge, boardX + col*60 + 60, is past 240, the board is dragged
        // 200 px left. For example, col 5 at boardX 0 ends at 360; after one drag boardX is -200
        // and the edge is at 160.
        while (getInt(game, "boardX") + col * 60 + 60 > 240) {
            drag(game, 220, 20);
        }
        // Taps the cell centre. Rows start at y 40, so the centre of row 1 is 40 + 60 + 30 = 130.
        tap(game, getInt(game, "boardX") + col * 60 + 30, 40 + row * 60 + 30);
    }

    static void tapTarget() throws Exception {
        int[][] board = board();
        // Scans the board as 4 rows of 20 columns: cell/20 is the row and cell%20 the column.
        for (int cell = 0; cell < 80; cell++) {
            if (board[cell / 20][cell % 20] == target()) {
                tapCell(cell / 20, cell % 20);
                return;
            }
        }
        fail("the target is not on the board");
    }

    static void tapWrongCell() throws Exception {
        // Integer division gives the column under screen x 0; for example, boardX -200 gives
        // column 3. Row 0 is used unless that cell holds the target, in which case row 1 is used.
        int col = (-getInt(game, "boardX")) / 60;
        int row = board()[0][col] == target() ? 1 : 0;
        tapCell(row, col);
    }

    @Test
    public void test01StartShowsSplashThenMainMenu() throws Exception {
        assertTrue(firstScreen instanceof SplashCanvas);
        assertSame(menu, current());
        // Reads the items of the canvas's menu object, one reflective step inside the other.
        assertArrayEquals(new String[] {"Play", "More Apps", "Option", "Exit"}, (String[]) get(get(menu, "menu"), "items"));
    }

    @Test
    public void test02PlayOpensModePickerWithBackToMenu() throws Exception {
        openMainMenu();
        // a quick tap, released before the menu is painted again, still picks its own row
        onDisplay(() -> {
            menu.pointerPressed(120, 97);
            menu.pointerReleased(120, 97);
            return null;
        });
        assertShown(modes);
        // (225, 305) is the back button in the bottom-right corner.
        tap(modes, 225, 305);
        assertShown(menu);
    }

    @Test
    public void test03RandomModeFindAddsTenSecondsAndNamesNewTarget() throws Exception {
        startRound(117);
        int before = target();
        int[][] board = board();
        // Indexed by value, so every board value must be below 100 or this throws.
        boolean[] onBoard = new boolean[100];
        for (int cell = 0; cell < 80; cell++) {
            onBoard[board[cell / 20][cell % 20]] = true;
        }
        set(game, "minutes", Integer.valueOf(0));
        set(game, "seconds", Integer.valueOf(50));
        tapTarget();
        assertEquals(1, getInt(game, "found"));
        // a full minute carries over
        assertEquals("0:1:0", clock());
        // selRow and selCol name the cell just found, which is emptied to -1 at once.
        int row = getInt(game, "selRow");
        int col = getInt(game, "selCol");
        assertEquals(-1, board[row][col]);
        // Four paints run the frames in which the screen refills the emptied cell.
        for (int frame = 0; frame < 4; frame++) {
            paint(game);
        }
        // the emptied cell gets a value that was not on the board, and a new target is named
        assertFalse(onBoard[board[row][col]]);
        assertNotEquals(before, target());
    }

    @Test
    public void test04LogoModeFindAddsFifteenSeconds() throws Exception {
        startRound(162);
        // Row 162 picks the second mode, index 1.
        assertEquals(1, modes.selectedIndex);
        tapTarget();
        // Starting from 0:1:0, a find in this mode adds 15 s.
        assertEquals("0:1:15", clock());
    }

    @Test
    public void test05WrongCellTakesFiveSecondsOff() throws Exception {
        startRound(117);
        tapWrongCell();
        assertEquals(0, getInt(game, "found"));
        // 0:1:0 less 5 s.
        assertEquals("0:0:55", clock());
    }

    @Test
    public void test06DragScrollsBoardBetweenItsLimits() throws Exception {
        startRound(117);
        drag(game, 200, 100);
        assertEquals(-100, getInt(game, "boardX"));
        drag(game, 20, 170);
        // Dragging 150 px right from -100 would reach +50, but boardX is held at 0.
        assertEquals(0, getInt(game, "boardX"));
        for (int i = 0; i < 6; i++) {
            drag(game, 220, 20);
        }
        // Six 200 px left drags ask for -1200. The board stops at -960, that is 240 - 20*60.
        assertEquals(-960, getInt(game, "boardX"));
    }

    @Test
    public void test07PauseResumesRestartsAndLeaves() throws Exception {
        startRound(117);
        tapWrongCell();
        tap(game, 225, 305);
        assertTrue(((Boolean) get(game, "paused")).booleanValue());
        // (60, 160) resumes. Resuming starts a new timer, which is stopped so the clock stays
        // still.
        tap(game, 60, 160);
        assertFalse(((Boolean) get(game, "paused")).booleanValue());
        assertNotNull(get(game, "timer"));
        game.stopTimer();
        // Resuming keeps the 5 s lost to the wrong tap.
        assertEquals("0:0:55", clock());

        tap(game, 225, 305);
        // (120, 160) restarts the round, which puts the clock back to 0:1:0.
        tap(game, 120, 160);
        game.stopTimer();
        assertFalse(((Boolean) get(game, "paused")).booleanValue());
        assertEquals("0:1:0", clock());

        tap(game, 225, 305);
        // (180, 160) leaves the round for the main menu.
        tap(game, 180, 160);
        assertShown(menu);
    }

    /** Twelve wrong taps use up the minute; the next second is time over. */
    static void runOutOfTime() throws Exception {
        // Each wrong tap costs 5 s, and 12 x 5 = 60 s takes 0:1:0 to 0:0:0.
        for (int i = 0; i < 12; i++) {
            tapWrongCell();
        }
        assertEquals("0:0:0", clock());
        paint(game);
        // Reaching 0:0:0 does not by itself fail the round.
        assertFalse(((Boolean) get(game, "levelFailed")).booleanValue());
        // Ten ticks make one clock step. From 0:0:0 that step is time over, which the paint after
        // it shows.
        for (int i = 0; i < 10; i++) {
            game.tick(10);
        }
        paint(game);
        assertTrue(((Boolean) get(game, "levelFailed")).booleanValue());
    }

    @Test
    public void test08TimeOverOffersRetryAndMenu() throws Exception {
        startRound(117);
        runOutOfTime();
        // (45, 220) is Retry on the time-over screen, and it brings the clock back to 0:1:0.
        tap(game, 45, 220);
        game.stopTimer();
        assertFalse(((Boolean) get(game, "levelFailed")).booleanValue());
        assertEquals("0:1:0", clock());

        runOutOfTime();
        // (195, 220) on the time-over screen returns to the main menu.
        tap(game, 195, 220);
        assertShown(menu);
    }

    @Test
    public void test09MoreAppsHandsTheUrlToTheMidlet() throws Exception {
        final String[] shown = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        // The listener records the text of the next message the emulator shows, which must end
        // with the link.
        Message.addListener((level, title, text, throwable) -> {
            shown[0] = text;
            done.countDown();
        });
        openMainMenu();
        // y 137 is the second main menu row, More Apps.
        tap(menu, 120, 137);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(shown[0].endsWith("http://www.northwind.example/wap/index.aspx?Appid=APP_ID&Cid=10000"));
    }

    @Test
    public void test10OptionOpensAboutAndHelpText() throws Exception {
        openMainMenu();
        // Option swaps the items of the same menu canvas for About and Help.
        tap(menu, 120, 177);
        assertArrayEquals(new String[] {"About", "Help"}, (String[]) get(get(menu, "menu"), "items"));
        HelpCanvas text = (HelpCanvas) get(menu, "infoScreen");
        // y 137 is the first options row (120 to 155), About.
        tap(menu, 120, 137);
        assertShown(text);
        assertEquals("Find Objects", ((String[]) get(get(text, "helpScroller"), "lines"))[1]);
        tap(text, 225, 305);
        assertShown(menu);

        // The first tap picks Option on the main menu, and the second picks Help on the options
        // menu at the same y.
        tap(menu, 120, 177);
        tap(menu, 120, 177);
        // About and Help both open the same infoScreen canvas.
        assertShown(text);
        // the help text fits, so neither a drag nor the keys move it
        call(text, "pointerDragged", 100, 300);
        call(text, "keyPressed", -2);
        assertEquals(0, ScrollText.scrollOffset);
        tap(text, 225, 305);
        assertShown(menu);
    }

    @Test
    public void test11ExitEndsTheMidlet() throws Exception {
        openMainMenu();
        // y 217 is the fourth main menu row, Exit.
        tap(menu, 120, 217);
        // Waits up to about 5 s for the emulator to drop this MIDlet.
        for (int i = 0; i < 50 && MIDletBridge.getCurrentMIDlet() == midlet; i++) {
            Thread.sleep(100);
        }
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
