package unnamed;

/** used to hold position information for a drawable object*/
public class Position {
	/**
	 * Plain coordinates; Card and CardPile add GameScreen's drag offset when drawing.
	 */
	int posX, posY;

	public void setPosX(int i) {
		posX = i;
	}

	public int getPosX() {
		return posX;
	}

	public void setPosY(int i) {
		posY = i;
	}

	public int getPosY() {
		return posY;
	}
}
