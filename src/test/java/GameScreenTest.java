/*
 * Plays a Sure Shot Quick Play game from the start and checks where the leaderboard ranks the
 * player, then checks shotScore at the centre and at ring edges.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A Sure Shot Quick Play game from the start: name entry, ten shots, the leaderboard. */
public class GameScreenTest {

    @Test
    public void sureShotQuickPlayRanksThePlayerAmongTheOpponents() {
        GameCanvas canvas = Phone.start();
        GameScreen game = ShootGameMIDlet.gameScreen;
        // 5 on Start Game, then 5 twice, takes the first game type and mode to the name entry.
        Phone.press(53);
        Phone.waitFor(canvas, 27);
        Phone.press(53, 53);
        Phone.waitFor(canvas, 29);
        // OK with no letters does nothing
        Phone.press(56, 56, 56, 53);
        Phone.look();
        assertEquals(29, canvas.state);
        // A, B, C, then DELETE, and the third country
        Phone.press(50, 50, 50, 53, 54, 53, 54, 53, 56, 52, 52, 52, 53, 56, 54, 54, 56, 53);
        Phone.waitForGame();
        assertEquals("AB", game.name);
        assertEquals("Czech Republic", game.country);
        // Nine shots leave the round open; the tenth ends it.
        Phone.fire(9);
        assertTrue(Phone.current() instanceof GameScreen);
        Phone.fire(1);
        Phone.leaderboard(canvas);
        assertTrue(game.gameOver);
        int total = Integer.parseInt((String) game.roundScores.elementAt(0));
        // the opponents' Quick Play totals
        int[] opponents = {1045, 1027, 1014, 1029, 1034, 1034, 1027, 1020};
        // The sight drifts at random, so the total varies; with 1027, four opponents are above and
        // two tied, so rows 4 to 6 pass.
        int above = 0;
        int tied = 0;
        for (int opponent : opponents) {
            above += opponent > total ? 1 : 0;
            tied += opponent == total ? 1 : 0;
        }
        Phone.look();
        int highlighted = -1;
        for (int row = 0; row < 9; row++) {
            if (Phone.shows(0xFF0000, 32, 98 + row * 20, 12, 10)) {
                highlighted = row;
            }
        }
        assertTrue("row " + highlighted + " for " + total, highlighted >= above && highlighted <= above + tied);
        Phone.press(53);
        // 5 on the final leaderboard leads to state 13, the submit prompt.
        Phone.waitFor(canvas, 13);
    }

    @Test
    public void shotsScoreByTheirRing() {
        assertEquals(109, GameScreen.shotScore(120, 165));
        // 9 px out scores 100, 10 px scores 99, 99 px scores 10, and 100 px is off the target.
        assertEquals(100, GameScreen.shotScore(129, 165));
        assertEquals(99, GameScreen.shotScore(120, 175));
        assertEquals(10, GameScreen.shotScore(21, 165));
        assertEquals(0, GameScreen.shotScore(120, 265));
    }
}
