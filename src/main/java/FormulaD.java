// Returns the period of the attracting cycle, -1 if the orbit escapes, 999 if no cycle is found
abstract class FormulaD
{
	/**
	 * x,y are the pixel's plane coordinates; MI is the settling step count.
	 */
	abstract int iterate(double x,double y, double paramC, double paramD,double maxIZI2, int MI,int maxColor);

}
