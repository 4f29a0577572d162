import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.rms.RecordStore;

/**
 * The saved record: the top five totals with their names, then the player's name, e-mail and
 * country, in the layout GameCanvas parses at start.
 */
public final class GameData implements Runnable {
    private static final String STORE = "gamedata";
    private static final char[] SEPARATORS = {'@', '/', '*', '~', '^', '(', ')', '!', '#', '%'};
    public static String data;
    // the finished game's total in tenths
    public static int score;
    // what submit sends: name, e-mail, country and the total in tenths, a line each
    private String submission;

    /**
     * Reads the saved record into data; data stays null when there is none.
     */
    public static void load() {
        data = GameData.read(STORE);
    }

    /**
     * Puts score with the player's name into the top five when it beats the lowest, then writes
     * and stores the record.
     */
    public final void save() {
        GameCanvas gameCanvas = ShootGameMIDlet.gameCanvas;
        if (score > gameCanvas.topScores[4]) {
            int n = 4;
            while (n > 0 && score > gameCanvas.topScores[n - 1]) {
                gameCanvas.topScores[n] = gameCanvas.topScores[n - 1];
                gameCanvas.topNames[n] = gameCanvas.topNames[n - 1];
                --n;
            }
            gameCanvas.topScores[n] = score;
            gameCanvas.topNames[n] = ShootGameMIDlet.playerName;
        }
        StringBuffer stringBuffer = new StringBuffer();
        int n = 0;
        while (n < 5) {
            stringBuffer.append(gameCanvas.topNames[n]).append(SEPARATORS[2 * n]).append(gameCanvas.topScores[n]).append(SEPARATORS[2 * n + 1]);
            ++n;
        }
        stringBuffer.append(ShootGameMIDlet.playerName).append('&').append(ShootGameMIDlet.playerEmail).append('$').append(ShootGameMIDlet.playerCountry).append('+');
        data = stringBuffer.toString();
        GameData.store(STORE, data);
    }

    /**
     * Sends score with the player's name, e-mail and country to the score server, off the key
     * thread.
     */
    public final void submit() {
        this.submission = new StringBuffer().append(ShootGameMIDlet.playerName).append('\n').append(ShootGameMIDlet.playerEmail).append('\n').append(ShootGameMIDlet.playerCountry).append('\n').append(score).toString();
        new Thread(this).start();
    }

    public final void run() {
        try {
            HttpConnection httpConnection = (HttpConnection)Connector.open(ShootGameMIDlet.instance.getAppProperty(ScoreReader.SERVER_URL));
            try {
                httpConnection.setRequestMethod(HttpConnection.POST);
                OutputStream outputStream = httpConnection.openOutputStream();
                outputStream.write(this.submission.getBytes("UTF-8"));
                outputStream.close();
                System.out.println(new StringBuffer().append("submit:").append(httpConnection.getResponseCode()).toString());
            }
            finally {
                httpConnection.close();
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    /**
     * Returns the only record of the named store as text, or null when there is none.
     */
    static String read(String name) {
        String text = null;
        try {
            RecordStore recordStore = RecordStore.openRecordStore(name, true);
            if (recordStore.getNumRecords() > 0) {
                text = new String(recordStore.getRecord(1), "UTF-8");
            }
            recordStore.closeRecordStore();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        return text;
    }

    /**
     * Keeps text as the only record of the named store.
     */
    static void store(String name, String text) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(name, true);
            byte[] bytes = text.getBytes("UTF-8");
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(1, bytes, 0, bytes.length);
            } else {
                recordStore.addRecord(bytes, 0, bytes.length);
            }
            recordStore.closeRecordStore();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
