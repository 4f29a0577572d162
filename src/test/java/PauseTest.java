/*
 * Walks the pause menu: a paused Rapid Fire Tournament round resumes with its three shots and no
 * round scored, the second item restarts at the mode choice and name entry, the third returns to
 * the main menu, and the fourth ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

    @Test
    public void pauseMenuContinuesStartsANewGameGoesToTheMenuAndExits() {
        GameCanvas canvas = Phone.start();
        GameScreen game = ShootGameMIDlet.gameScreen;
        Phone.newGame(canvas, 1, 0, 53);
        Phone.fire(3);
        Phone.press(-6);
        Phone.waitFor(canvas, 4);
        Phone.press(53);
        Phone.waitForGame();
        assertEquals(3, game.shotCount);
        assertEquals(0, game.roundScores.size());

        Phone.press(-7, 56, 53);
        Phone.waitFor(canvas, 30);
        Phone.press(53);
        Phone.waitFor(canvas, 29);
        Phone.press(56, 56, 56, 53);
        Phone.waitForGame();

        Phone.press(-6, 56, 56, 53);
        Phone.waitFor(canvas, 2);
        Phone.newGame(canvas, 0, 0);
        Phone.press(-6, 56, 56, 56, 53);
        Phone.until(Phone::ended);
        assertTrue(Phone.ended());
    }
}
