/*
 * Plays Sure Shot Quick Play games and answers the submit prompt with key 42 to send the total to
 * the score server. It then opens the Global Scorecard and checks what it lists and draws. One
 * test runs a local ScoreServer and waits until it holds both submissions. The other runs without
 * a server, so the request fails but the total is still stored locally. linesOnTheServer reads the
 * same Score-Server-URL application property with a plain GET.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Submitting scores and the Global Scorecard, with the score server's stand-in on this machine. */
public class ScorecardTest {
    static GameCanvas canvas;

    @BeforeClass
    public static void start() {
        canvas = Phone.start();
    }

    @Before
    public void onTheMainMenu() {
        Phone.press(50, 50, 50, 50, 50, 50);
    }

    /** Plays a Sure Shot Quick Play game and answers the submit prompt with the key. */
    static int playAndAnswer(int key, int... nameKeys) {
        Phone.newGame(canvas, 0, 0, nameKeys);
        Phone.fire(10);
        Phone.leaderboard(canvas);
        // A Quick Play total is taken from its first round score.
        int total = Integer.parseInt((String) ShootGameMIDlet.gameScreen.roundScores.elementAt(0));
        Phone.answerSubmitPrompt(canvas, key);
        return total;
    }

    /**
     * Counts the lines a GET returns, one per stored score. Any failure is rethrown as an
     * AssertionError, so the test fails with its cause.
     */
    static long linesOnTheServer() {
        try (InputStream in = new URL(ShootGameMIDlet.instance.getAppProperty("Score-Server-URL")).openStream()) {
            return new BufferedReader(new InputStreamReader(in, "UTF-8")).lines().count();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Global Scorecard, then * on its notice. */
    static void openScorecard() {
        // Key 56 moves down the menu four times and 53 selects Global Scorecard. Key 42 on the
        // notice that follows opens the popup.
        Phone.press(56, 56, 56, 56, 53);
        Phone.waitFor(canvas, 5);
        Phone.press(42);
        assertTrue(Phone.current() instanceof PopupCanvas);
    }

    @Test
    public void submittedScoresShowOnTheScorecardBestFirst() throws Exception {
        ScoreServer server = new ScoreServer(18765);
        server.start();
        try {
            playAndAnswer(42, 53);
            playAndAnswer(42, 54, 53);
            // The test polls the server until both submissions are there before reading the
            // scorecard.
            Phone.until(() -> linesOnTheServer() == 2);
            openScorecard();
            Phone.waitFor(canvas, 100);
            String[] lines = ScoreReader.getLines();
            assertEquals(2, lines.length);
            // Each line is rank, name and the total with one decimal: 1234 tenths gives 1. name
            // 123.4. The text after the last space therefore parses as a double, and the first
            // value must not be below the second.
            assertTrue(lines[0], lines[0].startsWith("1. "));
            assertTrue(lines[1], lines[1].startsWith("2. "));
            double first = Double.parseDouble(lines[0].substring(lines[0].lastIndexOf(' ') + 1));
            double second = Double.parseDouble(lines[1].substring(lines[1].lastIndexOf(' ') + 1));
            assertTrue(first >= second);
            Phone.look();
            assertTrue("line 2 at y = 65", Phone.shows(0xFFFFFF, 120, 65, 60, 10));
            Phone.press(56);
            Phone.look();
            assertFalse("8 scrolls line 1 out", Phone.shows(0xFFFFFF, 120, 65, 60, 10));
            Phone.press(50);
            Phone.look();
            assertTrue(Phone.shows(0xFFFFFF, 120, 65, 60, 10));
            // Key 35 leaves the popup before finally stops the server.
            Phone.press(35);
            Phone.waitFor(canvas, 2);
        } finally {
            server.stop();
        }
    }

    @Test
    public void anUnreachableServerIsReportedAndTheScoreIsStillSavedLocally() {
        // Nothing listens here, yet the total must appear in the local Top Score table.
        int total = playAndAnswer(42, 53);
        assertTrue(Arrays.stream(canvas.topScores).anyMatch(score -> score == total));
        openScorecard();
        // the popup's Back(#) shows once the server has failed to answer
        Phone.until(() -> {
            Phone.look();
            return Phone.shows(0xFFFFFF, 185, 300, 40, 10);
        });
        assertTrue(Phone.shows(0xFFFFFF, 185, 300, 40, 10));
        // Key 35 on the failure popup must return to the GameCanvas.
        Phone.press(35);
        assertTrue(Phone.current() instanceof GameCanvas);
        Phone.waitFor(canvas, 2);
    }
}
