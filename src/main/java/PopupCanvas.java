import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A message over the menu background while the global scorecard is fetched (mode 1). When the
 * list is read the menu canvas shows it in state 100; when the server cannot be reached the popup
 * says so and # goes back to the main menu.
 */
public final class PopupCanvas extends Canvas implements Runnable {
    public int mode;
    private GameCanvas gameCanvas;
    private Thread reader;
    private boolean failed;

    public PopupCanvas(GameCanvas gameCanvas) {
        this.gameCanvas = gameCanvas;
        super.setFullScreenMode(true);
    }

    protected final void showNotify() {
        if (this.mode == 1 && this.reader == null) {
            this.reader = new Thread(this);
            this.reader.start();
        }
    }

    public final void run() {
        try {
            ScoreReader.read();
            this.gameCanvas.state = 100;
            ShootGameMIDlet.display.setCurrent(this.gameCanvas);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            this.failed = true;
            this.repaint();
        }
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.drawImage(GameCanvas.getMenuImage(this.gameCanvas), 0, 0, 20);
        this.gameCanvas.font.setPalette(1);
        if (!this.failed) {
            this.gameCanvas.font.drawString(graphics, "Retrieving the", 29, 130, 20);
            this.gameCanvas.font.drawString(graphics, "Global Scorecard...", 29, 150, 20);
            return;
        }
        this.gameCanvas.font.drawString(graphics, "The score server", 29, 130, 20);
        this.gameCanvas.font.drawString(graphics, "cannot be reached.", 29, 150, 20);
        graphics.setColor(0);
        graphics.fillRect(0, 300, 240, 20);
        this.gameCanvas.font.setPalette(0);
        this.gameCanvas.font.drawString(graphics, "Back(#)", 205, 300, 17);
    }

    protected final void keyPressed(int key) {
        if (this.failed && (key == 35 || key == -7)) {
            this.gameCanvas.state = 2;
            ShootGameMIDlet.display.setCurrent(this.gameCanvas);
        }
    }
}
