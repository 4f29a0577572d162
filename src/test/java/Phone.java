import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in this JVM and drives it as a player does: key
 * presses go through the host, and frames are painted on the host's event thread, beside the
 * MIDlet's own repaint loop.
 */
final class Phone {
    // made once the host has a device
    static Image SCREEN;

    static GameCanvas start() {
        Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "ShootGameMIDlet", "--propertiesjad", "shootgame.jad"});
        SCREEN = Image.createImage(240, 320);
        GameCanvas canvas = ShootGameMIDlet.gameCanvas;
        look();
        assertTrue("the loading bar", shows(0xFF0000, 69, 235, 5, 7));
        waitFor(canvas, 1);
        look();
        assertEquals("the intro", 0x1E3C78, pixel(120, 160));
        press(53);
        waitFor(canvas, 2);
        for (int i = 0; i < 50 && pixel(1, 1) != 0x8C8C8C; i++) {
            look();
        }
        assertEquals("the menu at full size", 0x8C8C8C, pixel(1, 1));
        return canvas;
    }

    /**
     * From the main menu with Start Game selected: the game type (0 Sure Shot, 1 Rapid Fire), the
     * mode (0 Quick Play, 1 Tournament), the keys on the name entry, then OK; the game screen
     * opens.
     */
    static void newGame(GameCanvas canvas, int type, int mode, int... nameKeys) {
        press(53);
        waitFor(canvas, 27);
        press(type == 1 ? 56 : 50, 53);
        waitFor(canvas, 30);
        press(mode == 1 ? 56 : 50, 53);
        waitFor(canvas, 29);
        press(nameKeys);
        press(56, 56, 56, 53);
        waitForGame();
    }

    /** Waits until the game screen is shown. */
    static void waitForGame() {
        until(() -> current() instanceof GameScreen);
        assertTrue(current() instanceof GameScreen);
    }

    /** From the leaderboard after the last round: 5 opens the submit prompt, the key answers it. */
    static void answerSubmitPrompt(GameCanvas canvas, int key) {
        press(53);
        waitFor(canvas, 13);
        press(key);
        waitFor(canvas, 2);
    }

    /** Fires n shots on the game screen. */
    static void fire(int n) {
        for (int i = 0; i < n; i++) {
            press(53);
        }
    }

    static void onHost(Runnable task) {
        CountDownLatch done = new CountDownLatch(1);
        ShootGameMIDlet.display.callSerially(() -> {
            try {
                task.run();
            } finally {
                done.countDown();
            }
        });
        try {
            // an ended MIDlet's event thread runs no more tasks
            for (int i = 0; i < 100 && !done.await(100, TimeUnit.MILLISECONDS); i++) {
                if (ended()) {
                    return;
                }
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (done.getCount() > 0) {
            fail("the host's event thread did not answer");
        }
    }

    /** Presses each key through the host, which hands it to the current screen. */
    static void press(int... keys) {
        for (int key : keys) {
            MIDletBridge.getMIDletAccess(ShootGameMIDlet.instance).getDisplayAccess().keyPressed(key);
            onHost(() -> { });
        }
    }

    /** Paints the current screen into SCREEN, on a screen that the MIDlet's loop keeps. */
    static void look() {
        onHost(() -> {
                Displayable current = ShootGameMIDlet.display.getCurrent();
                Graphics graphics = SCREEN.getGraphics();
                if (current instanceof GameCanvas) {
                    ((GameCanvas) current).paint(graphics);
                } else if (current instanceof GameScreen) {
                    ((GameScreen) current).paint(graphics);
                } else {
                    ((PopupCanvas) current).paint(graphics);
                }
        });
    }

    /** The screen shown once the host has run what is queued. */
    static Displayable current() {
        onHost(() -> { });
        return ShootGameMIDlet.display.getCurrent();
    }

    /** Lets the MIDlet's loop run until the canvas reaches the state, 30 s at most. */
    static void waitFor(GameCanvas canvas, int state) {
        until(() -> canvas.state == state);
        assertEquals(state, canvas.state);
    }

    /** Waits until the leaderboard has been rebuilt for the round just played. */
    static void leaderboard(GameCanvas canvas) {
        waitFor(canvas, 14);
        until(() -> !canvas.actionPending);
        // the rebuild ends in the same paint, on the host's event thread
        onHost(() -> { });
    }

    /** Lets the MIDlet run until the condition holds, 30 s at most. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        SCREEN.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Whether the box from (x, y), w x h, holds a pixel of the colour. */
    static boolean shows(int colour, int x, int y, int w, int h) {
        for (int j = y; j < y + h; j++) {
            for (int i = x; i < x + w; i++) {
                if (pixel(i, j) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean ended() {
        return MIDletBridge.getMIDletContext(ShootGameMIDlet.instance) == null;
    }
}
