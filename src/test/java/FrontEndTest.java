/*
 * Drives the front end through one MIDlet started for the whole class: menu movement, the sound
 * toggle and volume, the Instructions pages, and About and Top Score with their way back to state
 * 2.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start, the main menu, Instructions, About, Top Score and Exit, from the start. */
public class FrontEndTest {
    static GameCanvas canvas;

    @BeforeClass
    public static void start() {
        canvas = Phone.start();
    }

    @Before
    public void firstItem() {
        // Each test begins on the first row; six presses of 2 climb from row 6, the lowest.
        Phone.press(50, 50, 50, 50, 50, 50);
    }

    /** Which main menu row (0 to 6) is drawn in red, or -1. */
    static int redRow() {
        Phone.look();
        for (int row = 0; row < 7; row++) {
            // Row boxes are 20 px apart from y 94, so row 2 is sought at y 134 to 143.
            if (Phone.shows(0xFF0000, 30, 94 + row * 20, 60, 10)) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void mainMenuMovesTogglesSoundAndSetsTheVolume() {
        assertEquals(0, redRow());
        Phone.press(56, 56);
        assertEquals(2, redRow());
        // Six presses each way overshoot, so the volume is seen to stop at 0 and at 5.
        Phone.press(52, 52, 52, 52, 52, 52);
        assertEquals(0, canvas.volsound);
        Phone.press(54, 54, 54, 54, 54, 54);
        assertEquals(5, canvas.volsound);
        Phone.press(53);
        assertFalse(canvas.soundOn);
        Phone.press(53);
        assertTrue(canvas.soundOn);
    }

    @Test
    public void instructionsTurnPagesAndGoBack() {
        Phone.press(56, 53);
        Phone.waitFor(canvas, 22);
        Phone.look();
        assertTrue("down arrow on the first page", Phone.shows(0xFFFFFF, 120, 237, 6, 10));
        Phone.press(56, 56, 56);
        Phone.look();
        assertTrue("up arrow on the last page", Phone.shows(0xFFFFFF, 120, 41, 6, 10));
        assertFalse(Phone.shows(0xFFFFFF, 120, 237, 6, 10));
        Phone.press(35);
        Phone.waitFor(canvas, 2);
    }

    @Test
    public void aboutAndTopScoreGoBack() {
        // Row 5 opens About; 5 returns with row 5 still selected, so two presses of 2 reach Top
        // Score on row 3.
        Phone.press(56, 56, 56, 56, 56, 53);
        Phone.waitFor(canvas, 26);
        Phone.press(53);
        Phone.waitFor(canvas, 2);
        Phone.press(50, 50, 53);
        Phone.waitFor(canvas, 24);
        Phone.look();
        assertTrue("\"---\" in black", Phone.shows(0, 150, 110, 20, 10));
        Phone.press(35);
        Phone.waitFor(canvas, 2);
    }
}
