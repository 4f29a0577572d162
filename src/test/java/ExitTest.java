/*
 * Six presses of 8 then 5 on the main menu pick Exit and end the MIDlet.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitOnTheMainMenuEndsTheMIDlet() {
        GameCanvas canvas = Phone.start();
        Phone.press(56, 56, 56, 56, 56, 56, 53);
        assertTrue(Phone.ended());
    }
}
