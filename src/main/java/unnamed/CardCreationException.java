/*
 * Checked exception that CardPile's constructor throws while card dimensions are still zero.
 */
package unnamed;

class CardCreationException extends Exception {
	public CardCreationException(String s) {
		super(s);
	}

	public String toString() {
		return "Cards not Created";
	}
}
