/*
 * Word-wraps a string into lines that fit a width, paints them in a clipped box with a scroll bar,
 * and scrolls them on key presses. The constructor wraps the text and sizes the content and the
 * bar. handleKey moves the offset through scrollBy, which clamps it and derives the bar position,
 * and draw paints using both values. The two offsets are static, so every instance shares them,
 * and other code resets them to 0 before loading new text.
 */
package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class ScrollText {

    private int width = 0;
    private int height = 0;
    private int padding = 1;
    private int lineSpacing = 2;
    private Font font;
    private int margin = 1;
    private int textWidth = 0;
    private int viewHeight = 0;
    /**
     * Shared by all instances: the number of pixels the text is shifted up.
     */
    public static int scrollOffset = 0;
    private int scrollBarWidth = 4;
    private int contentHeight = 0;
    private int scrollBarHeight = 0;
    private int lastScrollY = 0;
    public static int thumbOffset = 0;
    private String[] lines = null;

    public ScrollText(String _text, int w, int h) {
        width = w;
        height = h;
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        margin = 0;
        lastScrollY = 0;
        textWidth = w - scrollBarWidth - 1;
        // Two font heights are kept back from the visible text height.
        viewHeight = h - (font.getHeight() * 2);
        try {
            lines = wrapText(_text, font, textWidth);
            contentHeight = lines.length * (lineSpacing + font.getHeight());
            // Thumb height is the view's share of the content, capped at the full view: view 200
            // and content 400 give 200*200/400=100. Empty text yields no lines, so contentHeight
            // is 0 and the division throws. The catch prints the exception, the bar height stays 0
            // and the offsets are not reset.
            scrollBarHeight = Math.min(viewHeight, viewHeight * viewHeight / contentHeight);
            thumbOffset = 0;
            scrollOffset = 0;
        } catch (Exception e) {
            System.out.println("Exception in SetText = " + e);
        }
    }

    private void scrollBy(int amount) {
        scrollOffset += amount;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > contentHeight - viewHeight) {
            scrollOffset = Math.max(0, contentHeight - viewHeight);
        }
        // The thumb moves in proportion: offset 100 with view 200 and content 400 puts it at
        // 100*200/400=50.
        thumbOffset = scrollOffset * viewHeight / contentHeight;
    }

    /**
     * Splits on single spaces and packs words greedily into lines no wider than maxWidth. A single
     * word wider than that still gets a line of its own.
     */
    private static String[] wrapText(String _text, Font font, int maxWidth) {
        StringBuffer buff;
        Vector lines;
        int start;
        int end;
        int currentWidth;
        String word;
        int wordWidth;
        int spaceWidth;
        lines = new Vector();
        buff = new StringBuffer();
        start = 0;
        end = _text.indexOf(' ');
        if (end == -1) {
            end = _text.length();
        }
        currentWidth = 0;
        wordWidth = 0;
        spaceWidth = font.stringWidth(" ");
        word = null;
        // When no spaces remain, end is set to the text length, so the loop always leaves through
        // the break below rather than through this test.
        while (end != -1) {
            word = _text.substring(start, end);
            wordWidth = font.stringWidth(word);
            // a lone '>' token starts a new line
            if (word.equals(">")) {
                word = _text.substring(start + 1, end);
                end = end + 3;
                lines.addElement(buff.toString());
                buff.delete(0, buff.length());
                buff.setLength(0);
                currentWidth = 0;
            }
            currentWidth += wordWidth;
            if (buff.length() > 0) {
                currentWidth += spaceWidth;
            }
            // A word that overflows a non-empty line closes that line and starts the next. The
            // first word of a line is always accepted.
            if (buff.length() > 0 && currentWidth > maxWidth) {
                lines.addElement(buff.toString());
                buff.setLength(0);
                buff.append(word);
                currentWidth = wordWidth;
            } else {
                if (buff.length() > 0) {
                    buff.append(' ');
                }
                buff.append(word);
            }
            if (end == _text.length()) {
                break;
            }
            // Consecutive spaces produce empty words, and each one adds an extra space to the
            // line.
            start = end + 1;
            end = _text.indexOf(' ', start);
            if (end == -1) {
                end = _text.length();
            }
        }
        if (buff.length() > 0) {
            lines.addElement(buff.toString());
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    public final void draw(Graphics g) {
        g.setColor(0xCC9900);
        g.fillRect(0, 0, width, height);

        g.setColor(0, 0, 0);
        g.fillRect(margin, margin, width - 2 * margin, height - 2 * margin);

        g.setColor(0xFF, 0xFF, 0xFF);
        g.setFont(font);

        g.translate(margin + padding, margin + padding);
        // Text is clipped to the view height, so lines scrolled above or below it are cut off.
        g.setClip(0, 0, textWidth + 5, viewHeight);

        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                // Each line sits at its index times the line pitch, minus the shared offset.
                g.drawString(lines[i], 0, i * (font.getHeight() + lineSpacing) - scrollOffset, Graphics.LEFT | Graphics.TOP);
            }
        }

        g.setClip(0, 0, width, height);
        g.setColor(0x3090C7);
        // The bar is drawn just right of the text area at the thumb offset, still in translated
        // coordinates.
        g.fillRect(textWidth + 5, thumbOffset, scrollBarWidth, scrollBarHeight);

        // Undoing the translation restores the caller's origin; the clip stays at the full box
        // size.
        g.translate(-(margin + padding), -(margin + padding));
    }

    protected final void handleKey(int keyCode) {
        // Each press moves the text 25 pixels, clamped by scrollBy; other key codes are ignored.
        final int scrollInc = 25;

        // raw device key codes: -2 is down, -1 is up
        switch (keyCode) {
            case -2: {
                // scroll down
                scrollBy(scrollInc);
            }
            break;
            case -1: {
                // scroll up
                scrollBy(-scrollInc);
            }
            break;
            default:
                ;
        }
    }
}
