/*
 * Loads the card artwork, creates the 52 cards, and lays out and deals the 13 piles that
 * CursorMover and the rest of the game use through static fields. The constructor allocates the
 * arrays and runs initAll, whose order matters. Images must exist before createCards reads
 * Card.cardWidth from them, and piles before shuffleAndDeal stacks cards onto them. resetDeck
 * empties every pile, clears card flags and resets the cursor without dealing again.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DeckManager {
    
    private Solitaire game;
    /**
     * CursorMover passes this value to takeCards when dealing from pile 11, and at 2 it refuses to
     * deal when fewer than 3 cards are left there.
     */
    public static int mode = 2;
    /**
     * One 15 by 26 image per card in deck order, filled by loadImages; index idx pairs with the
     * suit blocks built in createCards.
     */
    public static Image[] cardImages = new Image[52];
    /**
     * Second image per card, cut the same way from a single sheet and given to each Card alongside
     * its face image.
     */
    public static Image[] overImages;
    /**
     * Holds deck order after createCards; shuffleAndDeal overwrites it with the shuffled order,
     * after which index no longer matches cardImages.
     */
    public static Card[] cards;
    /**
     * Index i holds the pile created with type i + 1, the numbering that CursorMover's switches
     * depend on.
     */
    public static CardPile[] piles;
    
    public DeckManager( Solitaire game) {
        this.game = game;
        overImages = new Image[52];
        cards = new Card[52];
        piles = new CardPile[13];
        initAll();
    }
    
    private void initAll() {
        System.gc();
        loadImages();
        createCards();
        createPiles();
        shuffleAndDeal();
    }
    
    /**
     * Cuts each sheet into 15-pixel-wide columns by drawing it shifted left into a fresh 15 by 26
     * image. Thirteen cards come from each of four sheets, switching after indices 12, 25 and 38.
     * For example, index 14 is column 1 of the second sheet, drawn at x = -15.
     */
    private void loadImages() {
        Image cardSheet = null;
        Image overSheet = null;
        //which card on the current sheet will be loaded:
        int cardIndex = 0;
        //which sheet to load
        int i = 0;
        try {
            cardSheet = Image.createImage("/spillekort02_1.png");
        } catch (IOException ex) {
            System.out.println("pic error, gameengine");
        }
        Graphics g;
        for (int idx = 0; idx < cardImages.length; idx++) {
            //copies one card out of the sheet into its own image:
            cardImages[idx] = Image.createImage(15, 26);
            log("card" + idx + " " + Runtime.getRuntime().freeMemory());
            g = cardImages[idx].getGraphics();
            log("gr created " + idx);
            g.drawImage(cardSheet, -15 * cardIndex, 0, Graphics.LEFT | Graphics.TOP);
            log("img created " + idx);
            cardIndex++;
            // each sheet holds 13 cards
            if ((idx == 12) || (idx == 25) || (idx == 38)) {
                
                String sheetLabel = null;
                // The pre-increment gives 1, 2 and 3 on the three switches, selecting the second,
                // third and fourth sheets.
                switch (++i) {
                    case 1:
                        sheetLabel = "/spillekort02_2.png";
                        break;
                    case 2:
                        sheetLabel = "/spillekort02_3.png";
                        break;
                    case 3:
                        sheetLabel = "/spillekort02_4.png";
                        break;
                    default:
                }
                // The old sheet is released and collected before the next one loads, so only one
                // sheet is held at a time.
                cardSheet = null;
                System.gc();
                log("creating: " + sheetLabel);
                try {
                    cardSheet = Image.createImage(sheetLabel);
                } catch (IOException ex) {
                    System.out.println("pic error, gameengine");
                }
                cardIndex = 0;
            }
        }
        g = null;
        System.gc();
        try {
            overSheet = Image.createImage("/spillekort02_over.png");
        } catch (IOException ex) {
            log("pic error, gameengine");
        }
        // All 52 overlay images come from one sheet; index 51 is read at x = -765.
        for (int idx = 0; idx < overImages.length; idx++) {
            overImages[idx] = Image.createImage(15, 26);
            g = overImages[idx].getGraphics();
            g.drawImage(overSheet, -15 * idx, 0, Graphics.LEFT | Graphics.TOP);
        }
        System.gc();
        overSheet = null;
        System.gc();
    }
    
    /**
     * rank restarts at 0 on the first index of each 13-card block and is incremented before use,
     * so each suit string gets ranks 1 to 13; index 13 is rank 1 of the second block.
     */
    public void createCards() {
        
        Card.cardWidth = cardImages[0].getWidth();
        Card.cardHeight = cardImages[0].getHeight();
        
        int rank = 0;
        for (int idx = 0; idx < cards.length; idx++) {
            switch (idx) {
                case 13:
                case 26:
                case 39:
                    rank = 0;
                    break;
                default:
            }
            rank++;
            if ((idx >= 0) && (idx < 13)) {
                cards[idx] = new Card("s", rank, cardImages[idx], overImages[idx]);
            }
            if ((idx >= 13) && (idx < 26)) {
                cards[idx] = new Card("k", rank, cardImages[idx], overImages[idx]);
            }
            if ((idx >= 26) && (idx < 39)) {
                cards[idx] = new Card("h", rank, cardImages[idx], overImages[idx]);
            }
            if ((idx >= 39) && (idx < 52)) {
                cards[idx] = new Card("r", rank, cardImages[idx], overImages[idx]);
            }
        }
    }
    
    /**
     * Tableau x positions run 2, 19, 36, 53, 70, 87, 104 at y 35. The foundations reuse 53 to 104
     * at y 5, and the corner piles sit at x 3 and 20. The third argument is the pile type, always
     * index + 1.
     */
    public void createPiles() {
        int pileSpacing = 17;
        int pileCorner = 2;
        int secondMargin = 53;
        int secondLine = 5;
        int firstLine = 35;
        try {
            
            int xpos = pileCorner;
            // seven tableau piles on the lower row
            piles[0] = new CardPile(xpos, firstLine, 1);
            xpos = xpos + pileSpacing;
            piles[1] = new CardPile(xpos, firstLine, 2);
            xpos = xpos + pileSpacing;
            piles[2] = new CardPile(xpos, firstLine, 3);
            xpos = xpos + pileSpacing;
            piles[3] = new CardPile(xpos, firstLine, 4);
            xpos = xpos + pileSpacing;
            piles[4] = new CardPile(xpos, firstLine, 5);
            xpos = xpos + pileSpacing;
            piles[5] = new CardPile(xpos, firstLine, 6);
            xpos = xpos + pileSpacing;
            piles[6] = new CardPile(xpos, firstLine, 7);
            // four foundation piles on the upper row
            xpos = secondMargin;
            piles[7] = new CardPile(xpos, secondLine, 8);
            xpos += pileSpacing;
            piles[8] = new CardPile(xpos, secondLine, 9);
            xpos += pileSpacing;
            piles[9] = new CardPile(xpos, secondLine, 10);
            xpos += pileSpacing;
            piles[10] = new CardPile(xpos, secondLine, 11);
            // stock and waste in the upper left corner
            xpos = pileCorner + 1;
            piles[11] = new CardPile(xpos, secondLine, 12);
            xpos += pileSpacing;
            piles[12] = new CardPile(xpos, secondLine, 13);
            
        } catch (CardCreationException ce) {
            //TODO: nice error reporting here
            System.out.println(ce);
        }
    }
    
    /**
     * Only empties the piles and clears per-card flags; cards keep their current array order, and
     * nothing is dealt until shuffleAndDeal runs.
     */
    public void resetDeck() {
        for (int i = 0; i < piles.length; i++) {
            piles[i].cards.removeAllElements();
        }
        for (int idx = 0; idx < cards.length; idx++) {
            cards[idx].faceUp = false;
            cards[idx].selected = false;
            cards[idx].highlightPending = false;
        }
        CursorMover.reset();
    }
    
    /**
     * Shuffles with 200 random remove-and-insert steps on a Vector copy. It then deals consecutive
     * runs of the shuffled array: pile k gets k + 1 cards with the last one face up, 28 in all,
     * and the remaining 24 go to pile 11.
     */
    public void shuffleAndDeal() {
        //shuffles the deck and deals the cards to the piles
        Random randomizer = new Random();
        Vector tempDeck = new Vector();
        for (int idx = 0; idx < 52; idx++) {
            tempDeck.addElement(cards[idx]);
        }
        for (int idx = 0; idx < 200; idx++) {
            // removes a random card and inserts it at a random index
            int randomPointer = Math.abs(randomizer.nextInt() % 52);
            Card pickedCard = (Card) tempDeck.elementAt(randomPointer);
            tempDeck.removeElementAt(randomPointer);
            tempDeck.insertElementAt(pickedCard, Math.abs(randomizer.nextInt() % 52));
        }
        for (int idx = 0; idx < 52; idx++) {
            Card randomCard = (Card) tempDeck.elementAt(idx);
            cards[idx] = randomCard;
        }
        tempDeck = null;
        System.gc();
        Vector temp = new Vector();
        for (int idx = 0; idx < 52; idx++) {
            log("card: " + idx + ", " + cards[idx]);
        }
        // the seven tableau piles get 1 to 7 cards with the top one face up
        for (int idx = 0; idx < 1; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 0) {
                cards[idx].faceUp = true;
            }
        }
        piles[0].stackCards(temp);
        // temp is cleared after each stackCards call and reused for the next pile.
        temp.removeAllElements();
        for (int idx = 1; idx < 3; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 2) {
                cards[idx].faceUp = true;
            }
        }
        piles[1].stackCards(temp);
        temp.removeAllElements();
        for (int idx = 3; idx < 6; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 5) {
                cards[idx].faceUp = true;
            }
        }
        piles[2].stackCards(temp);
        temp.removeAllElements();
        // Worked: pile 3 takes shuffled indices 6 to 9, and only index 9 is turned face up.
        for (int idx = 6; idx < 10; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 9) {
                cards[idx].faceUp = true;
            }
        }
        piles[3].stackCards(temp);
        temp.removeAllElements();
        for (int idx = 10; idx < 15; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 14) {
                cards[idx].faceUp = true;
            }
        }
        piles[4].stackCards(temp);
        temp.removeAllElements();
        for (int idx = 15; idx < 21; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 20) {
                cards[idx].faceUp = true;
            }
        }
        piles[5].stackCards(temp);
        temp.removeAllElements();
        for (int idx = 21; idx < 28; idx++) {
            temp.addElement(cards[idx]);
            if (idx == 27) {
                cards[idx].faceUp = true;
            }
        }
        piles[6].stackCards(temp);
        temp.removeAllElements();
        // the rest goes to the stock
        for (int idx = 28; idx < 52; idx++) {
            temp.addElement(cards[idx]);
        }
        piles[11].stackCards(temp);
        temp.removeAllElements();
        temp = null;
        System.gc();
    }//reset & shuffle
    
    /**
     * The body is empty, so every log call discards its message, though callers still build the
     * argument, including the freeMemory query.
     */
    void log(String s) {
    }
}//class
