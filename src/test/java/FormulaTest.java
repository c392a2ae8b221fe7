import static org.junit.Assert.*;
import org.junit.Test;

public class FormulaTest
{
	static int period(FormulaD f, double x, double y, double paramC) {
		// Adds 1 so that a fixed point reads 1 and a 2-cycle reads 2, while an escape reads 0 in
		// the assertions below.
		return f.iterate(x, y, paramC, 0, 10, 256, 96) + 1;
	}

	@Test public void formulaParameterChoosesTheMap() {
		// The Formula parameter names the class of the map that the applet builds.
		assertTrue(Host.start(60, "Formula", "CubicH").formD instanceof CubicH);
	}

	// Along y=0: HenonH is X -> x+X^2, HenonHJ is X -> x-X^2 (start 0 for x<0),
	// CubicH X -> X^3-3x^2 X + y from X=x, PBiquadH t=X^2 -> ((t+x)^2+y)^2 from t=0, Circle a rotation by x.
	@Test public void eachMapFindsPeriodOrEscape() {
		FormulaD h = new HenonH(), hj = new HenonHJ(), c = new CubicH(), b = new PBiquadH(), ci = new Circle();
		assertArrayEquals(new int[] {1, 2, 0, 0}, new int[] {period(h, 0, 0, 0), period(h, -1, 0, 0), period(h, 1, 0, 0), period(h, 0, 0, 1)});
		assertArrayEquals(new int[] {1, 2, 0}, new int[] {period(hj, 0, 0, 0), period(hj, 1, 0, 0), period(hj, -1, 0, 0)});
		assertArrayEquals(new int[] {1, 2, 0}, new int[] {period(c, 0, 0, 0), period(c, Math.sqrt(.5), 0, 0), period(c, 0, 2, 0)});
		assertArrayEquals(new int[] {1, 2, 0, 97}, new int[] {period(b, 0, 0, 0), period(b, -1, 0, 0), period(b, 1, 0, 0), period(b, 1, 0, 1)});
		assertArrayEquals(new int[] {1, 2, 1000}, new int[] {period(ci, 0, 0, 0), period(ci, .5, 0, 0), period(ci, .37, 0, 0)});
	}
}
