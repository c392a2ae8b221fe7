/*
 * Java applet that colours each pixel of a view of the (x, y) parameter plane by the cycle period
 * a FormulaD map returns there. init reads applet parameters, builds an indexed rainbow palette
 * and calls Draw, which fills pixArr and wraps it in img for paint to show. Mouse releases either
 * recenter and zoom with a redraw, or print the period at the clicked point. Draw needs w, h,
 * pixArr and RainbowColor set first.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextField;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.util.StringTokenizer;

public class PDirect extends Applet implements MouseListener
{
	/**
	 * DelX is the view width in plane units; divided by w it gives the pixel size used on both
	 * axes, so pixels stay square.
	 */
	double maxIZI2=10,Ymid=0,Xmid=-0.5,DelX=3,paramC,paramD;
	int MaxIt=256,maxColor=96, w,h;
	int pixArr[];
	Image img;
	IndexColorModel RainbowColor;
	long generTime;
	boolean showXY=true;
	FormulaD formD;
	TextField tfXY;
	public void init( )
	{
		long t1;
		String paramS;
		StringTokenizer st;
		if ((paramS = getParameter("XYmidDelCD"))!=null) {
			st=new StringTokenizer(paramS);
			Xmid=Double.valueOf(st.nextToken()).doubleValue();
			Ymid=Double.valueOf(st.nextToken()).doubleValue();
			DelX=Double.valueOf(st.nextToken()).doubleValue();
			paramC=Double.valueOf(st.nextToken()).doubleValue();
			paramD=Double.valueOf(st.nextToken()).doubleValue();
		}
		if ((paramS = getParameter("MaxIt"))!=null)
			MaxIt=Integer.parseInt(paramS);
		if ((paramS = getParameter("MaxIZI2"))!=null)
			maxIZI2=Double.valueOf(paramS).doubleValue();
		if ((paramS = getParameter("MaxColor"))!=null)
			maxColor=Integer.parseInt(paramS);
		// Rounds maxColor down to a multiple of three so the palette splits into three equal
		// bands, e.g. 100 becomes 99 with nc=33.
		int nc=maxColor/3;
		maxColor=3*nc;
		long nc4 =  (long)nc*nc*nc*nc ;
		byte cr[]=new byte[maxColor+2];
		byte cb[]=new byte[maxColor+2];
		byte cg[]=new byte[maxColor+2];
		// Each channel gets a hump 255-255*(nc-i)^4/nc^4 peaking at i=nc, shifted by nc per
		// channel; with nc=32, i=16 gives 240. Entry maxColor stays all zero.
		for (int i=1; i<2*nc; i++) {
			long ii=nc-i;
			  t1 =   ii*ii ;
			 t1=255 - (255 *t1*t1/nc4);
			 cb[(i+nc)%maxColor]=cr[(i+2*nc)%maxColor]=cg[i] = (byte) t1;
		}
		cb[(maxColor+1)] = (byte)0xc8 ;
		cg[(maxColor+1)] = (byte)0xc8 ;
		cr[(maxColor+1)] = (byte)0xc8 ;
		RainbowColor = new IndexColorModel(8,maxColor+2,cr,cg,cb);
		w = getSize().width;
		h = getSize().height;
		String showXYs=getParameter("showXY");
		if (showXYs!=null && showXYs.equalsIgnoreCase("N"))
			showXY=false;
		else {
			{
				String s=""+Xmid+", ";
				s=s+Ymid+"; ";
				s=s+(float)DelX;
				tfXY=new TextField(s);
				setLayout(new BorderLayout());
				add("South",tfXY);
				h -=tfXY.getPreferredSize().height;
			}
		}
		pixArr = new int[w*(h+2)];
		if ((paramS = getParameter("Formula"))!=null) {
			try       {
				// The parameter names a class loaded by reflection; it must extend FormulaD and
				// have a no-argument constructor.
				formD =  (FormulaD) Class.forName(paramS).newInstance();
			} catch (Exception e) {}
		}
		else
			formD =  new HenonH();
		Draw(Xmid,Ymid,DelX/w,formD,paramC,paramD);
		addMouseListener(this);
	}
	public void destroy(){
		removeMouseListener(this);
	}
	public void mouseClicked(MouseEvent e){  }
	public void mousePressed(MouseEvent e){   }
	public void mouseEntered(MouseEvent e){   }
	public void mouseExited(MouseEvent e){   }
	public void mouseReleased(MouseEvent e){
		double x0,y0;
		// Maps the pixel to plane coordinates with y growing upward; with w=400 and DelX=3, a
		// click 100 pixels right of centre adds 0.75 to x.
		x0=Xmid+(e.getX()-w/2)*DelX/w;
		y0=Ymid-(e.getY()-h/2)*DelX/w;
		// Ctrl zooms out by 2, or 4 with Shift; Alt alone zooms in by 2, or 4 with Shift.
		if (e.isAltDown() || e.isControlDown()) {
			Xmid=x0; Ymid=y0;
			if (e.isControlDown()) {
				if (e.isShiftDown())
					DelX=DelX*4;
				else
					DelX=DelX*2;
			} else
			if (e.isShiftDown())
				DelX=DelX/4;
			else
				DelX=DelX/2;
			Draw(Xmid,Ymid,DelX/w,formD,paramC,paramD);
			if (showXY) {
				String s=""+Xmid+", ";
				s=s+Ymid+"; ";
				s=s+(float)DelX;
				tfXY.setText(s);
			}
			repaint();
		} else {
			// Adding one turns the result into the period, so an escaped orbit shows 0 and no
			// cycle shows 1000.
			int np = formD.iterate(x0,y0,paramC,paramD,maxIZI2,MaxIt,maxColor)+1;
			if (showXY) {
				String s = "p="+np+"   "+(float)x0+", "+(float)y0 ;
				tfXY.setText(s);
			}
		}
	}
	public void paint(Graphics g)  {
		g.drawImage(img, 0, 0, this);
		if (DelX > 0.01) {
			drawLabel(g);
		}
		showStatus("Time="+generTime+" msec");
	}
	public void drawLabel(Graphics g){
			double sqrX,sqrY,DelXX; int sqrD;
			DelXX = DelX/w;
			StringTokenizer st;
			g.setColor(Color.white);
			String sqrRIDs = getParameter("sqrRID");
			if (sqrRIDs!=null) {
				st=new StringTokenizer(sqrRIDs);
				sqrX=Double.valueOf(st.nextToken()).doubleValue();
				sqrY=Double.valueOf(st.nextToken()).doubleValue();
				// sqrRID holds a centre and a side in plane units, converted to pixels to outline
				// a square.
				sqrD=(int)(Double.valueOf(st.nextToken()).doubleValue()/DelXX);
				g.drawRect((w-sqrD)/2+(int)((sqrX-Xmid)/DelXX),(h-sqrD)/2+(int)((Ymid-sqrY)/DelXX),sqrD,sqrD);
			}
			int nLabel=0;
			g.setFont(new Font(g.getFont().getName(),Font.BOLD,15));
			for (;;) {
				// Labels lb0, lb1 and so on are read until the first missing index; each gives x,
				// y and a single-token text.
				String s = getParameter("lb"+nLabel);
				if (s==null) break;
				st=new StringTokenizer(s);
				int sx=w/2+(int)((Double.valueOf(st.nextToken()).doubleValue()-Xmid)/DelXX);
				int sy=h/2+(int)((Ymid-Double.valueOf(st.nextToken()).doubleValue())/DelXX);
				g.drawString(st.nextToken(),sx,sy);
				nLabel++;
			}
	}
	public void Draw(double Xmid, double Ymid, double DelXX,FormulaD formD,double paramC,double paramD) {
		double x0,y0;
		int i=0;
		x0=Xmid;	y0=Ymid + DelXX*h/2;
		generTime = System.currentTimeMillis();
		for (; i<h; i++)  {
			double x=x0 - DelXX*(w/2-1);
			for (int j=0; j<w; j++)	{
				int it = formD.iterate(x,y0,paramC,paramD,maxIZI2,MaxIt,maxColor);
				// No cycle maps to entry maxColor, results above maxColor wrap around, and escapes
				// take entry maxColor+1.
				if (it==999) it = maxColor;
				else
					if (it>maxColor) it = it%maxColor;
				else
					if (it < 0) it = maxColor+1;
				// pixel data starts one row in, matching the image source offset
				pixArr[w*(i+1)+j] = it;
				x += DelXX;
			}
			y0 -= DelXX;
		}
		img=createImage(new MemoryImageSource(w,h,RainbowColor,pixArr,w,w));
		generTime = System.currentTimeMillis() - generTime;
	}
}
