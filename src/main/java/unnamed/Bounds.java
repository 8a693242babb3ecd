/*
 * Holds two package-visible static ints for the screen width and height.
 */
package unnamed;

class Bounds {
	static int screenWidth, screenHeight;
}
