/*
 * Plays rounds of target shooting on a full-screen canvas and hands control back to GameCanvas
 * when a round ends or the player pauses. Each paint is one frame: it drifts the sight in Sure
 * Shot or counts down Rapid Fire, draws the target, the shots and the sight, and ends a round
 * whose time ran out. keyPressed moves the sight and records up to ten shots, which roundScore
 * totals through shotScore. endRound appends that total to roundScores and switches to the
 * canvas's leaderboard through showCanvas.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game: a round is 10 shots at a target of ten scoring rings. 2/4/6/8 move the sight and 5
 * fires. In Sure Shot the sight drifts every frame; in Rapid Fire the round has a time limit.
 * Scores are in tenths, like the opponent rows of GameCanvas.
 */
public final class GameScreen extends Canvas {
    /**
     * Centre of the target in screen pixels; shotScore and the ring drawing both measure from
     * here.
     */
    private static final int CENTRE_X = 120;
    private static final int CENTRE_Y = 165;
    // each ring is 10 px wide, so each pixel from the centre costs 0.1
    private static final int RING_WIDTH = 10;
    private static final int SHOTS = 10;
    // a Rapid Fire round lasts 300 frames, 15 s at the MIDlet's 20 repaints a second
    private static final int ROUND_FRAMES = 300;
    private static final int STEP = 3;
    public int round;
    /**
     * One String per finished round, the round's total in tenths, appended by endRound.
     */
    public Vector roundScores = new Vector();
    public String name;
    public String country;
    public boolean gameOver;
    public int shotCount;
    // 0 = Sure Shot, 1 = Rapid Fire
    private int gameType;
    /**
     * The sight's centre, kept within the 240 by 320 screen by moveSight.
     */
    private int sightX;
    private int sightY;
    /**
     * Positions of the first shotCount shots of the round, one slot per shot.
     */
    private int[] shotX = new int[SHOTS];
    private int[] shotY = new int[SHOTS];
    /**
     * Counted down once per paint, only in Rapid Fire.
     */
    private int framesLeft;
    private Image background;
    private Random random = new Random();

    public GameScreen() {
        super.setFullScreenMode(true);
    }

    public final void resetGame() {
        this.round = 1;
        this.roundScores.removeAllElements();
        this.gameOver = false;
        this.resetRound();
    }

    public final void resetRound() {
        this.shotCount = 0;
        // The sight and game type stay as they are; initSureShot and initRapidFire set those.
        this.framesLeft = ROUND_FRAMES;
    }

    public final void loadResources() {
        this.background = ImageLoader.load("/bg.png");
    }

    public final void initSureShot() {
        this.gameType = 0;
        this.sightX = CENTRE_X;
        this.sightY = CENTRE_Y;
    }

    public final void initRapidFire() {
        this.gameType = 1;
        this.sightX = CENTRE_X;
        this.sightY = CENTRE_Y;
    }

    /**
     * 109 (10.9) at the centre, 1.0 less for each ring out, 0 off the target.
     */
    static int shotScore(int x, int y) {
        int dx = x - CENTRE_X;
        int dy = y - CENTRE_Y;
        // Truncated to whole pixels: a shot 25.7 px out counts as 25 and scores 109 - 25 = 84,
        // shown as 8.4.
        int distance = (int)Math.sqrt(dx * dx + dy * dy);
        return distance < 10 * RING_WIDTH ? 109 - distance * 10 / RING_WIDTH : 0;
    }

    /**
     * Sums only the shots fired so far: shots scoring 109, 100 and 0 give 209, shown as 20.9.
     */
    private int roundScore() {
        int total = 0;
        int n = 0;
        while (n < this.shotCount) {
            total += GameScreen.shotScore(this.shotX[n], this.shotY[n]);
            ++n;
        }
        return total;
    }

