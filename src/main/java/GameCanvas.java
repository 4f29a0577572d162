/*
 * Runs the menus, name entry and between-round leaderboard of a game as one full-screen canvas,
 * with behaviour picked by the integer state. keyPressed mostly changes state or raises flags such
 * as actionPending, backPressed, pauseSelectPressed and nextRoundRequested. paint draws the
 * current screen and also does the work those flags ask for, so a key acts on the next paint. The
 * constructor prepares a looping MIDI player, built-in opponent score tables, the bitmap font, the
 * saved top scores and the images. Play goes to ShootGameMIDlet.gameScreen after unloadImages, and
 * the leaderboard merges that screen's round scores into the opponent tables, then totals and
 * ranks them.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Besides its own bitmap font, drawing here uses Theme.labelFont with the Theme.NORMAL and
 * Theme.HIGHLIGHT palettes, the TextRenderer fonts, and Theme.scaler for the zoom effects.
 */
public final class GameCanvas extends Canvas implements Theme {
    /**
     * Reset to 0 when the tries-over screen (state 44444) is entered, then raised by one per paint
     * there, stopping at 20.
     */
    private int triesOverTicks;
    /**
     * Loaded from /n.fnt with fontPalettes. setPalette(0) selects the white pair used for soft-key
     * labels, 1 the zero-valued pair used for ordinary text, and 2 the red pair used for the
     * selected menu entry. If loading fails the exception is only printed and this stays null.
     */
    public BitmapFont font;
    private static int[][] fontPalettes = {{0xFFFFFF, 0xFFFFFF}, new int[2], {0xFF0000, 0xFF0000}};
    /**
     * Overwritten with the same six lines on every paint of the tries-over screen.
     */
    private String[] triesOverLines = new String[6];
    /**
     * Holds one "name,country" string per leaderboard row, in player-list order rather than rank
     * order. The order arrays index into it. The country part is lowercased so it can be matched
     * against countryKeys.
     */
    Vector nameCountrys = new Vector(9);
    /**
     * Reset to the identity permutation before each rebuild. After the swap loop, entry k is the
     * index of the Sure Shot row drawn at rank k. Its length of 9 must match sureShotScores and
     * the Sure Shot list.
     */
    private int[] sureShotOrder;
    /**
     * Same role as sureShotOrder for the 7 Rapid Fire rows.
     */
    private int[] rapidFireOrder;
    /**
     * Totals per Sure Shot row, filled in list order and then reordered by the swap loop in step
     * with sureShotOrder. Values are in tenths, so one decimal place is shown when drawn.
     */
    private int[] sureShotScores;
    /**
     * Rapid Fire totals, with the same rules as sureShotScores but 7 entries.
     */
    private int[] rapidFireScores;
    /**
     * The player's row, in the opponent layout. The same array object is appended after each
     * rebuild, so round columns written in earlier rounds stay in it.
     */
    private String[] playerRow;
    /**
     * While the rebuild parses it, this holds the current round's score as plain digits.
     * Afterwards it holds the display form with a dot before the last digit, and null hides the
     * "Current Round Score" line.
     */
    private String roundScore;
    private Image selectImage;
    private Image volumeOffImage;
    private Image volumeOnImage;
    /**
     * Fetched again from musicPlayer each time the volume keys change the level.
     */
    private VolumeControl volumeControl;
    /**
     * Volume step from 0 to 5, starting at 5. It sets the player level to volsound * 20 (3 gives
     * 60) and the width of the lit menu volume bar to 5 * volsound pixels.
     */
    int volsound;
    /**
     * Opponent rows: columns 0 to 6 are round scores in tenths as digit strings, column 7 is the
     * name and column 8 the country. The all-zero rows with "---" fill the player's slot in each
     * list until the first rebuild replaces them.
     */
    private String[] rapidFireEmpty;
    private String[] rapidFireUkraine;
    private String[] rapidFireGermany;
    private String[] rapidFireFrance;
    private String[] rapidFireRussia;
    private String[] rapidFireUsa;
    private String[] rapidFireBritish;
    private String[] sureShotEmpty;
    private String[] sureShotIndia;
    private String[] sureShotChina;
    private String[] sureShotFinland;
    private String[] sureShotRomania;
    private String[] sureShotRussia;
    private String[] sureShotHungary;
    private String[] sureShotSerbia;
    private String[] sureShotRussia2;
    /**
     * Sure Shot rows in list order; index 8 holds either the empty row or the player's row.
     */
    private Vector sureShotPlayers;
    /**
     * Rapid Fire rows in list order; index 6 holds either the empty row or the player's row.
     */
    private Vector rapidFirePlayers;
    /**
     * Totals as strings, one per row in list order. Each rebuild clears and refills it, and the
     * entries are then parsed into the score arrays.
     */
    private Vector playerTotalScore;
    /**
     * Screen selector read by paint and keyPressed: 0 loading bar, 1 intro, 2 main menu, 4 pause
     * menu, 5 scorecard notice, 13 score submission prompt, 14 leaderboard, 22 instructions, 24
     * top scores, 26 about, 27 game choice, 29 name entry, 30 mode choice, 98 game start, 100
     * score lines, 44444 tries used up.
     */
    public int state;
    /**
     * Only ever set to true. The menu grow animation therefore plays once per canvas, and later
     * visits to state 2 draw the menu directly.
     */
    private boolean menuZoomDone;
    // 0 = quick play, 1 = tournament
    int mode;
    // 0 = Sure Shot, 1 = Rapid Fire
    int gameType;
    /**
     * Background for most screens. It is null after unloadImages until loadImages reloads it.
     */
    private Image menuImage;
    /**
     * The intro and loading images are loaded only by the constructor, not by loadImages. Both are
     * dropped when the intro ends, so the intro cannot be shown again.
     */
    private Image introImage;
    private Image loadingImage;
    private Image arrowLeftImage;
    private Image arrowRightImage;
    /**
     * One small flag per countryKeys entry, at the same index.
     */
    Image[] flags;
    /**
     * Toggled from the main menu. It decides whether music starts after loading and whether the
     * volume bar is drawn.
     */
    public boolean soundOn;
    /**
     * Set by # or fire on the instructions, top score and about screens. The next paint of those
     * screens returns to the main menu and clears it.
     */
    private boolean backPressed;
    /**
     * In state 1 it starts the intro shrink. In state 14 it asks paint to rebuild the leaderboard
     * once, and the rebuild clears it.
     */
    public boolean actionPending;
    /**
     * Set by fire in the pause menu. The next paint acts on menuIndex and then clears it.
     */
    private boolean pauseSelectPressed;
    /**
     * Selected entry, shared by the main and pause menus. The up and down keys clamp it to the
     * range of the menu being shown.
     */
    private int menuIndex;
    /**
     * One-based page number. Keys may push it out of range, and drawPages clamps it back before
     * drawing.
     */
    private int instructionsPage;
    /**
     * Loading bar step from 0 to 21, advanced by one on each paint of state 0.
     */
    private int loadingProgress;
    /**
     * Counts paints and wraps from 2000 back to 0.
     */
    private int frameCounter;
    /**
     * Index into countryKeys, countryNames and flags.
     */
    private int countryIndex;
    /**
     * Vertical shift for the score lines screen. Each key changes it by 15 pixels, which is one
     * line height.
     */
    private int scrollOffset;
    /**
     * Set by fire on the leaderboard when the game is not over. The next paint starts the next
     * round and clears it.
     */
    private boolean nextRoundRequested;
    /**
     * Lowercase keys in the same order as countryNames and flags. Lowercasing a display name gives
     * its key, for example "U.S.A" becomes "u.s.a", and this is how leaderboard rows find their
     * flag. The keys also form the flag file names.
     */
    String[] countryKeys;
    /**
     * Display names; the chosen one is stored in gameScreen.country and later lowercased to look
     * up its flag.
     */
    private String[] countryNames;
    private String[] mainMenuItems;
    private String[] pauseMenuItems;
    private String[] instructions;
    private String[] aboutLines;
    /**
     * Names for the five ranks. The single letters are defaults that the saved record replaces
     * when it parses.
     */
    public String[] topNames;
    /**
     * Scores for the five ranks. Zero means the rank is empty, and it is drawn as dashes.
     */
    public int[] topScores;
    /**
     * Created with this canvas as its argument when the scorecard notice is continued with *.
     */
    public static PopupCanvas popupCanvas;
    /**
     * Stays null if creation fails; startMusic, stopMusic and the volume keys check for that.
     */
    private Player musicPlayer;
    // 2 = upper letter row, 3 = lower letter row, 4 = country, 5 = OK button
    private int nameEntryFocus;
    /**
     * Column 0 to 13 on the on-screen keyboard, wrapping at both ends. Column 13 is SPACE on the
     * upper row and DELETE on the lower row. The value is kept when focus moves between rows.
     */
    private int letterIndex;
    /**
     * Count of filled nameLetters slots, from 0 to 8.
     */
    private int nameLength;
    /**
     * Wraps through 0 to 3 with left and right while nameEntryFocus is 0.
     */
    private int optionIndex;
    /**
     * Horizontal shift added to the name box, keyboard, country box and OK button.
     */
    private int nameEntryOffsetX;
    /**
     * Two rows of 14: indices 0 to 13 are the upper row and 14 to 27 the lower row, so a lower-row
     * key is letterIndex + 14.
     */
    private String[] keyboardLetters;
    /**
     * One character per slot, eight slots. A new array is created when the mode screen is
     * confirmed or New Game is chosen.
     */
    private String[] nameLetters;
    /**
     * Built by joining nameLetters on OK. It is reset to empty before each name entry so letters
     * are not added onto an old name.
     */
    private String enteredName;
    private Image okButtonImage;
    String title;
    String message;
    String status;
    String caption;
    String hint;
    /**
     * Size of the scaled intro or menu image. It starts at the full 240 x 320 screen, shrinks by
     * 15 x 20 per paint during the intro, and grows back by the same steps in the menu.
     */
    private int zoomWidth;
    private int zoomHeight;

