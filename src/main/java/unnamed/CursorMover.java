/*
 * Keeps a keyboard cursor over the 13 piles in DeckManager.piles and turns key presses into cursor
 * moves, picks and drops. All state is static. currentPile and cardIndex locate the cursor, and
 * cursorX and cursorY copy that card's position for drawing. savedPile, savedIndex and heldCard
 * hold a pick until the next fire key places or cancels it. A valid drop goes through animateMove,
 * which takes the cards off the source pile and either adds them at once or slides movingCard on a
 * separate thread first. DeckManager.piles must exist before getInstance or reset runs, and
 * setCanvas must come before any repainting method.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.nordavex.util.FixedPoint;

//also used as pick/drop:
public class CursorMover
{
    /**
     * Single shared object created lazily by getInstance; the game state itself lives in the
     * static fields below.
     */
    private static CursorMover instance;
    
    /**
     * Screen repainted after moves and during animation; it is null until setCanvas is called, so
     * autoMove, dropCards and the animation thread need it set first.
     */
    private GameScreen canvas;
    
    /**
     * Index into DeckManager.piles, where pile i has pileType i + 1: 0-6 are the tableau, 7-10 the
     * foundations and 11-12 the corner piles.
     */
    static int currentPile = 11;
    /**
     * Card index within currentPile, passed to peekCard, getCard and the selection methods; each
     * cursor move to another pile resets it to 0.
     */
    static int cardIndex = 0;
    /**
     * Pile and index of the picked card; tryPlace compares them with the cursor to detect a
     * cancel, and animateMove takes the cards from here.
     */
    static int savedPile = 0;
    static int savedIndex = 0;
    /**
     * Destination of the current move, read by animateMove and dropCards; tryPlace sets it from
     * the cursor, and pickOrDrop sets it to 11 or 12 for corner moves.
     */
    static int targetPile = 0;
    static int targetIndex = 0;
    /**
     * Used by moveToPrevPile to wrap from pile 7 to index 12.
     */
    static int pileCount = 13;//11 piles + the two on top
    public static Image arrowImage;
    /**
     * Position of the card under the cursor; drawArrow places the arrow just left of it.
     */
    static int cursorX, cursorY;
    /**
     * Card returned by toggleSelection when a pick succeeds; tryPlace checks its rank, colour and
     * suit against the target.
     */
    static Card heldCard;
    /**
     * True when the next fire key picks a card, false while a pick is held and the next fire key
     * tries to drop it.
     */
    static boolean selecting = true;
    // card being animated and drawn on top of the board
    static Card movingCard;
    
    /**
     * Loads the arrow image once; a missing resource only prints a message and leaves arrowImage
     * without a new image.
     */
    private CursorMover(){
        try {
            arrowImage = Image.createImage("/arrow.png");//TODO: clean up!
        } catch (IOException ex) {
            System.out.println("pic error, Mover");
        }
    }
    
    /**
     * Calls reset before creating the instance, so the cursor starts on pile 11's first card;
     * later calls return the same object without resetting.
     */
    public static CursorMover getInstance() {
        if (instance == null) {
            reset();
            instance = new CursorMover();
        }
        return instance;
    }
    
    public void setCanvas(GameScreen canvas){
        this.canvas = canvas;
    }
    
    /**
     * Puts the cursor back on pile 11 with selection mode on; it reads pile 11's first card, so
     * DeckManager.piles must already be built.
     */
    public static void reset(){
        currentPile = 11;
        cardIndex = 0;
        //used at start, could be excecuted more than once, but var needs reset
        cursorX = DeckManager.piles[currentPile].getCard(0).posX;
        cursorY = DeckManager.piles[currentPile].getCard(0).posY;
        selecting = true;
        
    }
    
    /**
     * The arrow's right edge meets cursorX, and GameScreen.dragX and dragY shift it together with
     * the rest of the board.
     */
    public void drawArrow(Graphics g) {
        //TODO: account for staggered cards?
        g.drawImage(arrowImage, cursorX - arrowImage.getWidth() + GameScreen.dragX, cursorY + GameScreen.dragY, Graphics.TOP | Graphics.LEFT);
    }
    
    public void autoMove() throws Exception {
        // tries to drop the selected card on each foundation pile in turn
        int tempCurrentPile = currentPile;
        if (!DeckManager.piles[currentPile].cards.isEmpty() && DeckManager.piles[currentPile].isTopFaceUp(cardIndex) && DeckManager.piles[currentPile].peekCard(cardIndex).selected) {
            // tryPlace(false) is used so that foundations refusing the card play no error sound.
            currentPile = 7;
            do {
                if (tryPlace(false)) {
                    //place card method is boolean
                    currentPile = tempCurrentPile;
                    // On success the saved pick points at the cursor card again, and the cursor
                    // coordinates are refreshed because the source pile has lost the moved cards.
                    savedPile = currentPile;
                    savedIndex = cardIndex;
                    cursorX = DeckManager.piles[currentPile].getCard(cardIndex).posX;
                    cursorY = DeckManager.piles[currentPile].getCard(cardIndex).posY;
                    canvas.repaint();
                    break;
                }
                currentPile++;
            } while (currentPile != 11);
            currentPile = tempCurrentPile;
        }
        // Cleared on every call, whether or not a card moved.
        GameScreen.repeating = false;
    }
    
    /**
     * UP goes through moveToNextCard toward the upper row and DOWN back through moveToPrevCard;
     * FIRE, -5 and 20 all fall through to pickOrDrop.
     */
    public void handleKey(int key) {
        switch (key) {
            case Canvas.DOWN:
                this.moveToPrevCard();
                break;
            case Canvas.UP:
                this.moveToNextCard();
                break;
            case Canvas.LEFT:
                this.moveToPrevPile();
                break;
            case Canvas.RIGHT:
                //TODO: allow/disallow based on selectability, can't drop on 12 unless selecting 12
                this.moveToNextPile();
                break;
            case Canvas.FIRE:
                
            case -5:
                
            case 20:
                //TODO: flag pending/selected cards before replacing after selection
                this.pickOrDrop();
                break;
            default:
                break;
        }
        // Marks the card now under the cursor; if peekCard throws, as it does on an empty pile per
        // tryPlace's handling, nothing is marked.
        try {
            DeckManager.piles[currentPile].peekCard(cardIndex).highlightPending = true;
        } catch (Exception e) {
        }
    }
    
    /**
     * Steps to the lower index, with wrap rules checked in order. Example: pile 8 goes to 7. Pile
     * 7 drops to 6 and wraps to 12, and 12 goes to 11. Pile 11 drops to 10 and is sent to 0, and
     * pile 0 drops to -1 and wraps to 11.
     */
    public void moveToPrevPile() {
        cardIndex = 0;
        currentPile--;
        
        if (currentPile == 10) {
            currentPile = 0;
        }
        if (currentPile == 6) {
            currentPile = pileCount - 1;
        }
        if (currentPile == -1) {
            currentPile = 11;
        }
        
        cursorX = DeckManager.piles[currentPile].getCard(cardIndex).posX;
        cursorY = DeckManager.piles[currentPile].getCard(cardIndex).posY;
        if (currentPile == 11) {
            System.gc();
        }
    }
    
    /**
     * Steps to the next index with remaps. 6 becomes 7 and is sent to 10, while 10 becomes 11 and
     * is sent to 6. 11 goes to 12, and 12 becomes 13 and wraps to 7. Other piles just add one, as
     * 0 to 1 or 8 to 9.
     */
    public void moveToNextPile() {
        
        cardIndex = 0;
        currentPile++;
        if (currentPile == 13) {//the two topnotches
            currentPile = 7;
        } else if (currentPile == 7) {
            currentPile = 10;
        } else if (currentPile == 11) {
            currentPile = 6;
        }
        
        cursorX = DeckManager.piles[currentPile].getCard(cardIndex).posX;
        cursorY = DeckManager.piles[currentPile].getCard(cardIndex).posY;
        if (currentPile == 11) {
            System.gc();
        }
    }
    
    /**
     * On the seven tableau types it advances cardIndex while the next card is face up. When that
     * card is face down or missing, it jumps to index 0 of the upper-row pile chosen by type. On
     * types 8 to 13 defaultPile stays 0 and the cursor does not move.
     */
    public void moveToNextCard() {
        Card temporaryCard = null;
        int defaultPile = 0;
        //could be merged with next methods...
        switch (DeckManager.piles[currentPile].pileType) {
            case 1:
                defaultPile = 11;
                break;
            case 2:
                defaultPile = 12;
                break;
            case 3:
                defaultPile = 12;
                break;
            case 4:
                defaultPile = 7;
                break;
            case 5:
                defaultPile = 8;
                break;
            case 6:
                defaultPile = 9;
                break;
            case 7:
                defaultPile = 10;
                break;
            default:
                break;
        }
        
        switch (DeckManager.piles[currentPile].pileType) {
            case 1:
                
            case 2:
            
            case 3:
                
            case 4:
                
            case 5:
                
            case 6:
                
            case 7:
                try {
                    temporaryCard = DeckManager.piles[currentPile].peekCard(cardIndex + 1);
                    //the default corner card on 12 could be faceUp but not selectable, not wanting to get stuck there
                    if (temporaryCard.faceUp) {
                        cardIndex++;
                    }
                    // A face-down next card ends the face-up run, so the cursor leaves the pile
                    // instead of stopping on a hidden card.
                    if (temporaryCard.faceUp == false) {
                        currentPile = defaultPile;
                        cardIndex = 0;
                    }
                } catch (Exception e) {
                    //no next card in this pile
                    currentPile = defaultPile;
                    cardIndex = 0;
                }
                
            default:
                
        }
        // Coordinates are refreshed on every call, including when the cursor did not move.
        cursorX = DeckManager.piles[currentPile].getCard(cardIndex).posX;
        cursorY = DeckManager.piles[currentPile].getCard(cardIndex).posY;
    }
    
    /**
     * Reverses moveToNextCard. On tableau types it steps cardIndex down, never below 0. Types 8-11
     * drop to index 0 of tableau piles 3-6, and types 12 and 13 drop to piles 0 and 1.
     */
    public void moveToPrevCard() {
        int defaultPile = 0;
        
        switch (DeckManager.piles[currentPile].pileType) {
            case 8:
                defaultPile = 3;
                break;
            case 9:
                defaultPile = 4;
                break;
            case 10:
                defaultPile = 5;
                break;
            case 11:
                defaultPile = 6;
                break;
            case 12:
                defaultPile = 0;
                break;
            case 13:
                defaultPile = 1;
                break;
            default:
                break;
        }
        
        //replace case numbers with those in enumeration
        switch (DeckManager.piles[currentPile].pileType) {
            case 1:
                
            case 2:
            
            case 3:
                
            case 4:
                
            case 5:
                
            case 6:
                
            case 7:
                // At index 0 the cursor stays put, so down never leaves a tableau pile.
                if (cardIndex > 0) {
                    cardIndex--;
                }
                break;
                //there is only one card here
            case 8:
            
            case 9:
            
            case 10:
            
            case 11:
            
            case 12:
            
            case 13:
                currentPile = defaultPile;
                cardIndex = 0;
                break;
            default:
                break;
        }
        
        cursorX = DeckManager.piles[currentPile].getCard(cardIndex).posX;
        cursorY = DeckManager.piles[currentPile].getCard(cardIndex).posY;
    }
    
    /**
     * In selecting mode a face-up card on a tableau pile or on pile 12 is picked, and a face-down
     * one is revealed instead. Foundation types 8-11 have no case, so pressing there does nothing.
     * On pile 11 it deals to pile 12, or moves pile 12 back to pile 11 when pile 11 is empty, or
     * when mode is 2 and it holds fewer than 3 cards. Outside selecting mode the press goes to
     * tryPlace.
     */
    public void pickOrDrop() {
        if (selecting) {
            switch (DeckManager.piles[currentPile].pileType) {
                case 1:
                    
                case 2:    
                case 3:    
                case 4:
                case 5:
                case 6:
                case 7:
                case 13:
                    if (!DeckManager.piles[currentPile].cards.isEmpty()) {
                        if (DeckManager.piles[currentPile].isTopFaceUp(cardIndex)) {
                            // Saving the position lets tryPlace later recognise a second press on
                            // the same card as a cancel.
                            savedPile = currentPile;
                            savedIndex = cardIndex;
                            heldCard = DeckManager.piles[savedPile].toggleSelection(savedIndex);
                            selecting = false;
                            // This break leaves the switch, so revealCard runs only for a
                            // face-down card.
                            break;
                        }
                        DeckManager.piles[currentPile].revealCard(cardIndex);
                    }
                    break;
                case 12:
                    if (!DeckManager.piles[11].cards.isEmpty() && !(DeckManager.mode == 2 && DeckManager.piles[11].cards.size() < 3)) {
                        SoundPlayer.playDeal();
                        savedPile = currentPile;
                        // The mode value becomes the index given to takeCards; savedPile is 11
                        // here, so animateMove drops without animating.
                        savedIndex = DeckManager.mode;
                        targetPile = 12;
                        animateMove();
                    } else {
                        savedPile = 12;
                        // Index of pile 12's last card; the move targets pile 11, so it is also
                        // dropped without animation.
                        savedIndex = DeckManager.piles[12].cards.size() - 1;
                        targetPile = 11;
                        animateMove();
                        System.gc();
                    }
                    break;
            }
        } else {
            tryPlace(true);
        }
    }
    
    /**
     * Returns true only when a move was started; a press on the saved pick cancels it, turning
     * selecting back on and returning false. Tableau targets take a card of the other colour one
     * rank lower than the card at index 0, or a king on an empty pile. Foundations take a pick
     * only when savedIndex is 0, of the pile's suit and one rank higher, or an ace on an empty
     * pile. Types 12 and 13 have no case, so the pick stays held; manual only gates foundation
     * error sounds.
     */
    private boolean tryPlace(boolean manual) {
        boolean valid = false;
        // cancel/swap
        if ((savedPile == currentPile) && (cardIndex == savedIndex)) {
            selecting = true;
            DeckManager.piles[savedPile].toggleSelection(savedIndex);
            
        } else {
            Card temporaryCard = null;
            //placeCards
            targetPile = currentPile;
            targetIndex = cardIndex;
            switch (DeckManager.piles[currentPile].pileType) {
                case 1:
                case 2:
                    
                case 3:
                    
                case 4:
                    
                case 5:
                    
                case 6:
                    
                case 7:
                    try {
                        temporaryCard = DeckManager.piles[targetPile].peekCard(targetIndex);
                    } catch (Exception e) {
                        // only kings may go on an empty pile
                        if (heldCard.rank != 13) {
                            SoundPlayer.playError();
                            temporaryCard = null;
                        }
                    }
                    //Error/failure if empty or index on passed card is 0, but only in same pile
                    if (((temporaryCard != null) && (temporaryCard.faceUp)) && (targetIndex == 0)) {
                        // The two-part test passes only when exactly one of the held and target
                        // cards is black.
                        if (((heldCard.isBlack) && !(temporaryCard.isBlack))
                                || ((!heldCard.isBlack) && (temporaryCard.isBlack))) {
                            // Worked: a target rank of 8 and a held rank of 7 give 1 and succeed;
                            // a held 9 gives -1 and fails.
                            if ((temporaryCard.rank - heldCard.rank) == 1) {
                                DeckManager.piles[savedPile].toggleSelection(savedIndex);
                                animateMove();
                                valid = true;
                            } else {
                                SoundPlayer.playError();
                                valid = false;
                            }
                        } else {
                            SoundPlayer.playError();
                            valid = false;
                        }
                    } else if ((temporaryCard == null) && heldCard.rank == 13) {
                        DeckManager.piles[savedPile].toggleSelection(savedIndex);
                        animateMove();
                        valid = true;
                    }
                    else {
                        SoundPlayer.playError();
                        valid = false;
                    }
                    break;
                case 8:
                    
                case 9:
                    
                case 10:
                    
                case 11:
                    if (savedIndex == 0) {
                        try {
                            temporaryCard = DeckManager.piles[targetPile].peekCard(targetIndex);
                            // The pile's suit was fixed when its ace was placed; for example a
                            // held 5 of that suit needs a 4 at the target index.
                            if ((DeckManager.piles[targetPile].suit.equals(heldCard.suit))
                                    && (((heldCard.rank - 1) == temporaryCard.rank))) {
                                DeckManager.piles[savedPile].toggleSelection(savedIndex);
                                // Checked before animateMove adds the card, so GameScreen.won is
                                // set as the last card is being placed.
                                if (isAllCardsPlaced()) {
                                    SoundPlayer.playWin();
                                    GameScreen.won = true;
                                }
                                animateMove();
                                valid = true;
                            } else {
                                if (manual) {
                                    SoundPlayer.playError();
                                }
                                valid = false;
                            }
                        } catch (Exception e) {
                            // empty foundation pile: only an ace may start it
                            if (heldCard.rank == 1) {
                                //locks suit
                                DeckManager.piles[targetPile].suit = heldCard.suit;
                                DeckManager.piles[savedPile].toggleSelection(savedIndex);
                                animateMove();
                                valid = true;
                            } else {
                                if (manual) {
                                    SoundPlayer.playError();
                                }
                                valid = false;
                            }
                        }
                    } else {
                        if (manual) {
                            SoundPlayer.playError();
                        }
                        valid = false;
                    }
            }
        }
        return valid;
    }
    
    /**
     * Sums the four foundation piles; with 4 x 13 = 52 cards, a total of 51 before the held card
     * arrives means it is the last one.
     */
    private boolean isAllCardsPlaced() {
        boolean win = false;
        if ((DeckManager.piles[7].cards.size() + DeckManager.piles[8].cards.size()
                + DeckManager.piles[9].cards.size() + DeckManager.piles[10].cards.size() == 51)) {
            win = true;
        }
        return win;
    }
    
    /**
     * Ends the pick by turning selecting on, removes the cards from savedPile and records the last
     * taken card as movingCard. Moves to or from pile 11 go straight to dropCards. Other moves
     * pause GameScreen and hand a path with one point per pixel column to startAnimation, which
     * adds the cards when the path ends.
     */
    public void animateMove() {
        selecting = true;
        //takes selectedCards
        Vector pilingCards = DeckManager.piles[savedPile].takeCards(savedIndex);
        movingCard = (Card) pilingCards.lastElement();
        if ((savedPile == 11) || (targetPile == 11)) {
            dropCards(pilingCards);
            
        } else {
            GameScreen.paused = true;
            try {
                // Start and end both use each pile's next-card slot; the source is read after
                // takeCards has already removed the cards.
                int startx = DeckManager.piles[savedPile].getNextCardX();
                int starty = DeckManager.piles[savedPile].getNextCardY();
                int endx = DeckManager.piles[targetPile].getNextCardX();
                int endy = DeckManager.piles[targetPile].getNextCardY();
                // Linear interpolation in fixed point: sy = kx + b <=> b = sy - k*sx
                int sx, sy, ex, ey;
                sx = FixedPoint.fromInt(startx);
                sy = FixedPoint.fromInt(starty);
                ex = FixedPoint.fromInt(endx);
                ey = FixedPoint.fromInt(endy);
                int k = FixedPoint.div(FixedPoint.sub(ey, sy), FixedPoint.sub(ex, sx));
                // int k = (ey - sy) / (ex - sx);
                int b = FixedPoint.sub(sy, FixedPoint.mul(sx, k));
                // int b = sy - (k * sx);
                //TODO: handle ex on the right when animating from upper left corner downwards after having picked a center card
                int[] yAxis;
                int[] xAxis;
                int maxX = Math.max(startx, endx);
                int minX = Math.min(startx, endx);
                // One path point per pixel column between the two x positions, excluding the end
                // column. Worked: startx 53 and endx 19 give 34 points, with x running from 53
                // down to 20.
                int length =  maxX - minX;
                yAxis = new int[length];
                xAxis = new int[length];
                int xPos;
                int i = 0;
                // Walking from the start side keeps the points ordered from source to target,
                // whichever side the target is on.
                if (startx == maxX) {
                    for (xPos = maxX; xPos > minX; xPos--) {
                        // y = k*x + b is evaluated in fixed point and rounded to whole pixels.
                        yAxis[i] = FixedPoint.toIntRounded(FixedPoint.add(FixedPoint.mul(k, FixedPoint.fromInt(xPos)), b));
                        xAxis[i] = xPos;
                        i++;
                    }
                } else {
                    for (xPos = minX; xPos < maxX; xPos++) {
                        yAxis[i] = FixedPoint.toIntRounded(FixedPoint.add(FixedPoint.mul(k, FixedPoint.fromInt(xPos)), b));
                        xAxis[i] = xPos;
                        i++;
                    }
                }
                // Stored in static fields that the animation thread reads; they are set before
                // startAnimation starts the thread.
                xPositions = xAxis;
                yPositions = yAxis;
                startAnimation(pilingCards);
            } catch (ArithmeticException a) {
                // no usable slope, drop the cards without animating
                GameScreen.paused = false;
                dropCards(pilingCards);
            }
            
        }//else
    }//animateMove
    
    // puts the taken cards on the target pile
    private void dropCards(Vector pilingCards) {
        DeckManager.piles[targetPile].addCards(pilingCards);
        // Repaints the whole canvas; when called from the animation thread, GameScreen.paused has
        // already been cleared.
        canvas.repaint();
    }
    
    /**
     * Runs the slide on its own thread, so handleKey returns while the card is still moving. Each
     * step moves movingCard and repaints only a box around it: 4 pixels out on the left and top,
     * cardWidth + 7 wide and cardHeight + 7 high. serviceRepaints waits for that paint before the
     * next step, which paces the slide.
     */
    private void startAnimation(final Vector vector) {
        final int cardWidth = Card.cardWidth;
        final int cardHeight = Card.cardHeight;
        //Start new Thread!
        Thread animate = new Thread() {
            
            public void run() {
                for (int i = 0; i < xPositions.length; i++) {
                    int x = xPositions[i];
                    int y = yPositions[i];
                    
                    movingCard.setPosX(x);
                    movingCard.setPosY(y);
                    
                    canvas.repaint(
                            x - 4,
                            y - 4,
                            cardWidth + 7,
                            cardHeight + 7);
                    canvas.serviceRepaints();
                }
                // dropCards reads the static targetPile only here, after the slide, so targetPile
                // must not change while an animation runs.
                GameScreen.paused = false;
                dropCards(vector);
            }
        };
        animate.start();
    }
    /**
     * movingCard is null until the first animateMove, so this must not be called before a move has
     * happened.
     */
    public void paintMovingCard(Graphics g) {
        movingCard.draw(g);
    }
    
    /**
     * Path of the current slide, written by animateMove and read by the animation thread;
     * xPositions[i] pairs with yPositions[i].
     */
    private static int[] xPositions;
    private static int[] yPositions;
}
