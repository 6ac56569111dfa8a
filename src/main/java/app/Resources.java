/*
 * Shared fonts and UI strings. The four fonts are created when the class loads. The string fields
 * are static, but only the constructor fills them, so mainMenuItems, optionMenuItems, timeOverText
 * and helpText stay null until a Resources instance is built.
 */
package app;

import javax.microedition.lcdui.Font;

public final class Resources {

    /**
     * All four fonts are small monospace; normal and small are plain, while bold and boldSmall are
     * bold.
     */
    public static final Font normalFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font boldFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static final Font boldSmallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);

    static {
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static String rateText = "";
    public static String suggestionText = "";
    public static String[] mainMenuItems;
    public static String[] optionMenuItems;
    public static String timeOverText;
    public static String helpText;
	

    public Resources() {
		
        rateText = "Rate it in the store,";
        suggestionText = "or suggest to make it better";
        System.out.println("Langage  111");
        // Each construction replaces the arrays with new ones, so references taken earlier still
        // point to the old arrays.
        mainMenuItems = new String[4];
        this.mainMenuItems[0] = "Play";
        this.mainMenuItems[1] = "More Apps";
		this.mainMenuItems[2] = "Option";
        this.mainMenuItems[3] = "Exit";
		
        System.out.println("Langage  222");
        this.optionMenuItems = new String[2];
        this.optionMenuItems[0] = "About";
        this.optionMenuItems[1] = "Help";
        timeOverText = "Time Over";

        helpText = " >      >     Try to find the image of given name on the scrollable screen with limited time. You will lose your points by selecting wrong objects. Enjoy game with two different modes. >      >      >     ";
    }
}
