/*
 * Checks that the Top Score table keeps totals and names best first, and that a new GameCanvas
 * reads the saved table and player details back. The first test plays one Sure Shot game and saves
 * it by answering the submit prompt with key 35. The second calls GameData.save directly with
 * GameData.score set. Both tests share one canvas, and the second empties topScores at its end so
 * that the first test's total has room.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/** The saved record and Top Score. */
public class SavedRecordTest {
    static GameCanvas canvas;

    @BeforeClass
    public static void start() {
        canvas = Phone.start();
    }

    @Test
    public void hashSavesTheTotalIntoTopScoreAndItIsReadBackAtStart() {
        Phone.press(50, 50, 50, 50, 50, 50);
        // A copy taken before the game gives the slot the new total should land in.
        int[] before = canvas.topScores.clone();
        Phone.newGame(canvas, 0, 0, 53);
        Phone.fire(10);
        Phone.leaderboard(canvas);
        int total = Integer.parseInt((String) ShootGameMIDlet.gameScreen.roundScores.elementAt(0));
        Phone.answerSubmitPrompt(canvas, 35);
        // The rank is the first slot whose earlier score is below the total, and equal scores stay
        // ahead. With 5000, 3000, 0, 0, 0 and a total of 3000, the loop passes 5000 and 3000 and
        // stops at rank 2.
        int rank = 0;
        while (rank < 5 && before[rank] >= total) {
            rank++;
        }
        assertEquals(total, canvas.topScores[rank]);
        assertEquals(ShootGameMIDlet.gameScreen.name, canvas.topNames[rank]);
        Phone.press(56, 56, 56, 53);
        Phone.waitFor(canvas, 24);
        Phone.look();
        Phone.press(35);
        Phone.waitFor(canvas, 2);

        // a restart reads the record back
        ShootGameMIDlet.playerName = null;
        ShootGameMIDlet.playerEmail = null;
        ShootGameMIDlet.playerCountry = null;
        GameData.data = null;
        GameCanvas[] restarted = new GameCanvas[1];
        Phone.onHost(() -> restarted[0] = new GameCanvas());
        assertArrayEquals(canvas.topNames, restarted[0].topNames);
        assertArrayEquals(canvas.topScores, restarted[0].topScores);
        assertEquals(ShootGameMIDlet.gameScreen.name, ShootGameMIDlet.playerName);
        assertEquals("player@mail.example", ShootGameMIDlet.playerEmail);
        assertEquals("austria", ShootGameMIDlet.playerCountry);
    }

    @Test
    public void saveKeepsTheBestFiveInOrder() {
        ShootGameMIDlet.playerName = "P";
        Arrays.fill(canvas.topScores, 0);
        // After the first five totals the table is 5000, 4000, 3000, 2000, 1000. Then 1500 pushes
        // 1000 out, and 500 is below all five.
        int[] totals = {3000, 5000, 1000, 4000, 2000, 1500, 500};
        for (int total : totals) {
            GameData.score = total;
            new GameData().save();
        }
        // a total lower than all five leaves them as they were
        assertArrayEquals(new int[]{5000, 4000, 3000, 2000, 1500}, canvas.topScores);
        // 4500 goes in at index 1, shifting the lower scores down and dropping 1500, and its name
        // P takes the same slot.
        GameData.score = 4500;
        new GameData().save();
        assertArrayEquals(new int[]{5000, 4500, 4000, 3000, 2000}, canvas.topScores);
        assertEquals("P", canvas.topNames[1]);
        // the other test here finds room for its total
        Arrays.fill(canvas.topScores, 0);
    }
}
