// Biquadratic map iterated on t = X^2:  X = (t + x)^2 + y

class PBiquadH extends FormulaD
{
	int iterate(double x,double y, double paramC, double paramD,double maxIZI2, int MI, int maxColor) {
		double t=0.0;
		int i=0;
		double x1, x0;
		// With positive paramC, t becomes -x so the first step yields x0=y; positive x returns
		// maxColor instead.
		if (paramC>0) { if (x>0) return maxColor; t=Math.sqrt(-x); t*=t; }
		do {
			x0 = t + x;
			x0 = x0*x0 + y;
			t = x0*x0;
		} while ( ++i < MI && t < 1000 );
		// Fewer than MI steps means t reached 1000, an escape.
		if (i < MI) return (-1);
		x1 = x0;
		 i=-1;
		do {
			x0 = t + x;
			x0 = x0*x0 + y;
			t = x0*x0;
		} while ( ++i < 64 && Math.abs(x0 - x1) > 1e-8 );
		if (i == 64) i = 999;
		return i;
	}
}
