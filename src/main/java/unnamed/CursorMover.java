package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//also used as pick/drop:
public class CursorMover
{
    private static CursorMover instance;
    
    private GameScreen canvas;
    
    static int currentPile = 11;
    static int cardIndex = 0;
    static int savedPile = 0;
    static int savedIndex = 0;
    static int sourcePile = 0;
    static int sourceIndex = 0;
    static int pileCount = 13;//11 piles + the two on top
    public static Image arrowImage;
    static int cursorX, cursorY;
    static Card heldCard;
    static boolean selecting = true;
    // card being animated and drawn on top of the board
    static Card cursorCard;
    
    private CursorMover(){
        try {
            arrowImage = Image.createImage("/arrow.png");//TODO: clean up!
        } catch (IOException ex) {
            System.out.println("pic error, Mover");
        }
    }
    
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
    
    public static void reset(){
        currentPile = 11;
        cardIndex = 0;
        //used at start, could be excecuted more than once, but var needs reset
        cursorX = DeckManager.piles[currentPile].getCard(0).posX - 0;
        cursorY = DeckManager.piles[currentPile].getCard(0).posY - 0;
        selecting = true;
        
    }
    
    public void drawArrow(Graphics g) {
        //TODO: account for staggered cards?
        g.drawImage(arrowImage, cursorX - arrowImage.getWidth() + GameScreen.dragX, cursorY + GameScreen.dragY, Graphics.TOP | Graphics.LEFT);
    }
    
    public void moveToSelected() throws Exception {
        // tries to drop the selected card on each foundation pile in turn
        int tempCurrentPile = currentPile;
        if (!((CardPile) DeckManager.piles[currentPile]).cards.isEmpty() && ((CardPile) DeckManager.piles[currentPile]).isTopFaceUp(cardIndex) && ((CardPile) DeckManager.piles[currentPile]).peekCard(cardIndex).selected) {
            currentPile = 7;
            do {
                if (tryPlace(false)) {
                    //place card method is boolean
                    currentPile = tempCurrentPile;
                    savedPile = currentPile;
                    savedIndex = cardIndex;
                    cursorX = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posX - 0;
                    cursorY = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posY - 0;
                    canvas.repaint();
                    break;
                }
                currentPile++;
            } while (currentPile != 11);
            currentPile = tempCurrentPile;
        }
        canvas.repeating = false;
    }
    
    public void handleKey(int key) {
        switch (key) {
            case Canvas.DOWN:
                this.moveToPrevCard();
                break;
            case Canvas.UP:
                this.moveToNextCard();;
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
        try {
            CardPile temp = ((CardPile) DeckManager.piles[currentPile]);//TODO remove
            temp.peekCard(cardIndex).highlightPending = true;
        } catch (Exception e) {
        }
        ;
    }
    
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
        
        cursorX = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posX - 0;
        cursorY = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posY - 0;
        if (currentPile == 11) {
            System.gc();
        }
    }
    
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
        
