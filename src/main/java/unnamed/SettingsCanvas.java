/*
 * Shows the settings screen and edits pending choices held in index fields. Up and down move
 * between rows, and left and right step the selected row's value within the bounds of its option
 * array. The choices reach GameResources only through applySettings, which runs when the user
 * leaves the screen. Sound is the exception: it changes at once through setSoundEnabled.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas showing available settings.
 * 
 */
public class SettingsCanvas extends Canvas {
	private Solitaire game;
	private int canvasWidth, canvasHeight;
	int startY, rowSpacing, valueX, bottomY;
	private int selectedRow = 0;
	private int languageIndex;
	/**
	 * The default of 1 is the three-card deal, which applySettings turns into DeckManager.mode 2.
	 */
	private int dealIndex = 1;
	private int cardBackIndex = 0;
	/**
	 * The default of 0 means on, which matches the default soundEnabled of true.
	 */
	private int soundIndex = 0;
	private Image menuBackground;

	public SettingsCanvas(Solitaire s) {
		game = s;
		canvasWidth = getWidth();
		canvasHeight = getHeight();
		startY = GameResources.firstRowY;
		rowSpacing = GameResources.rowSpacing;
		valueX = 66;
		bottomY = canvasHeight - 10;
		languageIndex=GameResources.language;
		menuBackground = GameResources.menuImage;
	}

	public void paint(Graphics g) {
		int lineY = startY;
		int lineX1 = 5, lineX2 = 5 + valueX;
		g.drawImage(menuBackground, 0, 0, Graphics.LEFT | Graphics.TOP);
		GameResources.applyDefaultFont(g);
		String[] s = GameResources.getSettingsLabels();
		String[] deals = GameResources.getDealOptions();
		Image[] cols = GameResources.getCardBackImages();
		String[] onOffs = GameResources.getOnOffOptions();
		for (int i = 0; i < s.length; i++) {
			// The selected row is drawn in red, and the reset to black at the end of each row
			// keeps the red to that one row.
			if (i == selectedRow) {
				g.setColor(255, 0, 0);
			}
			switch (i) {
			case 1:
				g.drawString(GameResources.getLanguageNames()[languageIndex],
						lineX2, lineY, Graphics.TOP | Graphics.LEFT);
				break;
			case 2:
				g.drawString(deals[dealIndex], lineX2, lineY, Graphics.TOP | Graphics.LEFT);
				break;
			case 3:
				g.drawString(onOffs[soundIndex], lineX2, lineY, Graphics.TOP | Graphics.LEFT);
				break;
			case 4:
				// The card colour row shows the card back image itself instead of text.
				g.drawImage(cols[cardBackIndex], lineX2, lineY, Graphics.TOP
						| Graphics.LEFT);
				break;
			}
			g.drawString(s[i], lineX1, lineY, Graphics.TOP | Graphics.LEFT);
			lineY += rowSpacing;
			g.setColor(0, 0, 0);
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString(GameResources.getBackLabel(), 1, bottomY, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int keyCode) {
		try {
			// An exception thrown while handling a game action is only printed, and the raw key
			// check below still runs.
			switch (getGameAction(keyCode)) {
			case UP:
				if (selectedRow > 0) {
					selectedRow--;					
				}
				break;
			case LEFT:
				switch (selectedRow) {
				case 1:
					if (languageIndex > 0){
						languageIndex--;						
						}
					break;
				case 2:
					if (dealIndex > 0)
						dealIndex--;
					break;
				case 3:
					if (soundIndex > 0) {
						soundIndex--;
						GameResources.setSoundEnabled(soundIndex);
					}
					break;
				case 4:
					if (cardBackIndex > 0)
						cardBackIndex--;
					break;
				}
				break;
			case DOWN:
				if (selectedRow < GameResources.getSettingsLabels().length - 1)
					selectedRow++;
				break;
			case RIGHT:
				switch (selectedRow) {
				case 1:
					if (languageIndex < GameResources.getLanguageNames().length - 1)
						languageIndex++;
					break;
				case 2:
					if (dealIndex < GameResources.getDealOptions().length - 1)
						dealIndex++;
					break;
				case 3:
					if (soundIndex < GameResources.getOnOffOptions().length - 1) {
						soundIndex++;
						GameResources.setSoundEnabled(soundIndex);
					}
					break;
				case 4:
					if (cardBackIndex <GameResources.getCardBackImages().length - 1)
						cardBackIndex++;
					break;
				}
				break;
			case FIRE:
				goBack();
				break;
			}
		}
		catch(Exception e) {
			System.out.println("Settingscanvas! "+e); 
		}

		// soft keys and a few number keys leave the settings screen
		switch (keyCode) {
		case -7:
		case -6:
		case 21:
		case 22:
		case KEY_NUM0:
			applySettings();
			game.showMenu();
		}
		repaint();
	}
	
	private void goBack() {
		switch (selectedRow) {
		case 0:
			applySettings();
			game.showMenu();
			break;
		}
	}
	/** saves values to game */
	public void applySettings() {
		GameResources.setLanguage(languageIndex);
			// Deal index 0 becomes mode 0, and index 1 becomes mode 2.
			if(dealIndex==0){
				DeckManager.mode=0;
			} else if(dealIndex==1){
				DeckManager.mode=2;
			}
			GameResources.setCardBack(cardBackIndex);
			// Background and card back share one index, so choosing a card colour also changes the
			// background.
			GameResources.setBackground(cardBackIndex);
	}

}