    protected final void paint(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        // ImageLoader returns null when the image cannot be read, and the black fill then stands
        // alone.
        if (this.background != null) {
            graphics.drawImage(this.background, 0, 0, 20);
        }
        boolean timeUp = false;
        if (this.gameType == 0) {
            // Each frame moves the sight by -1, 0 or 1 px on each axis.
            this.moveSight(this.random.nextInt(3) - 1, this.random.nextInt(3) - 1);
        } else if (this.framesLeft > 0) {
            --this.framesLeft;
            // Only the frame that takes the count from 1 to 0 sets timeUp, so the round ends once;
            // at 0 the count stays put.
            timeUp = this.framesLeft == 0;
        }
        // Drawn from the outermost ring (radius 100) inwards so each smaller disc covers the
        // middle of the last; rings 0 to 3 are black with white outlines.
        int ring = 9;
        while (ring >= 0) {
            int radius = (ring + 1) * RING_WIDTH;
            graphics.setColor(ring > 3 ? 0xFFFFFF : 0);
            graphics.fillArc(CENTRE_X - radius, CENTRE_Y - radius, 2 * radius, 2 * radius, 0, 360);
            graphics.setColor(ring > 3 ? 0 : 0xFFFFFF);
            graphics.drawArc(CENTRE_X - radius, CENTRE_Y - radius, 2 * radius, 2 * radius, 0, 360);
            --ring;
        }
        graphics.setColor(0x3399FF);
        int n = 0;
        while (n < this.shotCount) {
            graphics.fillArc(this.shotX[n] - 3, this.shotY[n] - 3, 6, 6, 0, 360);
            ++n;
        }
        graphics.setColor(0xFF0000);
        graphics.drawArc(this.sightX - 8, this.sightY - 8, 16, 16, 0, 360);
        graphics.drawLine(this.sightX - 12, this.sightY, this.sightX + 12, this.sightY);
        graphics.drawLine(this.sightX, this.sightY - 12, this.sightX, this.sightY + 12);
        Theme.labelFont.setPalette(Theme.NORMAL);
        Theme.labelFont.drawString(graphics, new StringBuffer().append("Round ").append(this.round).toString(), 5, 5, 20);
        Theme.labelFont.drawString(graphics, new StringBuffer().append("Shots ").append(SHOTS - this.shotCount).toString(), 120, 5, 17);
        Theme.labelFont.drawString(graphics, new StringBuffer().append("Score ").append(GameScreen.tenths(this.roundScore())).toString(), 235, 5, 24);
        if (this.gameType == 1) {
            // Seconds are rounded up: 300 frames show 15, a single frame shows 1.
            Theme.labelFont.drawString(graphics, new StringBuffer().append("Time ").append((this.framesLeft + 19) / 20).toString(), 120, 285, 17);
        }
        Theme.labelFont.drawString(graphics, "Pause", 0, 305, 20);
        // The round ends only after this frame is fully drawn, then the display moves to the
        // canvas.
        if (timeUp) {
            this.endRound();
        }
    }

    protected final void keyPressed(int key) {
        switch (key) {
            case -6: 
            case -7: {
                // Pausing sends the canvas to state 4; shotX, shotY and shotCount are left
                // untouched, so resuming continues the round.
                ShootGameMIDlet.gameCanvas.loadImages();
                ShootGameMIDlet.gameCanvas.state = 4;
                GameScreen.showCanvas();
                return;
            }
            case -5: 
            case 53: {
                // a finished round, or a Rapid Fire round whose time is up, takes no more shots
                if (this.shotCount >= SHOTS || this.gameType == 1 && this.framesLeft == 0) {
                    return;
                }
                this.shotX[this.shotCount] = this.sightX;
                this.shotY[this.shotCount] = this.sightY;
                ++this.shotCount;
                if (this.shotCount == SHOTS) {
                    this.endRound();
                }
                return;
            }
            case -1: 
            case 50: {
                this.moveSight(0, -STEP);
                return;
            }
            case -2: 
            case 56: {
                this.moveSight(0, STEP);
                return;
            }
            case -3: 
            case 52: {
                this.moveSight(-STEP, 0);
                return;
            }
            case -4: 
            case 54: {
                this.moveSight(STEP, 0);
                return;
            }
        }
    }

    private void moveSight(int dx, int dy) {
        // Clamped to the screen: from x 238 a step of 3 stops at 239.
        this.sightX = Math.max(0, Math.min(239, this.sightX + dx));
        this.sightY = Math.max(0, Math.min(319, this.sightY + dy));
    }

    /**
     * Adds the round's score and shows the leaderboard; the game is over after the only round of
     * Quick Play and after round 7 of a Tournament.
     */
    private void endRound() {
        this.roundScores.addElement(String.valueOf(this.roundScore()));
        GameCanvas gameCanvas = ShootGameMIDlet.gameCanvas;
        if (gameCanvas.mode == 0 || this.round == 7) {
            this.gameOver = true;
        }
        gameCanvas.loadImages();
        // State 14 is the leaderboard; actionPending asks for it to be rebuilt for this round and
        // is cleared once that is done.
        gameCanvas.actionPending = true;
        gameCanvas.state = 14;
        GameScreen.showCanvas();
    }

    private static void showCanvas() {
        // Set before the switch so the MIDlet's repaint loop paints the canvas from now on.
        ShootGameMIDlet.currentScreen = 1;
        ShootGameMIDlet.display.setCurrent(ShootGameMIDlet.gameCanvas);
    }

    // 1002 becomes "100.2"
    private static String tenths(int score) {
        return new StringBuffer().append(score / 10).append(".").append(score % 10).toString();
    }
}
