import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the end-of-app ad service, which is not rebuilt: showAtEnd shows no ad and ends
 * the MIDlet.
 */
public class VSERV_BCI_CLASS_000 {
    private final MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet) {
        this.midlet = midlet;
    }

    public void showAtEnd() {
        this.midlet.notifyDestroyed();
    }
}
