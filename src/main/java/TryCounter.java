/**
 * Counts the starts of a game on this install, kept in a record store of its own.
 */
public final class TryCounter {
    private static final String STORE = "tries";
    public int tries;

    public TryCounter() {
        String text = GameData.read(STORE);
        if (text != null) {
            this.tries = Integer.parseInt(text);
        }
    }

    public final void addTry() {
        ++this.tries;
        GameData.store(STORE, String.valueOf(this.tries));
    }
}
