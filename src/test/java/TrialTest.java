import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The trial allows five starts of a game on one install. */
public class TrialTest {

    @Test
    public void theSixthStartShowsTheTriesOverScreenAfterARestartToo() {
        GameCanvas canvas = Phone.start();
        TryCounter tryCounter = ShootGameMIDlet.instance.tryCounter;
        // four earlier starts on this install
        while (tryCounter.tries < 4) {
            tryCounter.addTry();
        }
        Phone.newGame(canvas, 0, 0, 53);
        Phone.press(-6, 56, 56, 53);
        Phone.waitFor(canvas, 2);
        Phone.press(53);
        Phone.waitFor(canvas, 44444);
        Phone.press(35, 42, 53);
        Phone.look();
        assertEquals(44444, canvas.state);
        assertEquals(6, new TryCounter().tries);
    }
}
