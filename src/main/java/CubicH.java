// Real cubic map: X = X^3 - 3a^2*X + b

class CubicH extends FormulaD
{
	int iterate(double x,double y, double paramC,double paramD,double maxIZI2,int MI,int maxColor)
	{
		double x0,x1,b,X2;
		int i;
		x0=x; b=3*x*x; i=0; X2=x*x;
		// A positive paramC starts the orbit from -x instead of x.
		if (paramC>0) {x0=-x;X2=x0*x0;}
		do { x0=((X2-b)*x0+y); X2=x0*x0; } while ( ++i<MI && X2<1000 );
		// Stopping before MI steps means X2 reached 1000, so the orbit counts as escaped.
		if (i<MI) return (-1);
		x1=x0;
		i=-1;
		do { x0=((X2-b)*x0+y); X2=x0*x0; } while ( ++i<64 && (Math.abs(x0-x1))>1e-8 );
		if (i==64) i=999;
		return i;
	}
}
