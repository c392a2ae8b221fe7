// X,Y = H(X,Y);   Henon map


class HenonHJ extends FormulaD
{
    int iterate(double x,double y,double paramC,double paramD,double maxIZI2,int MI,int maxColor)
    {
        double x0,x1,y0,y1, X2,X1;
        double b=0.5*(1-y);
        int i;
        // Starts at the fixed point X=Y, a root of X^2+2bX-x=0; paramC picks the root, 1e-10
        // nudges off it, and negative x gives 0.
        if (x<0) y0=0; else
            if (paramC>0) y0=-b+Math.sqrt(b*b+x)+1e-10; else y0=-b-Math.sqrt(b*b+x)+1e-10;
        x0=y0;
        x1=x-y0*y0 + y*x0; y1=x0; X2=x1*x1;
        i=0;
        do {
                X1=x-X2+y*y1;
                y1=x1; x1=X1;
                X2=x1*x1;
        }
        while ( ++i<MI && (X2)<1000 );
        // Stopping before MI steps means X^2 reached 1000, so the orbit counts as escaped.
        if (i<MI) return (-1); x0=x1; y0=y1;
        i=-1;
        do { X1=x-x1*x1+y*y1; y1=x1; x1=X1; }
        while ( ++i<64 && Math.abs(x1-x0)+Math.abs(y1-y0)>1e-8 );
        if (i==64) i=999;
        return i;
    }

}
