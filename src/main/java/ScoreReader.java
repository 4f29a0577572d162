import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Reads the global scorecard from the score server: one line a score, best first.
 */
public final class ScoreReader {
    // the app descriptor's setting that points the game at the score server
    static final String SERVER_URL = "Score-Server-URL";
    private static String[] lines;

    /**
     * The last list read, or null until one has been read.
     */
    public static String[] getLines() {
        return lines;
    }

    /**
     * Reads the list from the server; throws IOException when it cannot be reached.
     */
    static void read() throws IOException {
        HttpConnection httpConnection = (HttpConnection)Connector.open(ShootGameMIDlet.instance.getAppProperty(SERVER_URL));
        try {
            if (httpConnection.getResponseCode() != HttpConnection.HTTP_OK) {
                throw new IOException(httpConnection.getResponseMessage());
            }
            InputStream inputStream = httpConnection.openInputStream();
            StringBuffer stringBuffer = new StringBuffer();
            Vector vector = new Vector();
            int c;
            while ((c = inputStream.read()) != -1) {
                if (c == '\n') {
                    vector.addElement(stringBuffer.toString());
                    stringBuffer.setLength(0);
                } else {
                    stringBuffer.append((char)c);
                }
            }
            inputStream.close();
            if (stringBuffer.length() > 0) {
                vector.addElement(stringBuffer.toString());
            }
            String[] read = new String[vector.size()];
            vector.copyInto(read);
            lines = read;
        }
        finally {
            httpConnection.close();
        }
    }
}
