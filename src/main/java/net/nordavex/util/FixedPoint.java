package net.nordavex.util;

/** Utility methods for calculating with fixed point numbers.
 *  We use the convention that the lower 12 bits represent the decimal part.
 *  Thus the value 0x1000 represents the number 1, but the value 0x800 represents 0.5 */
public abstract class FixedPoint
{
	// Sine values for 0..90 degrees in one-degree steps (0=0..4096=1)
	private static final int[] sineTable = {0
		, 71
		, 142
		, 214
		, 285
		, 357
		, 428
		, 499
		, 570
		, 641
		, 711
		, 781
		, 851
		, 921
		, 990
		, 1060
		, 1128
		, 1197
		, 1265
		, 1333
		, 1400
		, 1468
		, 1534
		, 1600
		, 1665
		, 1730
		, 1795
		, 1859
		, 1922
		, 1985
		, 2048
		, 2109
		, 2170
		, 2230
		, 2290
		, 2349
		, 2407
		, 2464
		, 2521
		, 2577
		, 2632
		, 2686
		, 2740
		, 2793
		, 2845
		, 2896
		, 2946
		, 2995
		, 3043
		, 3091
		, 3137
		, 3183
		, 3227
		, 3271
		, 3313
		, 3355
		, 3395
		, 3434
		, 3473
		, 3510
		, 3547
		, 3582
		, 3616
		, 3649
		, 3681
		, 3712
		, 3741
		, 3770
		, 3797
		, 3823
		, 3849
		, 3872
		, 3895
		, 3917
		, 3937
		, 3956
		, 3974
		, 3991
		, 4006
		, 4020
		, 4033
		, 4045
		, 4056
		, 4065
		, 4073
		, 4080
		, 4086
		, 4090
		, 4093
		, 4095
		, 4096
	};

   /**
    * The private constructor together with abstract leaves only the static methods usable.
    */
   private FixedPoint() {}
   /** Convert a 32-bit int to a fixed point number
    *  @return 4096 * i */
   public static int fromInt(int i)
   {
   	return i << 12;
   }

   /** Convert a fixed point number to a 32-bit int
    * Performs rounding and truncation. Negative numbers
    * are treated symmetrically to positive ones */
   public static int toIntRounded(int x)
   {
   	// Rounds half away from zero: 0x1800 (1.5) gives 2 and -0x1800 gives -2.
   	return x >= 0 ? (x + 0x800) >> 12 : -((-x + 0x800) >> 12);
   }

   /** @return x / y */
   public static int div(int x, int y)
   {
   	// Handle common case quickly
      if (y == 1<<12) return x;
      // A whole-number divisor divides by its integer part, e.g. 3.0 gives x / 3; a zero y throws
      // ArithmeticException here.
      if ((y & 0xfff) == 0) return x / (y >> 12);

      boolean xneg = false;
      if (x < 0)
      {
         x = -x; // Take absolute value of x
         xneg = true;
      }

      if (y < 0)
      {
         y = -y;
         xneg = !xneg; // Take absolute value of y and flip the sign of the result
      }

      // A larger dividend gets a bigger shift so that x << (12 - shift) stays within int range.
      int shift = 0;
      if (x > 0x64fff) shift = 3;
      if (x > 0x3e8fff) shift = 4;
      if (x > 0x7dffff) shift = 6;
      if (x > 0x1f4ffff) shift = 8;
      if (x > 0x7dfffff) shift = 10;

      if (shift > 0)
      {
         // half equals 1 << shift, e.g. 8 for shift 3.
         int half = 2 << (shift-1); // Add to divisor and dividend to simulate rounding
         x += half;                 // (So rounding gets harder the bigger the number)
         y += half;
      }

      // If y >> shift is 0, the division throws ArithmeticException.
      int r = (x << (12-shift))/(y >> shift);
      return xneg ? -r : r;
   }

   /** @return x * y */
   public static int mul(int x, int y)
   {
   	// Handle common case quickly
   	if ((x & 0x00fff) == 0) return (x >> 12) * y; // x is a whole number
   	if ((y & 0x00fff) == 0) return x * (y >> 12); // y is a whole number

      // The sign is taken before the absolute values, and a zero factor never counts as negative.
      boolean negative = (x < 0 && y > 0) || (x > 0 && y < 0);
      if (x < 0) x = -x; // Take abs() of x then calculate
      if (y < 0) y = -y;

      int shift = 0;
      // The shift shrinks the fraction parts in the two cross terms so their products do not
      // overflow.
      if (x > 0x64fff || y > 0x64fff) shift = 2; 
      if (x > 0x3e8fff || y > 0x3e8fff) shift = 4;
      if (x > 0x271ffff || y > 0x271ffff) shift = 6;

      if (shift > 0)
      {
         int half = 2 << (shift-1); // Add to both factors to simulate rounding
         x += half;                 // (So rounding gets harder the bigger the number)
         y += half;
      }

      // Sum of integer*integer, fraction*fraction and the two cross terms.
      int r = ((x >> 12)*(y >> 12) << 12)
         + (((x & 0xfff)*(y & 0xfff)) >> 12)
         + ((((x & 0xfffff000) >> shift) * ((y & 0x00000fff) >> shift)) >> (12 - (2 * shift)))
         + ((((x & 0x00000fff) >> shift) * ((y & 0xfffff000) >> shift)) >> (12 - (2 * shift)));

      // A negative sum signals overflow. The whole-number fast paths skip this check.
      if (r < 0) throw new ArithmeticException("Overflow");
      return negative ? -r : r;
   }
	/** @return x + y */
	public static int add(int x, int y)
	{
		return x + y;
	}

	/** @return x - y */
	public static int sub(int x, int y)
	{
		return x - y;
	}
}
