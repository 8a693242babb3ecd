package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Card contain a facecard and a backcard. State information is stored in
 * faceUp (face- or backside present) and selected(mark card when moving).
 * 
 */
public class Card extends Position { // Extends position for drawable
											// functionality.

	String suit;
	/**
	 * True only for suits "s" and "k", set once in the constructor.
	 */
	boolean isBlack;
	public int rank;

	/** true if the card is faceup */
	public boolean faceUp;
	/** true if the card is part of selected group */
	boolean selected;
	/**
	 * A one-shot flag: draw paints a red frame once and then clears it.
	 */
	boolean highlightPending;

	/** card image data */
	public Image faceImage, selectedImage;

	/**
	 * These stay zero until set elsewhere, and CardPile refuses to be created while either is
	 * zero.
	 */
	public static int cardWidth = 0, cardHeight = 0;

	/**
	 * @param cS
	 *            String with cardsuit
	 * @param r
	 *            number of cardrank
	 * @param f
	 *            image of card with normal colors
	 * @param invertedColorF
	 *            image of card used for selections.
	 */
	public Card(String cS, int r, Image f, Image invertedColorF) {
		rank = r;
		suit = cS;
		faceImage = f;
		selectedImage = invertedColorF;
		// cS must not be null, because equals is called on it.
		if (cS.equals("s") || cS.equals("k"))
			isBlack = true;
		else
			isBlack = false;
	}

	public String toString() {
		return rank + ", " + suit;
	}

	public void draw(Graphics g) {
		Image tmpImg = null;
		if (faceUp) {
			if (selected)
				tmpImg = selectedImage;
			else
				tmpImg = faceImage;
		} else {
			tmpImg = GameResources.cardBack;
		}
		// The card is drawn shifted by the screen's shared drag offset.
		g.drawImage(tmpImg, posX + GameScreen.dragX, posY + GameScreen.dragY,
				Graphics.TOP | Graphics.LEFT);
		if(highlightPending){
			g.setColor(255, 0, 0);
			g.drawRect(posX + GameScreen.dragX, posY + GameScreen.dragY,cardWidth,cardHeight);
			highlightPending=false;			
		}
	}

}
