/*
 * Lays out and paints a vertical column of centred image rows, each labelled with a string, and
 * works out which row the pointer is over. setup must run before drawItems: it stores the items
 * and images, computes the row pitch and the column's top edge, and clears the selection and
 * pointer. The owner writes pointerX and pointerY directly. Each drawItems call repaints every row
 * and leaves selectedIndex as the row under the pointer, so the selection is only as current as
 * the last paint.
 */
package app;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ListMenu {

    /**
     * After setup, top is the y of the first row and bottom is the full height passed in; together
     * they bound the clip used while painting rows.
     */
    private int top = 0;
    private int bottom = 0;
    private int left;
    private int width;
    private String[] items;
    public int selectedIndex;
    public int pointerX;
    public int pointerY;
    private Image selectedIcon;
    private Image normalIcon;
    private int itemSpacing = 0;
    private boolean dirty = false;

    /**
     * x and y are not used: left always starts at 0, and the layout comes only from _width and
     * _height.
     */
    public final void setup(String[] items, Image selectedIcon, Image normalIcon, int x, int _width, int y, int _height) {
        this.items = items;
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        top = 0;
        bottom = _height;
        left = 0;
        
        // Row pitch is the normal image height plus 5 pixels; it is also used for hit testing.
        itemSpacing = normalIcon.getHeight() + 5;

        // center the item column vertically
        int itemsSpan = (items.length / 2) * itemSpacing;
        // Example: height 320, pitch 45 and 4 items give a span of 90 and top 160-90=70, so rows
        // start at 70, 115, 160 and 205. A negative result leaves top at 0.
        int centerAlign = ((((bottom - top) / 2) - itemsSpan) );
        if (centerAlign >= top) {
            top = centerAlign;
        }
        // An odd count moves the column up one more pitch. With 5 items the span is still 2*45=90,
        // so top becomes 70-45=25.
        if (items.length % 2 != 0) {
            top -= itemSpacing;
        }

        width = _width;
        // Parking the pointer at -50,-50 means no row matches before the first touch.
        selectedIndex = -1;
        pointerX = -50;
        pointerY = -50;
    }

    public final void drawItems(Graphics g) {
        try {
            String text = "Find Objects";
            if (text.length() > 0) {
                g.setFont(Resources.boldFont);
                g.setColor(2702989);
                g.fillRect(0, 0,width, Resources.boldSmallFont.getHeight() + 2);
                g.setColor(0xFF, 0xFF, 0xFF);
                g.setFont(Resources.boldSmallFont);
                g.setColor(0xFFFFFF);
                g.drawString(text, width / 2 - (Resources.boldSmallFont.stringWidth(text) / 2),0, Graphics.TOP | Graphics.LEFT);
                g.setFont(Resources.normalFont);
            }
            // Rows are clipped to the band from top to bottom, and the caller must restore the
            // full clip afterwards.
            g.setClip(left, top, width, bottom - top);

            // Recomputed on every paint. It stays -1 unless the pointer lies inside an item's
            // selected-image bounds.
            selectedIndex = -1;
            for(int i=0;i<items.length;i++){
              // Horizontal hit test against the centred selected image; it is the same for every
              // row.
              if (pointerX > left + width / 2 - selectedIcon.getWidth() / 2 && pointerX < left + width / 2 - selectedIcon.getWidth() / 2 + selectedIcon.getWidth()) {
                        // Bounds are strict, so a point on an edge matches nothing. Every row is
                        // tested against the selected image height, so if that image is taller
                        // than the pitch a point can fall in two rows and the later index wins.
                        if (pointerY > (top+itemSpacing*i) && pointerY < (top+itemSpacing*i) + selectedIcon.getHeight()) {
                            selectedIndex = i;
                            g.drawImage(selectedIcon, left + width / 2 - selectedIcon.getWidth() / 2, top+itemSpacing*i, Graphics.LEFT | Graphics.TOP);
                            g.setColor(0xFF, 0xFF, 0xFF);
                            g.setFont(Resources.boldSmallFont);
                            // The label is centred on whichever image its row uses, both across
                            // and down.
                            g.drawString(items[i], left + width / 2 - Resources.boldSmallFont.stringWidth(items[i]) / 2, top+itemSpacing*i + (selectedIcon.getHeight() / 2 - Resources.boldSmallFont.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
                        } else {
                            g.drawImage(normalIcon, left + width / 2 - normalIcon.getWidth() / 2, top+itemSpacing*i, Graphics.LEFT | Graphics.TOP);
                             g.setFont(Resources.boldSmallFont);
                            g.setColor(0xFF, 0xFF, 0xFF);
                            g.drawString(items[i], left + width / 2 - Resources.boldSmallFont.stringWidth(items[i]) / 2, top+itemSpacing*i + (normalIcon.getHeight() / 2 - Resources.boldSmallFont.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
                        }
                    } else {
                        g.drawImage(normalIcon, left + width / 2 - normalIcon.getWidth() / 2, top+itemSpacing*i, Graphics.LEFT | Graphics.TOP);
                         g.setFont(Resources.boldSmallFont);
                        g.setColor(0xFF, 0xFF, 0xFF);
                        g.drawString(items[i], left + width / 2 - Resources.boldSmallFont.stringWidth(items[i]) / 2, top+itemSpacing*i + (normalIcon.getHeight() / 2 - Resources.boldSmallFont.getHeight() / 2), Graphics.LEFT | Graphics.TOP);
                    }
            }

        } catch (Exception e) {
            // On any exception the rest of the frame is skipped, and selectedIndex keeps whatever
            // the loop had reached.
            System.out.println("Error in CustomTouchCanvas paint()........");
            e.printStackTrace();
        }
    }
}