        cursorX = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posX - 0;
        cursorY = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posY - 0;
        if (currentPile == 11) {
            System.gc();
        }
    }
    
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
                    temporaryCard = ((CardPile) DeckManager.piles[currentPile]).peekCard(cardIndex + 1);
                    //the default corner card on 12 could be faceUp but not selectable, not wanting to get stuck there
                    if (temporaryCard.faceUp) {
                        cardIndex++;
                    }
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
        cursorX = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posX - 0;
        cursorY = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posY - 0;
    }
    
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
        
        cursorX = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posX - 0;
        cursorY = ((CardPile) DeckManager.piles[currentPile]).getCard(cardIndex).posY - 0;
    }
    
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
                            savedPile = currentPile;
                            savedIndex = cardIndex;
                            heldCard = DeckManager.piles[savedPile].toggleSelection(savedIndex);
                            selecting = false;
                            break;
                        }
                        DeckManager.piles[currentPile].revealCard(cardIndex);
                    }
                    break;
                case 12:
                    if (!DeckManager.piles[11].cards.isEmpty() && !(DeckManager.mode == 2 && DeckManager.piles[11].cards.size() < 3)) {
                        SoundPlayer.playDeal();
                        savedPile = currentPile;
                        savedIndex = DeckManager.mode;
                        sourcePile = 12;
                        animateMove();
                    } else {
                        savedPile = 12;
                        savedIndex = DeckManager.piles[12].cards.size() - 1;
                        sourcePile = 11;
                        animateMove();
                        System.gc();
                    }
                    break;
            }
        } else {
            tryPlace(true);
        }
    }
    
    private boolean tryPlace(boolean mobil) {
        boolean valid = false;
        // cancel/swap
        if ((savedPile == currentPile) && (cardIndex == savedIndex)) {
            selecting = true;
            DeckManager.piles[savedPile].toggleSelection(savedIndex);
            
        } else {
            Card temporaryCard = null;
            //placeCards
            sourcePile = currentPile;
            sourceIndex = cardIndex;
            int lastIndex = DeckManager.piles[sourcePile].cards.size() - 1;
            switch (DeckManager.piles[currentPile].pileType) {
                case 1:
                case 2:
                    
                case 3:
                    
                case 4:
                    
                case 5:
                    
                case 6:
                    
                case 7:
                    try {
                        temporaryCard = ((CardPile) DeckManager.piles[sourcePile]).peekCard(sourceIndex);
                    } catch (Exception e) {
                        // only kings may go on an empty pile
                        if (heldCard.rank != 13) {
                            SoundPlayer.playError();
                            temporaryCard = null;
                        }
                    }
                    //Error/failure if empty or index on passed card is 0, but only in same pile
                    if (((temporaryCard != null) && (temporaryCard.faceUp)) && (sourceIndex == 0)) {
                        if (((heldCard.isBlack) && !(temporaryCard.isBlack))
                                || ((!heldCard.isBlack) && (temporaryCard.isBlack))) {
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
                            temporaryCard = ((CardPile) DeckManager.piles[sourcePile]).peekCard(sourceIndex);
                            if ((DeckManager.piles[sourcePile].label.equals(heldCard.suit))
                                    && (((heldCard.rank - 1) == temporaryCard.rank))) {
                                DeckManager.piles[savedPile].toggleSelection(savedIndex);
                                if (isAllCardsPlaced()) {
                                    SoundPlayer.playWin();
                                    canvas.won = true;
                                }
                                animateMove();
                                valid = true;
                            } else {
                                if (mobil) {
                                    SoundPlayer.playError();
                                }
                                valid = false;
                            }
                        } catch (Exception e) {
                            // empty foundation pile: only an ace may start it
                            if (heldCard.rank == 1) {
                                //locks suit
                                DeckManager.piles[sourcePile].label = heldCard.suit;
                                DeckManager.piles[savedPile].toggleSelection(savedIndex);
                                animateMove();
                                valid = true;
                            } else {
                                if (mobil) {
                                    SoundPlayer.playError();
                                }
                                valid = false;
                            }
                        }
                    } else {
                        if (mobil) {
                            SoundPlayer.playError();
                        }
                        valid = false;
                    }
            }
        }
        return valid;
    }
    
    private boolean isAllCardsPlaced() {
        boolean win = false;
        if ((DeckManager.piles[7].cards.size() + DeckManager.piles[8].cards.size()
                + DeckManager.piles[9].cards.size() + DeckManager.piles[10].cards.size() == 51)) {
            win = true;
        }
        return win;
    }
    
    public void animateMove() {
        selecting = true;
        //takes selectedCards
        Vector pilingCards = DeckManager.piles[savedPile].takeCards(savedIndex);
        cursorCard = (Card) pilingCards.lastElement();
        if ((savedPile == 11) || (sourcePile == 11)) {
            undoMove(pilingCards);
            
        } else {
            canvas.paused = true;
            try {
                int startx = DeckManager.piles[savedPile].getNextCardX();
                int starty = DeckManager.piles[savedPile].getNextCardY();
                int endx = DeckManager.piles[sourcePile].getNextCardX();
                int endy = DeckManager.piles[sourcePile].getNextCardY();
                // Linear interpolation in fixed point: sy = kx + b <=> b = sy - k*sx
                int sx, sy, ex, ey;
                sx = net.nordavex.util.FixedPoint.fromInt(startx);
                sy = net.nordavex.util.FixedPoint.fromInt(starty);
                ex = net.nordavex.util.FixedPoint.fromInt(endx);
                ey = net.nordavex.util.FixedPoint.fromInt(endy);
                int k = net.nordavex.util.FixedPoint.div(net.nordavex.util.FixedPoint.sub(ey, sy), net.nordavex.util.FixedPoint.sub(ex, sx));
                // int k = (ey - sy) / (ex - sx);
                int b = net.nordavex.util.FixedPoint.sub(sy, net.nordavex.util.FixedPoint.mul(sx, k));
                // int b = sy - (k * sx);
                //TODO: handle ex on the right when animating from upper left corner downwards after having picked a center card
                int[] firstCoordinates;
                int[] xAxis;
                int maxX = Math.max(startx, endx);
                int minX = Math.min(startx, endx);
                int length =  maxX - minX;
                firstCoordinates = new int[length];
                xAxis = new int[length];
                int xPos;
                int i = 0;
                if (startx == maxX) {
                    for (xPos = maxX; xPos > minX; xPos--) {
                        firstCoordinates[i] = net.nordavex.util.FixedPoint.toIntRounded(net.nordavex.util.FixedPoint.add(net.nordavex.util.FixedPoint.mul(k, net.nordavex.util.FixedPoint.fromInt(xPos)), b));
                        xAxis[i] = xPos;
                        i++;
                    }
                } else {
                    for (xPos = minX; xPos < maxX; xPos++) {
                        firstCoordinates[i] = net.nordavex.util.FixedPoint.toIntRounded(net.nordavex.util.FixedPoint.add(net.nordavex.util.FixedPoint.mul(k, net.nordavex.util.FixedPoint.fromInt(xPos)), b));
                        xAxis[i] = xPos;
                        i++;
                    }
                }
                this.yPositions = xAxis;
                this.xPositions = firstCoordinates;
                startAnimation(pilingCards);
            } catch (ArithmeticException a) {
                // no usable slope, drop the cards without animating
                canvas.paused = false;
                undoMove(pilingCards);
            }
            
        }//else
    }//animateMove
    
    // puts the taken cards on the source pile
    private void undoMove(Vector pilingCards) {
        DeckManager.piles[sourcePile].addCards(pilingCards);
        canvas.repaint();
    }
    
    private void startAnimation(final Vector vector) {
        final int cardWidth = Card.cardWidth;
        final int cardHeight = Card.cardHeight;
        //Start new Thread!
        Thread animate = new Thread() {
            
            public void run() {
                for (int i = 0; i < getYPositions().length; i++) {
                    int yValue = getYPositions()[i];
                    int xVal = getXPositions()[i];
                    
                    cursorCard.setPosX(yValue);
                    cursorCard.setPosY(xVal);
                    
                    getCanvas(CursorMover.this).repaint(
                            yValue - 4,
                            xVal - 4,
                            cardWidth + 7,
                            cardHeight + 7);
                    getCanvas(CursorMover.this).serviceRepaints();
                }
                getCanvas(CursorMover.this).paused = false;
                undoMoveOf(CursorMover.this, vector);
            }
        };
        animate.start();
    }
    public void paintCursor(Graphics g) {
        cursorCard.draw(g);
    }
    
    static int[] getYPositions() {
        return CursorMover.yPositions;
    }
    private static int[] xPositions;
    private static int[] yPositions;
    static int[] getXPositions() {
        return CursorMover.xPositions;
    }
    static GameScreen getCanvas(CursorMover c) {
        return c.canvas;
    }
    static void undoMoveOf(CursorMover c, Vector vector) {
        c.undoMove(vector);
    }
}
