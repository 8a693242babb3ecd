package unnamed;

class Bounds {
	static int marginX, marginY;
}