    /**
     * Does the one-time setup in this order: fixed tables, music player, opponent lists, font,
     * saved record, then images. The saved record is parsed after the topNames and topScores
     * defaults are set, so a failed parse leaves defaults in the fields it did not reach.
     */
    public GameCanvas() {
        this.sureShotOrder = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
        this.rapidFireOrder = new int[]{0, 1, 2, 3, 4, 5, 6};
        this.sureShotScores = new int[9];
        this.rapidFireScores = new int[7];
        this.playerRow = new String[9];
        this.roundScore = null;
        this.volsound = 5;
        this.rapidFireEmpty = new String[]{"0", "0", "0", "0", "0", "0", "0", "---", "---"};
        this.rapidFireUkraine = new String[]{"942", "988", "964", "966", "968", "972", "2002", "B0B45", "Ukraine"};
        this.rapidFireGermany = new String[]{"924", "986", "968", "952", "978", "982", "2005", "Bernhard", "Germany"};
        this.rapidFireFrance = new String[]{"924", "996", "973", "937", "976", "984", "2003", "Great guns", "France"};
        this.rapidFireRussia = new String[]{"964", "956", "988", "952", "962", "988", "1972", "Joe", "Russia"};
        this.rapidFireUsa = new String[]{"948", "972", "971", "959", "991", "989", "1936", "Tiger", "U.S.A"};
        this.rapidFireBritish = new String[]{"962", "938", "965", "965", "971", "999", "1947", "Nick", "British"};
        this.sureShotEmpty = new String[]{"0", "0", "0", "0", "0", "0", "0", "---", "---"};
        this.sureShotIndia = new String[]{"1002", "973", "1001", "973", "1013", "998", "1045", "Randhawa", "India"};
        this.sureShotChina = new String[]{"1014", "971", "1004", "1006", "981", "994", "1027", "Jim Wu", "China"};
        this.sureShotFinland = new String[]{"1017", "1004", "982", "1001", "1002", "974", "1014", "Great guns", "Finland"};
        this.sureShotRomania = new String[]{"998", "1001", "1002", "1003", "974", "982", "1029", "Samuel", "Romania"};
        this.sureShotRussia = new String[]{"977", "984", "1011", "993", "984", "1001", "1034", "Joe", "Russia"};
        this.sureShotHungary = new String[]{"981", "983", "1005", "983", "987", "1011", "1034", "Greg78", "Hungary"};
        this.sureShotSerbia = new String[]{"1011", "971", "1001", "981", "984", "1002", "1027", "Hello98", "Serbia"};
        this.sureShotRussia2 = new String[]{"1001", "983", "979", "983", "1003", "1001", "1020", "Matie1", "Russia"};
        this.sureShotPlayers = new Vector(9);
        this.rapidFirePlayers = new Vector(7);
        this.playerTotalScore = new Vector();
        // 16 slots, one per countryKeys entry.
        this.flags = new Image[16];
        this.soundOn = true;
        this.countryKeys = new String[]{"austria", "china", "czech republic", "finland", "france", "germany", "hungary", "india", "italy", "poland", "romania", "russia", "serbia", "british", "ukraine", "u.s.a"};
        this.countryNames = new String[]{"Austria", "China", "Czech Republic", "Finland", "France", "Germany", "Hungary", "India", "Italy", "Poland", "Romania", "Russia", "Serbia", "British", "Ukraine", "U.S.A"};
        this.mainMenuItems = new String[]{"Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Kestrelsoft", "Exit"};
        this.pauseMenuItems = new String[]{"Continue", "New Game", "Main Menu", "Exit"};
        this.instructions = new String[]{"Sure Shot:", "Do you have nerves of", "steel and a rock steady", "swing to last through", "a grueling 'Aces'", "tournament to prove", "your worth.", "Rapid Fire:", "Take on the greatest", "golfers in the world ", "at the Rapid Fire", "tournament. This fast", "paced game tests your", "golfing skills to the max.", "Controls: Use your ", "mobile keypad (2,4,6,8) ", "to move your aim sight", "and press joystick / 5", "when you are ready to ", "drive"};
        this.aboutLines = new String[]{"About Kestrelsoft", "", "Did you know that Fugu is", "a fatal delicacy?", "Now experience the same", "heart pounding yet", "deliciously prepared menu", "of games @kestrelsoft.example.", "What r u waiting for?", "Get Hooked!"};
        this.topNames = new String[]{"A", "B", "C", "D", "E"};
        this.topScores = new int[5];
        this.nameEntryFocus = 2;
        this.nameEntryOffsetX = 32;
        this.keyboardLetters = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "SPACE", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "DELETE"};
        this.enteredName = "";
        this.zoomWidth = 240;
        this.zoomHeight = 320;
        // Full-screen mode gives the whole area that paint's fixed 240 x 320 coordinates use.
        super.setFullScreenMode(true);
        // The player is created and prepared here but only started once loading completes with
        // sound on. A loop count of -1 repeats it without end. If createPlayer fails, musicPlayer
        // stays null; any of these exceptions is only printed.
        InputStream inputStream = this.getClass().getResourceAsStream("/intro.mid");
        try {
            this.musicPlayer = Manager.createPlayer(inputStream, "audio/midi");
            this.musicPlayer.prefetch();
            this.musicPlayer.realize();
            this.musicPlayer.setLoopCount(-1);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
        // Eight opponents plus the placeholder make the 9 Sure Shot rows, and six plus one make
        // the 7 Rapid Fire rows. These counts must match sureShotScores, rapidFireScores and the
        // order arrays.
        this.sureShotPlayers.addElement(this.sureShotIndia);
        this.sureShotPlayers.addElement(this.sureShotChina);
        this.sureShotPlayers.addElement(this.sureShotFinland);
        this.sureShotPlayers.addElement(this.sureShotRomania);
        this.sureShotPlayers.addElement(this.sureShotRussia);
        this.sureShotPlayers.addElement(this.sureShotHungary);
        this.sureShotPlayers.addElement(this.sureShotSerbia);
        this.sureShotPlayers.addElement(this.sureShotRussia2);
        this.sureShotPlayers.addElement(this.sureShotEmpty);
        this.rapidFirePlayers.addElement(this.rapidFireUkraine);
        this.rapidFirePlayers.addElement(this.rapidFireGermany);
        this.rapidFirePlayers.addElement(this.rapidFireFrance);
        this.rapidFirePlayers.addElement(this.rapidFireRussia);
        this.rapidFirePlayers.addElement(this.rapidFireUsa);
        this.rapidFirePlayers.addElement(this.rapidFireBritish);
        this.rapidFirePlayers.addElement(this.rapidFireEmpty);
        // A failed font load is printed and leaves font null.
        try {
            this.font = BitmapFont.load("/n.fnt", fontPalettes);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
        // GameData.load fills GameData.data before the parse below reads it.
        GameData.load();
        // saved record: top names and scores separated by @ / * ~ ^ ( ) ! # %, then player name, e-mail and country
        if (GameData.data != null && !GameData.data.equals("")) {
            // Each field is the text between two separators found with indexOf, which returns the
            // first occurrence, so a separator character inside a name shifts every later field. A
            // missing separator or a non-numeric score throws. The catch then ends parsing,
            // keeping the fields already set and the defaults for the rest.
            try {
                this.topNames[0] = GameData.data.substring(0, GameData.data.indexOf(64));
                this.topScores[0] = Integer.parseInt(GameData.data.substring(GameData.data.indexOf(64) + 1, GameData.data.indexOf(47)));
                this.topNames[1] = GameData.data.substring(GameData.data.indexOf(47) + 1, GameData.data.indexOf(42));
                this.topScores[1] = Integer.parseInt(GameData.data.substring(GameData.data.indexOf(42) + 1, GameData.data.indexOf(126)));
                this.topNames[2] = GameData.data.substring(GameData.data.indexOf(126) + 1, GameData.data.indexOf(94));
                this.topScores[2] = Integer.parseInt(GameData.data.substring(GameData.data.indexOf(94) + 1, GameData.data.indexOf(40)));
                this.topNames[3] = GameData.data.substring(GameData.data.indexOf(40) + 1, GameData.data.indexOf(41));
                this.topScores[3] = Integer.parseInt(GameData.data.substring(GameData.data.indexOf(41) + 1, GameData.data.indexOf(33)));
                this.topNames[4] = GameData.data.substring(GameData.data.indexOf(33) + 1, GameData.data.indexOf(35));
                this.topScores[4] = Integer.parseInt(GameData.data.substring(GameData.data.indexOf(35) + 1, GameData.data.indexOf(37)));
                // The last three fields are bounded by three further separators and fill the
                // static player name, e-mail and country on ShootGameMIDlet.
                ShootGameMIDlet.playerName = GameData.data.substring(GameData.data.indexOf(37) + 1, GameData.data.indexOf(38));
                ShootGameMIDlet.playerEmail = GameData.data.substring(GameData.data.indexOf(38) + 1, GameData.data.indexOf(36));
                ShootGameMIDlet.playerCountry = GameData.data.substring(GameData.data.indexOf(36) + 1, GameData.data.indexOf(43));
                System.out.println(new StringBuffer().append("gameData:").append(GameData.data).toString());
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // loadImages is public so the images can be reloaded after unloadImages. The intro and
        // loading images are loaded only here.
        this.loadImages();
        this.introImage = ImageLoader.load("/intro.png");
        this.loadingImage = ImageLoader.load("/loading.png");
    }

    /**
     * Loads the menu, OK button, volume, select and arrow images plus one flag per countryKeys
     * entry. Flag files are named after the key, for example "china" gives /small_flags/china.png.
     * The two keys containing a space or dots use fixed file names instead.
     */
    public final void loadImages() {
        this.menuImage = ImageLoader.load("/menu.png");
        this.okButtonImage = ImageLoader.load("/btn_ok.png");
        this.volumeOffImage = ImageLoader.load("/vol0.png");
        this.volumeOnImage = ImageLoader.load("/vol1.png");
        this.selectImage = ImageLoader.load("/sel.png");
        int n = 0;
        while (n < this.flags.length) {
            if (this.countryKeys[n].equals("czech republic")) {
                this.flags[n] = ImageLoader.load("/small_flags/czech.png");
            } else if (this.countryKeys[n].equals("u.s.a")) {
                this.flags[n] = ImageLoader.load("/small_flags/us.png");
            } else {
                this.flags[n] = ImageLoader.load(new StringBuffer().append("/small_flags/").append(this.countryKeys[n]).append(".png").toString());
            }
            ++n;
        }
        this.arrowLeftImage = ImageLoader.load("/arr-l.png");
        this.arrowRightImage = ImageLoader.load("/arr-r.png");
    }

    /**
     * Drops references to the menu, button, select and arrow images and to the flag images, so
     * their memory can be reclaimed before the game screen loads its own resources; System.gc asks
     * for a collection. Screens of this canvas that draw these images need loadImages to run again
     * first.
     */
    private void unloadImages() {
        this.menuImage = null;
        this.okButtonImage = null;
        this.selectImage = null;
        int n = 0;
        while (n < 15) {
            this.flags[n] = null;
            ++n;
        }
        this.arrowLeftImage = null;
        this.arrowRightImage = null;
        System.gc();
        System.out.println("unloading");
    }

    /**
     * Clears the screen, advances frameCounter, then handles the current state. Several states
     * also change state or call into ShootGameMIDlet.gameScreen here, so screen transitions happen
     * while painting.
     */
    protected final void paint(Graphics graphics) {
        int n;
        int n2;
        // All positions use a fixed 240 x 320 screen. Clipping and clearing use those sizes rather
        // than getWidth and getHeight.
        graphics.setClip(0, 0, 240, 320);
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        if (this.frameCounter < 2000) {
            ++this.frameCounter;
        } else {
            this.frameCounter = 0;
        }
        switch (this.state) {
            case 0: {
                // The loading bar rises by one step per paint up to 21, and each step is 5 px of
                // red, so the last frame draws 105 px inside the 106 px outline. After that frame
                // music starts if soundOn is set, and the intro (state 1) begins.
                if (this.loadingProgress <= 20) {
                    ++this.loadingProgress;
                }
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, 240, 320);
                // MIDP anchors used throughout: 20 is TOP|LEFT, 17 is TOP|HCENTER, 3 is
                // HCENTER|VCENTER and 24 is TOP|RIGHT.
                graphics.drawImage(this.loadingImage, 120, 160, 3);
                graphics.setColor(0);
                graphics.drawRect(68, 234, 106, 8);
                graphics.setColor(0xFF0000);
                graphics.fillRect(69, 235, this.loadingProgress * 5, 7);
                if (this.loadingProgress <= 20) break;
                if (this.soundOn) {
                    this.startMusic();
                }
                this.loadingProgress = 0;
                this.state = 1;
                return;
            }
            case 1: {
                graphics.setColor(0xFFFFFF);
                // Shrink trace: from 240 x 320 the image loses 15 x 20 per paint and reaches 15 x
                // 20 after 15 paints. The 16th paint finds both sizes at their limits, switches to
                // the menu and drops the intro and loading images. Both branches end the same way,
                // so whichever size reaches its limit first ends the shrink.
                if (this.actionPending) {
                    // shrink the intro image until it is gone, then show the menu
                    graphics.drawImage(Theme.scaler.scale(this.introImage, this.zoomWidth, this.zoomHeight), 120, 160, 3);
                    if (this.zoomWidth > 15) {
                        this.zoomWidth -= 15;
                    } else {
                        this.state = 2;
                        if (this.introImage != null) {
                            this.loadingImage = null;
                            this.introImage = null;
                        }
                        this.actionPending = false;
                    }
                    if (this.zoomHeight > 20) {
                        this.zoomHeight -= 20;
                        return;
                    }
                    this.state = 2;
                    if (this.introImage != null) {
                        this.loadingImage = null;
                        this.introImage = null;
                    }
                    this.actionPending = false;
                    return;
                }
                // Until fire is pressed the intro is drawn unscaled.
                graphics.drawImage(this.introImage, 120, 160, 3);
                return;
            }
            case 2: {
                // Drops the intro image if it is still held and asks for a collection.
                if (this.introImage != null) {
                    this.introImage = null;
                    System.gc();
                }
                // grow the menu back to full screen
                if (this.zoomWidth + 15 < 240) {
                    this.zoomWidth += 15;
                } else {
                    this.zoomWidth = 240;
                    this.menuZoomDone = true;
                }
                if (this.zoomHeight + 20 < 320) {
                    this.zoomHeight += 20;
                } else {
                    this.menuZoomDone = true;
                    this.zoomHeight = 320;
                }
                // While zooming, the menu, volume bar and items are drawn into an offscreen 240 x
                // 320 image. Theme.scaler then scales that image to the current size, and it is
                // centred on the screen.
                if (!this.menuZoomDone) {
                    Image image = Image.createImage(240, 320);
                    Graphics graphics2 = image.getGraphics();
                    graphics2.setColor(0);
                    graphics2.fillRect(0, 0, 240, 350);
                    graphics2.drawImage(this.menuImage, 120, 160, 3);
                    if (this.soundOn) {
                        graphics2.drawImage(this.volumeOffImage, 144, 131, 20);
                        // The lit volume image is clipped to 5 * volsound pixels over the unlit
                        // one, so volsound 3 shows 15 px lit.
                        graphics2.setClip(153, 132, 5 * this.volsound, 20);
                        graphics2.drawImage(this.volumeOnImage, 153, 132, 20);
                        graphics2.setClip(0, 0, 240, 320);
                    }
                    n = 0;
                    // Items sit 20 px apart from y = 94, so the seven entries span 94 to 214;
                    // palette 2 marks menuIndex and palette 1 the rest.
                    while (n < this.mainMenuItems.length) {
                        if (n == this.menuIndex) {
                            this.font.setPalette(2);
                            this.font.drawString(graphics2, this.mainMenuItems[n], 30, 94 + n * 20, 20);
                        } else {
                            this.font.setPalette(1);
                            this.font.drawString(graphics2, this.mainMenuItems[n], 30, 94 + n * 20, 20);
                        }
                        ++n;
                    }
                    graphics.drawImage(Theme.scaler.scale(image, this.zoomWidth, this.zoomHeight), 120, 160, 3);
                    return;
                }
                // Once the zoom is done the menu is drawn straight to the screen on every paint.
                graphics.drawImage(this.menuImage, 120, 160, 3);
                n = 0;
                while (n < this.mainMenuItems.length) {
                    if (n == this.menuIndex) {
                        this.font.setPalette(2);
                        this.font.drawString(graphics, this.mainMenuItems[n], 30, 94 + n * 20, 20);
                    } else {
                        this.font.setPalette(1);
                        this.font.drawString(graphics, this.mainMenuItems[n], 30, 94 + n * 20, 20);
                    }
                    ++n;
                }
                if (!this.soundOn) break;
                graphics.drawImage(this.volumeOffImage, 144, 133, 20);
                graphics.setClip(153, 134, 5 * this.volsound, 20);
                graphics.drawImage(this.volumeOnImage, 153, 134, 20);
                graphics.setClip(0, 0, 240, 320);
                return;
            }
            // Notice shown before fetching the global scorecard. * opens the popup canvas and #
            // returns to the menu; both are handled in keyPressed.
            case 5: {
                this.font.setPalette(1);
                graphics.drawImage(this.menuImage, 0, 0, 20);
                this.font.drawString(graphics, "Retrieval of Interational", 29, 70, 20);
                this.font.drawString(graphics, "Scorecard depends on", 29, 90, 20);
                this.font.drawString(graphics, "carrier network and handset", 29, 110, 20);
                this.font.drawString(graphics, "compatibility", 29, 130, 20);
                graphics.setColor(0);
                graphics.fillRect(0, 300, 240, 20);
                this.font.setPalette(0);
                this.font.drawString(graphics, "Back(#)", 190, 300, 20);
                this.font.drawString(graphics, "Continue(*)", 0, 300, 20);
                return;
            }
            // The pause selection is acted on here once fire has set pauseSelectPressed. Continue
            // unloads this canvas's images, reloads and reinitialises the game screen for the
            // current gameType, and shows it. New Game clears the name slots and goes to mode
            // choice. Main Menu returns to state 2.
            case 4: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                n2 = 0;
                while (n2 < this.pauseMenuItems.length) {
                    if (n2 == this.menuIndex) {
                        this.font.setPalette(2);
                        this.font.drawString(graphics, this.pauseMenuItems[n2], 30, 70 + n2 * 20, 20);
                    } else {
                        this.font.setPalette(1);
                        this.font.drawString(graphics, this.pauseMenuItems[n2], 30, 70 + n2 * 20, 20);
                    }
                    ++n2;
                }
                if (!this.pauseSelectPressed) break;
                switch (this.menuIndex) {
                    case 0: {
                        this.menuIndex = 0;
                        this.unloadImages();
                        ShootGameMIDlet.gameScreen.loadResources();
                        if (this.gameType == 0) {
                            ShootGameMIDlet.gameScreen.initSureShot();
                        } else {
                            ShootGameMIDlet.gameScreen.initRapidFire();
                        }
                        ShootGameMIDlet.currentScreen = 2;
                        ShootGameMIDlet.display.setCurrent(ShootGameMIDlet.gameScreen);
                        break;
                    }
                    case 1: {
                        this.menuIndex = 0;
                        this.nameLetters = new String[8];
                        this.enteredName = "";
                        this.nameLength = 0;
                        this.state = 30;
                        break;
                    }
                    case 2: {
                        this.menuIndex = 0;
                        this.state = 2;
                        break;
                    }
                    case 3: {
                        new VSERV_BCI_CLASS_000(ShootGameMIDlet.instance).showAtEnd();
                        return;
                    }
                }
                this.pauseSelectPressed = false;
                return;
            }
            // Shown when the game is over: * saves and submits the total, # only saves it; both
            // are handled in keyPressed.
            case 13: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                this.font.setPalette(1);
                this.font.drawString(graphics, "Submit your score to", 29, 70, 20);
                this.font.drawString(graphics, "compete with gamers all", 29, 90, 20);
                this.font.drawString(graphics, "around World.(This", 29, 110, 20);
                this.font.drawString(graphics, "feature will depend on", 29, 130, 20);
                this.font.drawString(graphics, "carrier networks and", 29, 150, 20);
                this.font.drawString(graphics, "handset compatibility)", 29, 170, 20);
                graphics.setColor(0);
                graphics.fillRect(0, 300, 240, 20);
                this.font.setPalette(0);
                this.font.drawString(graphics, "Yes(*)", 0, 300, 20);
                this.font.drawString(graphics, "No(#)", 210, 300, 17);
                return;
            }
            // Entered from the main menu's Start entry when
            // ShootGameMIDlet.instance.tryCounter.tries has reached 5.
            case 44444: {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, 250, 320);
                this.triesOverLines = new String[]{"Your game tries", "are over, Please", "delete the game", "and download it", "again from Orbit", "Store to play more!"};
                Theme.labelFont.setPalette(Theme.NORMAL);
                n = 0;
                while (n < this.triesOverLines.length) {
                    Theme.labelFont.drawString(graphics, this.triesOverLines[n], 120, 60 + n * 15, 17);
                    ++n;
                }
                if (this.triesOverTicks < 20) {
                    ++this.triesOverTicks;
                }
                break;
            }
            // Entered after OK on the name screen. One paint draws "loading...", resets the game,
            // frees this canvas's images, loads the game screen's resources, initialises the
            // chosen game type and switches the display to the game screen.
            case 98: {
                graphics.setColor(0);
                graphics.fillRect(0, 0, 240, 320);
                Theme.labelFont.setPalette(Theme.NORMAL);
                Theme.labelFont.drawString(graphics, "loading...", 120, 210, 17);
                ShootGameMIDlet.gameScreen.resetGame();
                this.unloadImages();
                ShootGameMIDlet.gameScreen.loadResources();
                if (this.gameType == 0) {
                    ShootGameMIDlet.gameScreen.initSureShot();
                } else {
                    ShootGameMIDlet.gameScreen.initRapidFire();
                }
                ShootGameMIDlet.display.setCurrent(ShootGameMIDlet.gameScreen);
                ShootGameMIDlet.currentScreen = 2;
                return;
            }
            // gameType 0 highlights Sure Shot and 1 highlights Rapid Fire. Up and down change it,
            // and fire moves on to mode choice.
            case 27: {
                graphics.drawImage(this.menuImage, 120, 160, 3);
                this.font.setPalette(1);
                this.font.drawString(graphics, "Choose Game", 29, 91, 20);
                if (this.gameType == 0) {
                    this.font.setPalette(2);
                    this.font.drawString(graphics, "Sure Shot", 29, 111, 20);
                    graphics.drawImage(this.selectImage, 107, 105, 20);
                    this.font.setPalette(1);
                    this.font.drawString(graphics, "Rapid Fire ", 29, 133, 20);
                    return;
                }
                this.font.setPalette(1);
                this.font.drawString(graphics, "Sure Shot", 29, 111, 20);
                this.font.setPalette(2);
                this.font.drawString(graphics, "Rapid Fire ", 29, 133, 20);
                graphics.drawImage(this.selectImage, 107, 128, 20);
                return;
            }
            // Lines from ScoreReader are placed 15 px apart from y = 50 plus scrollOffset, and a
            // line is drawn only when its y falls between 50 and 275. With scrollOffset -30 the
            // first two lines (y 20 and 35) are skipped and the third sits at 50. A null result
            // leaves the screen black.
            case 100: {
                graphics.setColor(0);
                graphics.fillRect(0, 0, 240, 320);
                String[] lines = ScoreReader.getLines();
                if (lines == null) break;
                TextRenderer.drawText(graphics, new StringBuffer().append("total info=").append(lines.length).toString(), 120, 35, 20, 0, TextRenderer.infoFont);
                n2 = 0;
                while (n2 < lines.length) {
                    if (50 + n2 * 15 + this.scrollOffset >= 50 && 50 + n2 * 15 + this.scrollOffset <= 275) {
                        TextRenderer.drawText(graphics, lines[n2], 120, 50 + n2 * 15 + this.scrollOffset, 20, TextRenderer.letterFont);
                    }
                    ++n2;
                }
                return;
            }
            // Name box, two keyboard rows, country selector and OK button. The country box border
            // turns red when it has focus (nameEntryFocus 4).
            case 29: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                graphics.setColor(0);
                graphics.fillRect(29, 71, 180, 196);
                if (this.nameEntryFocus == 4) {
                    graphics.setColor(0xFF0000);
                } else {
                    graphics.setColor(255, 255, 255);
                }
                graphics.fillRect(6 + this.nameEntryOffsetX, 200, 154, 19);
                graphics.setColor(0, 0, 0);
                graphics.fillRect(8 + this.nameEntryOffsetX, 202, 150, 15);
                Theme.labelFont.setPalette(Theme.NORMAL);
                Theme.labelFont.drawString(graphics, this.countryNames[this.countryIndex], this.nameEntryOffsetX + 10, 202, 20);
                graphics.setColor(0x656565);
                graphics.fillRect(38, 182, 133, 15);
                // With the offset of 32 the flag's right edge is at x = 188, inside the country
                // box.
                graphics.drawImage(this.flags[this.countryIndex], 240 - this.nameEntryOffsetX - 20, 202, 24);
                Theme.labelFont.drawString(graphics, "Select your country :", 45, 185, 20);
                if (this.countryIndex != 0) {
                    graphics.drawImage(this.arrowLeftImage, 25, 202, 20);
                }
                if (this.countryIndex != 15) {
                    graphics.drawImage(this.arrowRightImage, 200, 202, 20);
                }
                graphics.setColor(0x656565);
                graphics.fillRect(38, 85, 153, 15);
                Theme.labelFont.setPalette(Theme.NORMAL);
                Theme.labelFont.drawString(graphics, "Enter your name :", 45, 88, 20);
                switch (this.nameEntryFocus) {
                    case 2: 
                    case 3: 
                    case 4: 
                    // Focus values 2 to 5 all draw the same name box, keyboard and OK button; only
                    // the highlight below depends on which one has focus.
                    case 5: {
                        graphics.drawImage(this.okButtonImage, 71 + this.nameEntryOffsetX, 242, 20);
                        graphics.setColor(255, 255, 255);
                        graphics.fillRect(6 + this.nameEntryOffsetX, 103, 154, 19);
                        graphics.setColor(0, 0, 0);
                        graphics.fillRect(8 + this.nameEntryOffsetX, 105, 150, 15);
                        // Letters are placed 6 px apart from x = 10 + nameEntryOffsetX, so with
                        // the offset of 32 the third letter is at x = 54. Null slots are skipped.
                        if (this.nameLength > 0) {
                            n = 0;
                            while (n < this.nameLength) {
                                if (this.nameLetters[n] != null) {
                                    TextRenderer.drawText(graphics, this.nameLetters[n], 62 + n * 6 - 32 - 20 + this.nameEntryOffsetX, 108, 0, TextRenderer.letterFont);
                                }
                                System.out.println(new StringBuffer().append("dnamestring[i]=").append(this.nameLetters[n]).toString());
                                ++n;
                            }
                        }
                        n2 = 0;
                        // Each of the 14 columns is drawn in both rows. Columns 0 to 12 get a 9 x
                        // 13 cell at x = 3 + 10 * column + nameEntryOffsetX. Column 13 gets a
                        // wider cell at x = 133 plus the offset: 34 px for SPACE and 39 px for
                        // DELETE.
                        while (n2 < 14) {
                            if (n2 < 13) {
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(40 + n2 * 10 - 2 - 35 + this.nameEntryOffsetX, 143, 9, 13);
                                graphics.fillRect(40 + n2 * 10 - 2 - 35 + this.nameEntryOffsetX, 163, 9, 13);
                            } else {
                                graphics.setColor(0, 0, 0);
                                graphics.fillRect(133 + this.nameEntryOffsetX, 143, 34, 13);
                                graphics.fillRect(133 + this.nameEntryOffsetX, 163, 39, 13);
                            }
                            TextRenderer.drawText(graphics, this.keyboardLetters[n2], 40 + n2 * 10 - 35 + this.nameEntryOffsetX, 145, 0, TextRenderer.letterFont);
                            TextRenderer.drawText(graphics, this.keyboardLetters[n2 + 14], 40 + n2 * 10 - 35 + this.nameEntryOffsetX, 165, 0, TextRenderer.letterFont);
                            ++n2;
                        }
                        // The red outline follows letterIndex on the focused row and is wide in
                        // column 13. Focus 5 gets a green outline around OK, and focus 4 is
                        // already shown by the red country box.
                        switch (this.nameEntryFocus) {
                            case 2: {
                                graphics.setColor(0xFF0000);
                                if (this.letterIndex < 0 || this.letterIndex > 13) break;
                                if (this.letterIndex == 13) {
                                    graphics.drawRect(40 + 10 * this.letterIndex - 2 - 35 + this.nameEntryOffsetX, 143, 34, 13);
                                    break;
                                }
                                graphics.drawRect(40 + 10 * this.letterIndex - 2 - 35 + this.nameEntryOffsetX, 143, 9, 13);
                                break;
                            }
                            case 3: {
                                graphics.setColor(0xFF0000);
                                if (this.letterIndex < 0 || this.letterIndex > 13) break;
                                if (this.letterIndex == 13) {
                                    graphics.drawRect(40 + 10 * this.letterIndex - 2 - 35 + this.nameEntryOffsetX, 163, 39, 13);
                                    break;
                                }
                                graphics.drawRect(40 + 10 * this.letterIndex - 2 - 35 + this.nameEntryOffsetX, 163, 9, 13);
                                break;
                            }
                            case 5: {
                                graphics.setColor(0xFF00);
                                graphics.drawRect(70 + this.nameEntryOffsetX, 242, 33, 17);
                                break;
                            }
                        }
                        return;
                    }
                }
                return;
            }
            // mode 0 highlights Quick Play and 1 highlights Tournament. Fire moves to name entry
            // with the previous name filled in.
            case 30: {
                graphics.drawImage(this.menuImage, 120, 160, 3);
                this.font.setPalette(1);
                this.font.drawString(graphics, "Choose Mode", 29, 91, 20);
                if (this.mode == 0) {
                    this.font.setPalette(2);
                    this.font.drawString(graphics, "Quick Play", 29, 111, 20);
                    graphics.drawImage(this.selectImage, 107, 105, 20);
                    this.font.setPalette(1);
                    this.font.drawString(graphics, "Tournament", 29, 133, 20);
                    return;
                }
                this.font.setPalette(2);
                this.font.drawString(graphics, "Tournament", 29, 133, 20);
                this.font.setPalette(1);
                this.font.drawString(graphics, "Quick Play", 29, 111, 20);
                graphics.drawImage(this.selectImage, 107, 128, 20);
                return;
            }
            // Instructions are shown nine lines per page, and up and down change the page.
            case 22: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                this.drawPages(graphics, this.instructions, 29, 49, 9, 20);
                if (this.backPressed) {
                    this.state = 2;
                    this.backPressed = false;
                }
                graphics.setColor(0);
                graphics.fillRect(0, 300, 240, 20);
                this.font.setPalette(0);
                this.font.drawString(graphics, "Back(#)", 205, 300, 17);
                return;
            }
            // Lines are placed 20 px apart from y = 50. # or fire returns to the menu.
            case 26: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                this.font.setPalette(1);
                n2 = 0;
                while (n2 < this.aboutLines.length) {
                    this.font.drawString(graphics, this.aboutLines[n2], 29, 50 + n2 * 20, 20);
                    ++n2;
                }
                if (this.backPressed) {
                    this.state = 2;
                    this.backPressed = false;
                }
                graphics.setColor(0);
                graphics.fillRect(0, 300, 240, 20);
                this.font.setPalette(0);
                this.font.drawString(graphics, "Back(#)", 205, 300, 17);
                return;
            }
            // Each score is split around a dot placed before its last digit and drawn in three
            // pieces at x = 150, 175 and 180. 1234 becomes 123 . 4, and an empty rank "---"
            // becomes -- . -. A one-digit score draws an empty first piece.
            case 24: {
                graphics.drawImage(this.menuImage, 0, 0, 20);
                this.font.setPalette(1);
                this.font.drawString(graphics, "Top Score", 29, 50, 20);
                this.font.setPalette(1);
                this.font.drawString(graphics, "Rank", 33, 90, 20);
                this.font.drawString(graphics, "Score", 150, 90, 20);
                n2 = 0;
                while (n2 < 5) {
                    String score = this.topScores[n2] == 0 ? "---" : String.valueOf(this.topScores[n2]);
                    this.font.setPalette(1);
                    this.font.drawString(graphics, score.substring(0, score.length() - 1), 150, 110 + n2 * 20, 20);
                    this.font.drawString(graphics, ".", 175, 110 + n2 * 20, 20);
                    this.font.drawString(graphics, score.substring(score.length() - 1), 180, 110 + n2 * 20, 20);
                    ++n2;
                }
                n2 = 0;
                while (n2 < 5) {
                    String rank = String.valueOf(n2 + 1);
                    this.font.setPalette(1);
                    this.font.drawString(graphics, rank, 45, 110 + n2 * 20, 20);
                    ++n2;
                }
                if (this.backPressed) {
                    this.state = 2;
                    this.backPressed = false;
                }
                graphics.setColor(0);
                graphics.fillRect(0, 300, 240, 20);
                this.font.setPalette(0);
                this.font.drawString(graphics, "Back(#)", 205, 300, 17);
                return;
            }
            // The title shows "Round n" only in tournament mode before round 7; quick play and
            // round 7 show "Final Round". The round score line needs at least one recorded round
            // score and a non-null roundScore.
            case 14: {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, 240, 320);
                Theme.labelFont.setPalette(Theme.NORMAL);
                if (ShootGameMIDlet.gameScreen.round != 7 && this.mode != 0) {
                    Theme.labelFont.drawString(graphics, new StringBuffer().append("Round ").append(ShootGameMIDlet.gameScreen.round).toString(), 120, 25, 17);
                } else {
                    Theme.labelFont.drawString(graphics, "Final Round", 120, 25, 17);
                }
                if (ShootGameMIDlet.gameScreen.roundScores.size() > 0) {
                    if (this.roundScore != null) {
                        Theme.labelFont.drawString(graphics, new StringBuffer().append("Current Round Score:").append(this.roundScore).toString(), 120, 50, 17);
                    }
                    System.out.println("draw here");
                }
                // Five light bars at y = 95 + 40k and five dark bars at y = 115 + 40k alternate
                // every 20 px from 95 to 295, behind the rows drawn at 98 + 20 * rank.
                n2 = 0;
                while (n2 < 5) {
                    graphics.setColor(0x4D4D4D);
                    graphics.fillRect(10, 95 + n2 * 40, 220, 20);
                    ++n2;
                }
                n2 = 0;
                while (n2 < 5) {
                    graphics.setColor(0x353535);
                    graphics.fillRect(10, 115 + n2 * 40, 220, 20);
                    ++n2;
                }
                Theme.labelFont.drawString(graphics, "No.", 12, 80, 20);
                Theme.labelFont.drawString(graphics, "Name", 40, 80, 20);
                Theme.labelFont.drawString(graphics, "Country", 95, 80, 20);
                Theme.labelFont.drawString(graphics, "Total Score", 150, 80, 20);
                if (this.actionPending) {
                    // rebuild the leaderboard with the player's latest round
                    n2 = 0;
                    // The orders go back to identity because the previous sort permuted them, and
                    // the totals below are rebuilt in list order.
                    while (n2 < this.sureShotOrder.length) {
                        this.sureShotOrder[n2] = n2;
                        ++n2;
                    }
                    n2 = 0;
                    while (n2 < this.rapidFireOrder.length) {
                        this.rapidFireOrder[n2] = n2;
                        ++n2;
                    }
                    if (this.playerTotalScore.size() != 0) {
                        this.playerTotalScore.removeAllElements();
                    }
                    // Cleared so that entry i again matches list row i.
                    this.nameCountrys.removeAllElements();
                    if (this.gameType == 0) {
                        // The last row of each list is the empty placeholder at first and the
                        // player's row from the previous round afterwards. Replacing it keeps the
                        // list at 9 (Sure Shot) or 7 (Rapid Fire) rows, which are the lengths of
                        // sureShotScores, rapidFireScores and the order arrays. elementAt throws if
                        // the list is ever shorter.
                        if (this.sureShotPlayers.elementAt(8) != null) {
                            this.sureShotPlayers.removeElementAt(8);
                        }
                    } else if (this.rapidFirePlayers.elementAt(6) != null) {
                        this.rapidFirePlayers.removeElementAt(6);
                    }
                    System.out.println(new StringBuffer().append("round here=").append(ShootGameMIDlet.gameScreen.round).toString());
                    // The round's raw score comes from roundScores at index round - 1, so
                    // roundScores must already hold at least round entries.
                    this.roundScore = (String)ShootGameMIDlet.gameScreen.roundScores.elementAt(ShootGameMIDlet.gameScreen.round - 1);
                    System.out.println(new StringBuffer().append("roundScore").append(this.roundScore).toString());
                    System.out.println(new StringBuffer().append("round here=").append(ShootGameMIDlet.gameScreen.round).toString());
                    // playerRow uses the opponent row layout: columns 0 to 6 are round scores, 7
                    // the name, 8 the country. In tournament mode round r writes column r-1; quick
                    // play writes column 6.
                    this.playerRow[7] = ShootGameMIDlet.gameScreen.name;
                    this.playerRow[8] = ShootGameMIDlet.gameScreen.country;
                    if (this.mode == 1) {
                        this.playerRow[ShootGameMIDlet.gameScreen.round - 1] = this.roundScore;
                    } else {
                        this.playerRow[6] = this.roundScore;
                    }
                    if (this.gameType == 0) {
                        this.sureShotPlayers.addElement(this.playerRow);
                    } else {
                        this.rapidFirePlayers.addElement(this.playerRow);
                    }
                    System.out.println(new StringBuffer().append("player.size()=").append(this.sureShotPlayers.size()).toString());
                    // A tournament total is the sum of the first round columns of each row. After
                    // round 2 India gives 1002 + 973 = 1975, shown as 197.5. The player's earlier
                    // columns come from playerRow, the same array object every round, so it keeps
                    // them between rounds.
                    if (this.mode == 1) {
                        if (this.gameType == 0) {
                            n2 = 0;
                            while (n2 < this.sureShotPlayers.size()) {
                                String[] row = (String[])this.sureShotPlayers.elementAt(n2);
                                int total = 0;
                                int column = 0;
                                while (column < ShootGameMIDlet.gameScreen.round) {
                                    System.out.println(new StringBuffer().append("ShootGameMIDlet.gameScreen.round=").append(ShootGameMIDlet.gameScreen.round).toString());
                                    total += Integer.parseInt(row[column]);
                                    ++column;
                                }
                                this.playerTotalScore.addElement(String.valueOf(total));
                                ++n2;
                            }
                        } else {
                            n2 = 0;
                            while (n2 < this.rapidFirePlayers.size()) {
                                String[] row = (String[])this.rapidFirePlayers.elementAt(n2);
                                int total = 0;
                                int column = 0;
                                while (column < ShootGameMIDlet.gameScreen.round) {
                                    System.out.println(new StringBuffer().append("ShootGameMIDlet.gameScreen.round=").append(ShootGameMIDlet.gameScreen.round).toString());
                                    total += Integer.parseInt(row[column]);
                                    ++column;
                                }
                                this.playerTotalScore.addElement(String.valueOf(total));
                                ++n2;
                            }
                        }
                    } else if (this.gameType == 0) {
                        // Quick play uses only column 6, where opponents hold a fixed score and
                        // the player's row holds this round's score.
                        n2 = 0;
                        while (n2 < this.sureShotPlayers.size()) {
                            String[] row = (String[])this.sureShotPlayers.elementAt(n2);
                            int total = Integer.parseInt(row[6]);
                            this.playerTotalScore.addElement(String.valueOf(total));
                            ++n2;
                        }
                    } else {
                        n2 = 0;
                        while (n2 < this.rapidFirePlayers.size()) {
                            String[] row = (String[])this.rapidFirePlayers.elementAt(n2);
                            int total = Integer.parseInt(row[6]);
                            this.playerTotalScore.addElement(String.valueOf(total));
                            ++n2;
                        }
                    }
                    // Only now is the round score turned into its display form, e.g. "1002"
                    // becomes "100.2". The playerRow and the totals above were built from the
                    // plain digits, so doing this earlier would make Integer.parseInt fail on the
                    // dot. A one-digit score "7" becomes ".7", and an empty string throws.
                    this.roundScore = new StringBuffer().append(this.roundScore.substring(0, this.roundScore.length() - 1)).append(".").append(this.roundScore.substring(this.roundScore.length() - 1)).toString();
                    System.out.println(new StringBuffer().append("total.size()").append(ShootGameMIDlet.gameScreen.roundScores.size()).toString());
                    this.actionPending = false;
                    if (this.gameType == 0) {
                        n2 = 0;
                        while (n2 < this.sureShotPlayers.size()) {
                            String[] row = (String[])this.sureShotPlayers.elementAt(n2);
                            // The country is lowercased so it matches a countryKeys entry. Name
                            // and country are later split at the first comma, so a name containing
                            // a comma would be cut short.
                            this.nameCountrys.addElement(new StringBuffer().append(row[7]).append(",").append(row[8].toLowerCase()).toString());
                            System.out.println(new StringBuffer().append("playerTotalScore.size()=").append(this.playerTotalScore.size()).toString());
                            // The score arrays are filled in list order, which matches the
                            // identity order arrays set above.
                            this.sureShotScores[n2] = Integer.parseInt((String)this.playerTotalScore.elementAt(n2));
                            ++n2;
                        }
                    } else {
                        n2 = 0;
                        while (n2 < this.rapidFirePlayers.size()) {
                            String[] row = (String[])this.rapidFirePlayers.elementAt(n2);
                            this.nameCountrys.addElement(new StringBuffer().append(row[7]).append(",").append(row[8].toLowerCase()).toString());
                            System.out.println(new StringBuffer().append("playerTotalScore.size()=").append(this.playerTotalScore.size()).toString());
                            this.rapidFireScores[n2] = Integer.parseInt((String)this.playerTotalScore.elementAt(n2));
                            System.out.println(new StringBuffer().append("rapidFireScores[").append(n2).append("]=").append(this.rapidFireScores[n2]).toString());
                            ++n2;
                        }
                    }
                    // Every swap exchanges both the score and the order entry. So sureShotOrder[k]
                    // (or rapidFireOrder[k]) always names the player row whose total is in
                    // sureShotScores[k] (or rapidFireScores[k]), and the drawing loop below relies
                    // on that pairing.
                    if (this.gameType == 0) {
                        // For each index n2 from 1, every n from 0 to length - 2 is compared, and
                        // the pair is swapped when the total at n2 is larger. Trace for totals 5,
                        // 9, 7: n2 = 1 swaps with 0, giving 9, 5, 7; n2 = 2 swaps with 1, giving
                        // 9, 7, 5.
                        n2 = 1;
                        while (n2 < this.sureShotScores.length) {
                            n = 0;
                            while (n < this.sureShotScores.length - 1) {
                                if (this.sureShotScores[n2] > this.sureShotScores[n]) {
                                    int swap = this.sureShotScores[n2];
                                    this.sureShotScores[n2] = this.sureShotScores[n];
                                    this.sureShotScores[n] = swap;
                                    swap = this.sureShotOrder[n2];
                                    this.sureShotOrder[n2] = this.sureShotOrder[n];
                                    this.sureShotOrder[n] = swap;
                                }
                                ++n;
                            }
                            ++n2;
                        }
                    } else {
                        n2 = 1;
                        while (n2 < this.rapidFireScores.length) {
                            n = 0;
                            while (n < this.rapidFireScores.length - 1) {
                                if (this.rapidFireScores[n2] > this.rapidFireScores[n]) {
                                    int swap = this.rapidFireScores[n2];
                                    this.rapidFireScores[n2] = this.rapidFireScores[n];
                                    this.rapidFireScores[n] = swap;
                                    swap = this.rapidFireOrder[n2];
                                    this.rapidFireOrder[n2] = this.rapidFireOrder[n];
                                    this.rapidFireOrder[n] = swap;
                                }
                                ++n;
                            }
                            ++n2;
                        }
                    }
                }
                // Drawing runs on every paint from the data of the last rebuild, so at least one
                // rebuild must have filled nameCountrys before state 14 is painted.
                if (this.gameType == 0) {
                    n2 = 0;
                    while (n2 < this.sureShotOrder.length) {
                        String total = String.valueOf(this.sureShotScores[n2]);
                        // The order index picks the name and country of the row whose total is
                        // sureShotScores[n2]. Rows are 20 px apart from y = 98, so the ninth lands at
                        // y = 258.
                        String nameCountry = (String)this.nameCountrys.elementAt(this.sureShotOrder[n2]);
                        System.out.println(new StringBuffer().append("nameCountrys=").append(this.nameCountrys.elementAt(n2)).append(",score=").append(this.playerTotalScore.elementAt(n2)).toString());
                        String name = nameCountry.substring(0, nameCountry.indexOf(","));
                        // Every row whose name equals the player's name gets the highlight
                        // palette, including an opponent row that shares that name.
                        if (name.equals(ShootGameMIDlet.gameScreen.name)) {
                            Theme.labelFont.setPalette(Theme.HIGHLIGHT);
                        } else {
                            Theme.labelFont.setPalette(Theme.NORMAL);
                        }
                        Theme.labelFont.drawString(graphics, name, 32, 98 + n2 * 20, 20);
                        // Totals get the same dot-before-last-digit display form as roundScore.
                        total = new StringBuffer().append(total.substring(0, total.length() - 1)).append(".").append(total.substring(total.length() - 1)).toString();
                        Theme.labelFont.drawString(graphics, total, 180, 98 + n2 * 20, 20);
                        Theme.labelFont.drawString(graphics, new StringBuffer().append(String.valueOf(n2 + 1)).append(".").toString(), 12, 98 + n2 * 20, 20);
                        String country = nameCountry.substring(nameCountry.indexOf(",") + 1);
                        // The row's lowercase country is looked up in countryKeys to pick its
                        // flag, drawn at x = 130. A country with no matching key gets no flag.
                        n = 0;
                        while (n < this.countryKeys.length) {
                            if (country.equals(this.countryKeys[n])) {
                                graphics.drawImage(this.flags[n], 130, 98 + n2 * 20, 20);
                            }
                            ++n;
                        }
                        ++n2;
                    }
                } else {
                    n2 = 0;
                    while (n2 < this.rapidFireOrder.length) {
                        String total = String.valueOf(this.rapidFireScores[n2]);
                        String nameCountry = (String)this.nameCountrys.elementAt(this.rapidFireOrder[n2]);
                        System.out.println(new StringBuffer().append("nameCountrys=").append(this.nameCountrys.elementAt(n2)).append(",score=").append(this.playerTotalScore.elementAt(n2)).toString());
                        String name = nameCountry.substring(0, nameCountry.indexOf(","));
                        if (name.equals(ShootGameMIDlet.gameScreen.name)) {
                            Theme.labelFont.setPalette(Theme.HIGHLIGHT);
                        } else {
                            Theme.labelFont.setPalette(Theme.NORMAL);
                        }
                        Theme.labelFont.drawString(graphics, name, 32, 98 + n2 * 20, 20);
                        total = new StringBuffer().append(total.substring(0, total.length() - 1)).append(".").append(total.substring(total.length() - 1)).toString();
                        Theme.labelFont.drawString(graphics, total, 180, 98 + n2 * 20, 20);
                        Theme.labelFont.drawString(graphics, new StringBuffer().append(String.valueOf(n2 + 1)).append(".").toString(), 12, 98 + n2 * 20, 20);
                        String country = nameCountry.substring(nameCountry.indexOf(",") + 1);
                        n = 0;
                        while (n < this.countryKeys.length) {
                            if (country.equals(this.countryKeys[n])) {
                                graphics.drawImage(this.flags[n], 130, 98 + n2 * 20, 20);
                            }
                            ++n;
                        }
                        ++n2;
                    }
                }
                // After fire, a finished game goes to the submit prompt. Otherwise the round
                // counter advances, the shot count resets, this canvas's images are freed, and the
                // game screen is reloaded and reinitialised for the next round; Rapid Fire also
                // calls resetRound. "loading..." is drawn on this same paint.
                if (!this.nextRoundRequested) break;
                if (ShootGameMIDlet.gameScreen.gameOver) {
                    this.state = 13;
                    return;
                }
                ShootGameMIDlet.gameScreen.round = ShootGameMIDlet.gameScreen.round + 1;
                Theme.labelFont.setPalette(Theme.NORMAL);
                Theme.labelFont.drawString(graphics, "loading...", 120, 210, 17);
                ShootGameMIDlet.gameScreen.shotCount = 0;
                // Clearing roundScore hides "Current Round Score" until the next rebuild sets it
                // again.
                this.roundScore = null;
                this.unloadImages();
                ShootGameMIDlet.gameScreen.loadResources();
                if (this.gameType == 1) {
                    ShootGameMIDlet.gameScreen.initRapidFire();
                    ShootGameMIDlet.gameScreen.resetRound();
                } else {
                    ShootGameMIDlet.gameScreen.initSureShot();
                }
                ShootGameMIDlet.display.setCurrent(ShootGameMIDlet.gameScreen);
                ShootGameMIDlet.currentScreen = 2;
                this.nextRoundRequested = false;
                return;
            }
        }
    }

    /**
     * Each case pairs the device's negative code for a soft key, the fire key or an arrow with a
     * keypad key.
     */
    protected final void keyPressed(int n) {
        // n2 is the loop counter. Once its key code has been matched, the parameter n is reused as
        // a running sum.
        int n2 = 0;
        switch (n) {
            case -7: 
            case KEY_POUND: {
                // On the scorecard notice and the score lines screen, # returns to the menu
                // directly. On the text screens it only raises backPressed for paint to handle.
                if (this.state == 5 || this.state == 100) {
                    this.state = 2;
                }
                if (this.state == 26 || this.state == 22 || this.state == 24) {
                    this.backPressed = true;
                }
                // No on the submit prompt: sums every recorded round score as raw digits, stores
                // the sum in GameData.score, and saves it through a newly created GameData without
                // submitting.
                if (this.state == 13) {
                    n = 0;
                    n2 = 0;
                    while (n2 < ShootGameMIDlet.gameScreen.roundScores.size()) {
                        n += Integer.parseInt((String)ShootGameMIDlet.gameScreen.roundScores.elementAt(n2));
                        ++n2;
                    }
                    ShootGameMIDlet.instance.gameData = new GameData();
                    GameData.score = n;
                    ShootGameMIDlet.instance.gameData.save();
                    this.state = 2;
                    return;
                }
                break;
            }
            case -6: 
            case KEY_STAR: {
                // Switches to state 25 and shows a new PopupCanvas with mode 1; in state 25 paint
                // only clears this canvas.
                if (this.state == 5) {
                    this.state = 25;
                    popupCanvas = new PopupCanvas(this);
                    popupCanvas.mode = 1;
                    ShootGameMIDlet.display.setCurrent(popupCanvas);
                }
                // Yes on the submit prompt: computes the same total, then saves and submits it
                // through the existing gameData.
                if (this.state == 13) {
                    n = 0;
                    n2 = 0;
                    while (n2 < ShootGameMIDlet.gameScreen.roundScores.size()) {
                        n += Integer.parseInt((String)ShootGameMIDlet.gameScreen.roundScores.elementAt(n2));
                        ++n2;
                    }
                    System.out.println(new StringBuffer().append("tmpInt=").append(n).toString());
                    GameData.score = n;
                    ShootGameMIDlet.instance.gameData.save();
                    ShootGameMIDlet.instance.gameData.submit();
                    this.state = 2;
                    return;
                }
                break;
            }
            case -5: 
            case KEY_NUM5: {
                // The state checks below run one after another on the same key press, so a block
                // that changes state can let a later block act on the new state. Their order
                // limits this: the name entry block runs before the mode block sets state 29, and
                // the mode block runs before the game choice block sets state 30, so one press
                // moves forward only one screen.
                if (this.state == 4) {
                    this.pauseSelectPressed = true;
                }
                if (this.state == 26 || this.state == 22 || this.state == 24) {
                    this.backPressed = true;
                }
                if (this.state == 29) {
                    switch (this.nameEntryFocus) {
                        case 2: {
                            // Upper row: while fewer than 8 slots are filled, column 13 adds a
                            // space and any other column adds its letter.
                            if (this.nameLength < this.nameLetters.length) {
                                if (this.letterIndex == 13) {
                                    this.nameLetters[this.nameLength] = " ";
                                } else {
                                    this.nameLetters[this.nameLength] = this.keyboardLetters[this.letterIndex];
                                }
                                ++this.nameLength;
                            }
                            break;
                        }
                        case 3: {
                            // Lower row: column 13 deletes the last character by blanking its slot
                            // and decreasing nameLength, so "AB" becomes "A". Other columns add
                            // keyboardLetters[letterIndex + 14] while space remains.
                            if (this.nameLength < this.nameLetters.length + 1 && this.letterIndex == 13 && this.nameLength > 0) {
                                this.nameLetters[this.nameLength - 1] = "";
                                --this.nameLength;
                            }
                            if (this.nameLength < this.nameLetters.length && this.letterIndex != 13) {
                                this.nameLetters[this.nameLength] = this.keyboardLetters[this.letterIndex + 14];
                                ++this.nameLength;
                            }
                            break;
                        }
                        case 5: {
                            // OK with an empty name does nothing. Otherwise the letters are joined
                            // into enteredName. On the last letter, the name and display country
                            // go to the game screen, the name and country key go to the
                            // ShootGameMIDlet statics, focus resets to the upper row, and state 98
                            // starts the game.
                            if (this.nameLength <= 0) break;
                            System.out.println(new StringBuffer().append("tpi=").append(this.nameLength).toString());
                            n2 = 0;
                            while (n2 < this.nameLength) {
                                this.enteredName = new StringBuffer().append(this.enteredName).append(this.nameLetters[n2]).toString();
                                if (n2 == this.nameLength - 1) {
                                    ShootGameMIDlet.gameScreen.country = this.countryNames[this.countryIndex];
                                    ShootGameMIDlet.gameScreen.name = this.enteredName;
                                    ShootGameMIDlet.playerName = this.enteredName;
                                    ShootGameMIDlet.playerCountry = this.countryKeys[this.countryIndex];
                                    ShootGameMIDlet.playerEmail = "player@mail.example";
                                    this.state = 98;
                                    this.nameEntryFocus = 2;
                                }
                                ++n2;
                            }
                            break;
                        }
                    }
                }
                if (this.state == 30) {
                    // Mode confirmed: the slots are refilled from the last game screen name, one
                    // character each, so the same name can be reused. This requires that name to
                    // have at most 8 characters, the slot count.
                    this.nameLetters = new String[8];
                    this.enteredName = "";
                    this.nameLength = 0;
                    if (ShootGameMIDlet.gameScreen.name != null) {
                        System.out.println(new StringBuffer().append("ShootGameMIDlet.gameScreen.name=").append(ShootGameMIDlet.gameScreen.name).toString());
                        this.nameLength = ShootGameMIDlet.gameScreen.name.length();
                        n2 = 0;
                        while (n2 < ShootGameMIDlet.gameScreen.name.length()) {
                            if (n2 == ShootGameMIDlet.gameScreen.name.length() - 1) {
                                this.nameLetters[n2] = ShootGameMIDlet.gameScreen.name.substring(n2);
                            } else {
                                this.nameLetters[n2] = ShootGameMIDlet.gameScreen.name.substring(n2, n2 + 1);
                            }
                            System.out.print(new StringBuffer().append("dnamestring").append(n2).append(":").append(this.nameLetters[n2]).toString());
                            ++n2;
                        }
                    }
                    this.state = 29;
                }
                if (this.state == 27) {
                    this.state = 30;
                }
                if (this.state == 2) {
                    switch (this.menuIndex) {
                        case 6: {
                            new VSERV_BCI_CLASS_000(ShootGameMIDlet.instance).showAtEnd();
                            return;
                        }
                        // Start stops the music and resets mode and game type to Quick Play and
                        // Sure Shot. With 5 or more recorded tries, the tries-over screen replaces
                        // game choice; addTry runs in both cases.
                        case 0: {
                            this.stopMusic();
                            this.menuIndex = 0;
                            this.mode = 0;
                            this.gameType = 0;
                            this.state = 27;
                            if (ShootGameMIDlet.instance.tryCounter.tries >= 5) {
                                this.triesOverTicks = 0;
                                this.state = 44444;
                            }
                            ShootGameMIDlet.instance.tryCounter.addTry();
                            break;
                        }
                        case 1: {
                            this.state = 22;
                            break;
                        }
                        case 2: {
                            // The label is compared with ==, which works because only string
                            // literals are ever stored in that slot and Java interns literals.
                            this.mainMenuItems[2] = this.mainMenuItems[2] == "Sound On" ? "Sound Off" : "Sound On";
                            this.soundOn = !this.soundOn;
                            if (this.soundOn) {
                                this.startMusic();
                            } else {
                                this.stopMusic();
                            }
                            this.state = 2;
                            break;
                        }
                        case 3: {
                            this.state = 24;
                            break;
                        }
                        case 4: {
                            this.state = 5;
                            break;
                        }
                        case 5: {
                            this.state = 26;
                        }
                    }
                }
                // Fire on the intro starts its shrink animation in paint.
                if (this.state == 1) {
                    this.actionPending = true;
                }
                // On the leaderboard a finished game goes straight to the submit prompt; otherwise
                // paint starts the next round.
                if (this.state != 14) break;
                if (ShootGameMIDlet.gameScreen.gameOver) {
                    this.state = 13;
                    return;
                }
                this.nextRoundRequested = true;
                break;
            }
            case -4: 
            case KEY_NUM6: {
                // Right on the Sound item raises the volume up to 5 and sets the player level to
                // volsound * 20, so 5 gives 100.
                if (this.state == 2 && this.menuIndex == 2) {
                    this.volsound = this.volsound < 5 ? this.volsound + 1 : this.volsound;
                    if (this.musicPlayer != null) {
                        this.volumeControl = (VolumeControl)this.musicPlayer.getControl("VolumeControl");
                        this.volumeControl.setLevel(this.volsound * 20);
                    }
                    System.out.println(new StringBuffer().append("volsound11==").append(this.volsound).toString());
                }
                if (this.state != 29) break;
                if (this.nameEntryFocus == 4) {
                    // countryIndex stays within 0 to 15; the name screen hides the left arrow at 0
                    // and the right arrow at 15.
                    this.countryIndex = this.countryIndex < 15 ? this.countryIndex + 1 : 15;
                    System.out.println(new StringBuffer().append("countryIndex=").append(this.countryIndex).toString());
                    return;
                }
                // Letter rows wrap from column 13 back to 0; the fall-through into default only
                // returns.
                switch (this.nameEntryFocus) {
                    case 0: {
                        if (this.optionIndex < 3) {
                            ++this.optionIndex;
                            return;
                        }
                        this.optionIndex = 0;
                        return;
                    }
                    case 2: 
                    case 3: {
                        if (this.letterIndex < 13) {
                            ++this.letterIndex;
                            return;
                        }
                        this.letterIndex = 0;
                    }
                    default: {
                        return;
                    }
                }
            }
            case -3: 
            case KEY_NUM4: {
                // Left on the Sound item lowers the volume, never below 0, and 0 sets level 0.
                if (this.state == 2 && this.menuIndex == 2 && this.volsound > 0) {
                    this.volsound = this.volsound - 1;
                    if (this.musicPlayer != null) {
                        this.volumeControl = (VolumeControl)this.musicPlayer.getControl("VolumeControl");
                        this.volumeControl.setLevel(this.volsound * 20);
                    }
                    System.out.println(new StringBuffer().append("volsound==").append(this.volsound).toString());
                }
                if (this.state != 29) break;
                if (this.nameEntryFocus == 4) {
                    this.countryIndex = this.countryIndex > 0 ? this.countryIndex - 1 : 0;
                    return;
                }
                // Letter rows wrap from column 0 to 13.
                switch (this.nameEntryFocus) {
                    case 0: {
                        if (this.optionIndex > 0) {
                            --this.optionIndex;
                            return;
                        }
                        this.optionIndex = 3;
                        return;
                    }
                    case 2: 
                    case 3: {
                        if (this.letterIndex > 0) {
                            --this.letterIndex;
                            return;
                        }
                        this.letterIndex = 13;
                    }
                    default: {
                        return;
                    }
                }
            }
            case -2: 
            case KEY_NUM8: {
                // Down picks Tournament or Rapid Fire on the choice screens and turns the
                // instruction page forward. It moves menu selection down without passing the last
                // item, and scrolls the score lines up by one line.
                if (this.state == 30) {
                    this.mode = 1;
                }
                if (this.state == 27) {
                    this.gameType = 1;
                }
                if (this.state == 22) {
                    ++this.instructionsPage;
                }
                if (this.state == 2) {
                    this.menuIndex = this.menuIndex < this.mainMenuItems.length - 1 ? this.menuIndex + 1 : this.mainMenuItems.length - 1;
                }
                if (this.state == 4) {
                    this.menuIndex = this.menuIndex < this.pauseMenuItems.length - 1 ? this.menuIndex + 1 : this.pauseMenuItems.length - 1;
                }
                if (this.state == 100) {
                    this.scrollOffset -= 15;
                    return;
                }
                if (this.state != 29) break;
                // Name entry focus moves down through upper row, lower row, country and OK,
                // stopping at OK (5).
                switch (this.nameEntryFocus) {
                    case 2: 
                    case 3: 
                    case 4: {
                        if (this.nameEntryFocus >= 5) break;
                        ++this.nameEntryFocus;
                        return;
                    }
                }
                return;
            }
            case -1: 
            case KEY_NUM2: {
                // Up picks Quick Play or Sure Shot, goes back one instruction page, moves menu
                // selection up to no lower than 0, and scrolls the score lines down by one line.
                if (this.state == 30) {
                    this.mode = 0;
                }
                if (this.state == 27) {
                    this.gameType = 0;
                }
                if (this.state == 2 || this.state == 4 || this.state == 40 || this.state == 50) {
                    this.menuIndex = this.menuIndex > 0 ? this.menuIndex - 1 : 0;
                }
                if (this.state == 22) {
                    --this.instructionsPage;
                }
                if (this.state == 100) {
                    this.scrollOffset += 15;
                }
                if (this.state != 29) break;
                // Name entry focus moves up, stopping at the upper row (2).
                switch (this.nameEntryFocus) {
                    case 2: 
                    case 3: 
                    case 4: 
                    case 5: {
                        if (this.nameEntryFocus <= 2) break;
                        --this.nameEntryFocus;
                        return;
                    }
                }
                return;
            }
        }
    }

    /**
     * Key releases are ignored; every action happens on press.
     */
    protected final void keyReleased(int n) {
    }

    // draws one page of nine lines, with scroll hints when there are more pages
    private void drawPages(Graphics g, String[] lines, int x, int y, int pageSize, int anchor) {
        // Page count is a ceiling division: 20 instruction lines with 9 per page give 3 pages.
        int pages = 0;
        if (lines.length % pageSize == 0) {
            pages = lines.length / pageSize;
        } else {
            pages = lines.length / pageSize + 1;
        }
        // Clamping here absorbs key presses that pushed the page past either end.
        if (this.instructionsPage < 1) {
            this.instructionsPage = 1;
        }
        if (this.instructionsPage > pages) {
            this.instructionsPage = pages;
        }
        int line = this.instructionsPage * pageSize - pageSize;
        while (line < this.instructionsPage * pageSize) {
            if (lines[line] != null) {
                this.font.setPalette(1);
            }
            this.font.drawString(g, lines[line], x, y + (line - this.instructionsPage * pageSize + pageSize) * 20, anchor);
            if (line == lines.length - 1) {
                line = 100;
            }
            ++line;
        }
        // The first page of several gets the arrowFont { glyph near the bottom and the last page
        // gets } near the top; middle pages and single-page text get neither.
        if (this.instructionsPage == 1 && pages != 1) {
            TextRenderer.drawText(g, "{", 120, 237, 20, TextRenderer.arrowFont);
        } else if (this.instructionsPage == pages && pages != 1) {
            TextRenderer.drawText(g, "}", 120, 41, 20, TextRenderer.arrowFont);
        }
    }

    /**
     * Starts the prefetched player or resumes it. A missing player is skipped, and a
     * MediaException is printed.
     */
    private void startMusic() {
        try {
            if (this.musicPlayer == null) {
                return;
            }
            this.musicPlayer.start();
        }
        catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
    }

    /**
     * Stops the player if there is one. A MediaException is printed.
     */
    private void stopMusic() {
        try {
            if (this.musicPlayer == null) {
                return;
            }
            this.musicPlayer.stop();
        }
        catch (MediaException mediaException) {
            mediaException.printStackTrace();
        }
    }

    /**
     * Gives other classes this canvas's menu background. It returns null after unloadImages until
     * loadImages runs again.
     */
    static Image getMenuImage(GameCanvas gameCanvas) {
        return gameCanvas.menuImage;
    }
}
