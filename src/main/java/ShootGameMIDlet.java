import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The class the phone starts. It builds the screens, shows the menu canvas and repaints the
 * current screen about 20 times a second, since the screens act on keys and time in paint.
 */
public final class ShootGameMIDlet extends MIDlet implements Runnable {
    public static ShootGameMIDlet instance;
    public static Display display;
    public static GameCanvas gameCanvas;
    public static GameScreen gameScreen;
    // 1 = GameCanvas, 2 = GameScreen
    public static int currentScreen;
    public static String playerName;
    public static String playerEmail;
    public static String playerCountry;
    public GameData gameData;
    public TryCounter tryCounter;
    private Thread loop;

    protected final void startApp() {
        if (instance == this) {
            return;
        }
        instance = this;
        display = Display.getDisplay(this);
        this.gameData = new GameData();
        this.tryCounter = new TryCounter();
        gameScreen = new GameScreen();
        gameCanvas = new GameCanvas();
        currentScreen = 1;
        display.setCurrent(gameCanvas);
        this.loop = new Thread(this);
        this.loop.start();
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
        this.loop = null;
    }

    public final void run() {
        // The screen to repaint is chosen on the event thread, after any key or paint that has
        // handed over to the other screen, so no frame goes to a screen that is being left.
        Runnable frame = new Runnable() {
            public void run() {
                if (currentScreen == 2) {
                    gameScreen.repaint();
                } else {
                    gameCanvas.repaint();
                }
            }
        };
        while (this.loop == Thread.currentThread()) {
            display.callSerially(frame);
            try {
                Thread.sleep(50);
            }
            catch (InterruptedException interruptedException) {
                return;
            }
        }
    }
}
