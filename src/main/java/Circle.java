// Circle map: x = x + a + b*x*(x-0.5)*(x-1)  (mod 1)

class Circle extends FormulaD
{
    /**
     * Runs MI settling steps from 0.5; subtracting the floor keeps x0 in [0,1). Starting the count
     * at -1 makes the result period minus one.
     */
    int iterate(double x,double y,double paramC,double paramD,double maxIZI2,int MI,int maxColor)
    {
        double x0=0.5;
        double b=25.13*y;
        int i=0;
        do { x0 = x0 +x +b*x0*(x0-0.5)*(x0-1); x0 -= Math.floor(x0); }
        while ( ++i<MI  );
        double x1=x0;
        i=-1;
        do { x0 = x0 +x +b*x0*(x0-0.5)*(x0-1); x0 -= Math.floor(x0); }
        while ( ++i<64  &&  Math.abs(x0-x1)>1e-8 );
        if (i==64) i=999;
        return i;
    }

}
