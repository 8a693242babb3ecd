package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * CardPile constructor creates a new position on specified
 * coordinates that defines where cards are placed on screen. Actual cards are
 * stored in cardpile.cards, where new card objects can be added (see stackCards
 * method). It is also the card pile which defines how cards are drawn.
 * 
 */
public class CardPile extends Position {
	/**
	 * Index 0 is the bottom card and the last element is the top.
	 */
	public Vector cards; // Vector used to store cards on this position.
	private Card[] cardArray;
	int pileType;
	String suit;
	int cardWidth, cardHeight;

	public CardPile(int x, int y, int type) throws CardCreationException {
		// The card size must be set first, since the pile copies it for the empty-pile
		// placeholder.
		if (Card.cardWidth != 0 && Card.cardHeight != 0) {
			this.setPosX(x);
			this.setPosY(y);
			cardWidth = Card.cardWidth;
			cardHeight = Card.cardHeight;
			cards = new Vector();
			pileType = type;
		} else
			throw new CardCreationException("Position cannot be created");
	}

	public void draw(Graphics g) {
		int deltaY = getPosY();
		int deltaX = getPosX();
		// Face-down cards step 4 pixels. After the first face-up card every later card steps 7,
		// since overlap is never reset.
		int overlap = 4;
		cardArray = new Card[cards.size()];
		cards.copyInto(cardArray);
		Card sCard = null;
		boolean highlight = false;
		switch (pileType) {
		// Types 1 to 7 fan downwards, and the selected or highlighted card is drawn a second time
		// so it sits on top.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			for (int i = 0; i < cardArray.length; i++) {
				Card tmpCard = cardArray[i];
				if (tmpCard.selected || tmpCard.highlightPending) {
					sCard = tmpCard;
					highlight = tmpCard.highlightPending;
				}
				if (tmpCard.faceUp) {
					// If a card is faceup, display it a bit differently than
					// facedown cards.
					overlap = 7;
				}
				tmpCard.setPosX(deltaX);
				tmpCard.setPosY(deltaY);
				tmpCard.draw(g);
				deltaY += overlap;
			}
			if (highlight)
				// the draw above cleared the flag: the redraw on top shows the frame
				sCard.highlightPending = true;
			if (sCard != null)
				// Draw selected card on top of other cardstack.
				sCard.draw(g);
			
			break;
		// Types 8 to 12 draw every card at the pile position, so only the top card shows.
		case 8:
		case 9:
		case 10:
		case 11:
			for (int i = 0; i < cardArray.length; i++) {
				Card tmpCard = cardArray[i];
				tmpCard.setPosX(deltaX);
				tmpCard.setPosY(deltaY);
				tmpCard.draw(g);
			}
			
			break;
		case 12:
			for (int i = 0; i < cardArray.length; i++) {
				Card tmpCard = cardArray[i];
				tmpCard.setPosX(deltaX);
				tmpCard.setPosY(deltaY);
				tmpCard.draw(g);
			}
			break;
		// Type 13 keeps each card's X from stackCards, 8 pixels apart, and sets only Y.
		case 13:
			for (int i = 0; i < cardArray.length; i++) {
				Card tmpCard = cardArray[i];
				tmpCard.setPosY(deltaY);
				tmpCard.draw(g);
			}
			break;
		}
		// An empty pile shows a grey card-sized rectangle.
		if (cards.isEmpty()) {
			g.setColor(0x00444444);
			g.fillRect(posX + GameScreen.dragX, posY + GameScreen.dragY,
					cardWidth, cardHeight);
		}
	}

	/**
	 * Gives the top card's position, or the pile's own position when the pile is empty.
	 */
	public int getNextCardY() {
		if (!cards.isEmpty()) {
			return ((Card) cards.lastElement()).getPosY();
		} else
			return this.getPosY();
	}

	public int getNextCardX() {
		if (!cards.isEmpty()) {
			return ((Card) cards.lastElement()).getPosX();
		} else
			return this.getPosX();
	}

	/**
	 * Takes numOfCards + 1 cards from the top, except that 0 also takes one. For example, size 5
	 * with numOfCards 2 removes indices 4, 3 and 2. The result lists the top card first, and an
	 * empty pile throws.
	 */
	public Vector takeCards(int numOfCards) {
		Vector returnVec = new Vector();
		int totalCards = cards.size();
		int count = 0;
		if (numOfCards == 0) {
			returnVec.addElement(cards.lastElement());
			cards.removeElementAt(cards.size() - 1);
		} else {
			for (int i = cards.size() - 1; i >= cards.size() - 1 - numOfCards; i--) {
				returnVec.addElement(cards.elementAt(i));
				count++;
			}

			// Removal waits until copying is done, because the loop above reads cards.size() as
			// its bound.
			for (int i = 0; i < count; i++)
				cards.removeElementAt(cards.size() - 1);
		}

		return returnVec;
	}

	/**
	 * Piles 1 to 7 add the cards in reverse, undoing the top-first order from takeCards. Other
	 * types go through stackCards.
	 */
	public void addCards(Vector c) {
		if (pileType <= 7 && pileType >= 1) {
			for (int i = c.size() - 1; i >= 0; i--) {
				Card tmpCard = (Card) c.elementAt(i);
				cards.addElement(tmpCard);
			}
		} else
			stackCards(c);
	}

	public void stackCards(Vector c) {
		if (c != null) {
			int tempX = this.getPosX();
			for (int i = 0; i < c.size(); i++) {
				Card tmpCard = (Card) c.elementAt(i);
				// Type 13 cards are turned face up and spread 8 pixels apart from the pile's X.
				// Type 12 cards are turned face down.
				if (pileType == 13) {
					tmpCard.faceUp = true;
					tmpCard.setPosX(tempX);
					tempX += 8;
				}
				if (pileType == 12)
					tmpCard.faceUp = false;
				cards.addElement(tmpCard);
			}
		}
	}

	/**
	 * getCard returns a cardobject from the card pile
	 * 
	 * @param n Card which is located n cards from top of cardpile.
	 */
	public Position getCard(int n) {
		// n counts from the top, with 0 as the top card. An empty pile returns itself so callers
		// still get a position.
		if (!cards.isEmpty()) {
			int cardNo = cards.size() - 1 - n;
			return (Position) cards.elementAt(cardNo);
		} else {
			return this;
		}
	}

	/**
	 * Looks only at the top card and gives false for an empty pile.
	 */
	public boolean isTopFaceUp(int cardNo) {
		if (cards.isEmpty())
			return false;
		else {
			return ((Card) cards.lastElement()).faceUp;
		}
	}

	/**
	 * revealCard turns a facedown card to be faceup..
	 * 
	 * @param cardNo
	 *            Card which is located cardNo cards from top of the stack.
	 */
	public void revealCard(int cardNo) {
		if (cards.isEmpty())
			return;
		cardNo = cards.size() - cardNo - 1;
		Card tmpCard = (Card) cards.elementAt(cardNo);
		tmpCard.faceUp = true;
	}

	public Card toggleSelection(int n) {
		Card tmpCard = null;
		if (!cards.isEmpty()) {
			n = cards.size() - 1 - n;
			tmpCard = (Card) cards.elementAt(n);
			if (!tmpCard.selected)
				tmpCard.selected = true;
			else
				tmpCard.selected = false;
		}
		return tmpCard;
	}

	/**
	 * n counts from the top; an empty pile throws rather than returning null.
	 */
	public Card peekCard(int n) throws Exception {
		n = cards.size() - 1 - n;
		if (cards.isEmpty()) {
			throw new Exception("nocards!");
		}
		return ((Card) cards.elementAt(n));
	}
}
