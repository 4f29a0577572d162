/*
 * Drives the game through Phone on one canvas and game screen shared by both tests. It checks a
 * Rapid Fire round that ends on its clock and a full seven-round Tournament. Each test first
 * presses key 50 six times to get back to the main menu. Because of that, a test does not depend
 * on the screen the other one left.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rapid Fire on the clock, and the seven rounds of a Tournament. */
public class RoundsTest {
    static GameCanvas canvas;
    static GameScreen game;

    @BeforeClass
    public static void start() {
        canvas = Phone.start();
        game = ShootGameMIDlet.gameScreen;
    }

    @Before
    public void onTheMainMenu() {
        Phone.press(50, 50, 50, 50, 50, 50);
    }

    @Test
    public void rapidFireAfterSureShotEndsOnTheClockWithItsOwnNames() {
        // Before the Rapid Fire game, a Sure Shot game (mode 0) is played and its submit prompt
        // answered, so that Rapid Fire (mode 1) follows a finished game.
        Phone.newGame(canvas, 0, 0, 53);
        Phone.fire(10);
        Phone.waitFor(canvas, 14);
        Phone.answerSubmitPrompt(canvas, 35);
        Phone.newGame(canvas, 1, 0);
        // the player does not fire: the clock ends the round
        Phone.leaderboard(canvas);
        // With no shot fired, the single round score is the string 0. The leaderboard then holds
        // seven name,country entries, one of them for germany and none for india.
        assertEquals("0", game.roundScores.elementAt(0));
        assertEquals(7, canvas.nameCountrys.size());
        assertTrue(canvas.nameCountrys.contains("Bernhard,germany"));
        assertFalse(canvas.nameCountrys.contains("Randhawa,india"));
        Phone.answerSubmitPrompt(canvas, 35);
    }

    @Test
    public void tournamentPlaysSevenRoundsThenOffersTheSubmitPrompt() {
        Phone.newGame(canvas, 0, 1, 53);
        int total = 0;
        // Each round must match the round counter and add exactly one score, and gameOver turns
        // true only after round seven.
        for (int round = 1; round <= 7; round++) {
            assertEquals(round, game.round);
            Phone.fire(10);
            Phone.waitFor(canvas, 14);
            assertEquals(round, game.roundScores.size());
            assertEquals(round == 7, game.gameOver);
            total += Integer.parseInt((String) game.roundScores.elementAt(round - 1));
            // Between rounds, key 53 starts the next round, and the shot count must restart at
            // zero.
            if (round < 7) {
                Phone.press(53);
                Phone.waitForGame();
                assertEquals(0, game.shotCount);
            }
        }
        Phone.answerSubmitPrompt(canvas, 35);
        // The seven round scores, summed as integers, must be the best Top Score, so a Tournament
        // total is the sum of its rounds.
        assertEquals(total, canvas.topScores[0]);
    }
}
