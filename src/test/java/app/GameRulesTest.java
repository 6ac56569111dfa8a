/*
 * Checks the round clock and ScrollText on their own, using GamePlayTest's reflection helpers and
 * the one emulator it starts, which supplies the display and the device font.
 */
package app;

import static app.GamePlayTest.get;
import static app.GamePlayTest.getInt;
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that play rests on: the round clock and the scrolling text box.
 */
public class GameRulesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // Returns at once if GamePlayTest has already started the emulator.
        GamePlayTest.startGame();
    }

    @Test
    public void clockBorrowsFromMinutesOnTheTenthTick() throws Exception {
        // A new ModeCanvas gives its own GameScreen, separate from the one the running game shows.
        GameScreen game = new ModeCanvas(null).gameScreen;
        game.initGame();
        // With the timer stopped, only the explicit ticks below move the clock.
        game.stopTimer();
        // Nine ticks leave 0:1:0 as it is. The tenth takes one second and borrows a minute, giving
        // 0:0:59.
        for (int i = 0; i < 9; i++) {
            game.tick(10);
        }
        assertEquals(1, getInt(game, "minutes"));
        assertEquals(0, getInt(game, "seconds"));
        game.tick(10);
        assertEquals(0, getInt(game, "minutes"));
        assertEquals(59, getInt(game, "seconds"));
    }

    @Test
    public void scrollTextWrapsToItsWidthAndScrollsBetweenItsEnds() throws Exception {
        StringBuffer words = new StringBuffer("first");
        for (int i = 0; i < 300; i++) {
            words.append(" word").append(i);
        }
        ScrollText text = new ScrollText(words.toString(), 240, 290);
        String[] lines = (String[]) get(text, "lines");
        StringBuffer joined = new StringBuffer();
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        for (int i = 0; i < lines.length; i++) {
            // Each line must fit textWidth in the small monospace font. Joined with single spaces,
            // the lines must give back the text, so wrapping breaks only at spaces and drops them.
            assertTrue(lines[i], font.stringWidth(lines[i]) <= getInt(text, "textWidth"));
            joined.append(i == 0 ? "" : " ").append(lines[i]);
        }
        assertEquals(words.toString(), joined.toString());

        int viewHeight = getInt(text, "viewHeight");
        int end = getInt(text, "contentHeight") - viewHeight;
        // More than one 25 px key step of content lies past the view.
        assertTrue(end > 25);
        // Key -1 scrolls up 25 px and -2 scrolls down. scrollOffset and thumbOffset are static,
        // shared by every ScrollText.
        text.handleKey(-1);
        assertEquals(0, ScrollText.scrollOffset);
        assertEquals(0, ScrollText.thumbOffset);
        // end/25 + 1 presses reach at least end. For example, end 60 takes 3 presses, 75 px,
        // clamped to 60.
        for (int i = 0; i * 25 <= end; i++) {
            text.handleKey(-2);
        }
        assertEquals(end, ScrollText.scrollOffset);
        // the thumb then sits at the bottom of the view
        assertEquals(viewHeight, ScrollText.thumbOffset + getInt(text, "scrollBarHeight"), 2);
        text.handleKey(-1);
        assertEquals(end - 25, ScrollText.scrollOffset);
    }
}
