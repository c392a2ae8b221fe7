/*
 * Runs PDirect through Host and checks its pixel array, text field, zoom clicks and painted image,
 * using helpers that read pixels, send mouse releases and count white pixels.
 */
import static org.junit.Assert.*;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class PDirectTest
{
	/**
	 * Row i is read at offset w*(i+1), one row further into pixArr.
	 */
	static int pixel(PDirect ap, int i, int j) { return ap.pixArr[ap.w*(i+1)+j]; }

	static void click(PDirect ap, int mods, int x, int y) {
		// Only mouseReleased is called, and the modifier masks select the click's action.
		ap.mouseReleased(new MouseEvent(ap, MouseEvent.MOUSE_RELEASED, 0, mods, x, y, 1, false));
	}

	// x = 0.5+(j-127)/64 along y=0 (16 rows below the middle) of HenonH: x=0 fixed point, x=-1 2-cycle, x=1 escapes
	@Test public void drawsTheHenonDiagram() {
		PDirect ap = Host.start(150, "XYmidDelCD", "0.5 0.25 4 0 0");
		assertTrue(ap.formD instanceof HenonH);
		// The text field's preferred height is taken from the applet height.
		assertEquals(150 - ap.tfXY.getPreferredSize().height, ap.h);
		int i = ap.h/2 + 16;
		// Columns 95, 31 and 159 map to x = 0, -1 and 1, since for example 0.5+(95-127)/64 is 0.
		assertArrayEquals(new int[] {0, 1, 97}, new int[] {pixel(ap, i, 95), pixel(ap, i, 31), pixel(ap, i, 159)});
	}

	// Circle at y=0 rotates by x = 0.5+(j-127)*0.005: x=0.2 has period 5, x=0.37 no cycle
	@Test public void colourRulesRoundMaxColorAndWrapPeriods() {
		PDirect ap = Host.start(100, "Formula", "Circle", "showXY", "N", "MaxColor", "5", "XYmidDelCD", "0.5 0 1.28 0 0");
		assertEquals(3, ap.maxColor);
		// Column 67 gives x = 0.5-60*0.005 = 0.2, whose period 5 shows as 1; column 101 gives
		// 0.37, which shows as 3.
		assertArrayEquals(new int[] {1, 3}, new int[] {pixel(ap, 50, 67), pixel(ap, 50, 101)});
	}

	@Test public void clickShowsPeriodAndPoint() {
		PDirect ap = Host.start(150, "XYmidDelCD", "0 0 4 0 0");
		// With 64 pixels a unit, pixel 64 is x = -1 and 8 pixels above the middle is y = 0.125.
		click(ap, 0, 64, ap.h/2 - 8);
		assertEquals("p=2   -1.0, 0.125", ap.tfXY.getText());
	}

	@Test public void altAndCtrlClicksZoomAboutThePoint() {
		PDirect ap = Host.start(150, "XYmidDelCD", "0 0 4 0 0");
		int c = ap.h/2;
		Image before = ap.img;
		assertEquals(0, pixel(ap, c, 128));
		click(ap, InputEvent.ALT_MASK, 64, c - 8);
		assertEquals("-1.0, 0.125; 2.0", ap.tfXY.getText());
		// After zooming about (-1, 0.125), the centre pixel shows that point's 2-cycle.
		assertEquals(1, pixel(ap, c, 128));
		assertNotSame(before, ap.img);
		click(ap, InputEvent.ALT_MASK | InputEvent.SHIFT_MASK, 128, c);
		assertEquals("-1.0, 0.125; 0.5", ap.tfXY.getText());
		click(ap, InputEvent.CTRL_MASK, 128, c);
		assertEquals("-1.0, 0.125; 1.0", ap.tfXY.getText());
		click(ap, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, 128, c);
		assertEquals("-1.0, 0.125; 4.0", ap.tfXY.getText());
	}

	static BufferedImage paint(PDirect ap) {
		BufferedImage bi = new BufferedImage(ap.w, ap.h, BufferedImage.TYPE_INT_RGB);
		Graphics g = bi.getGraphics();
		g.setColor(Color.black);
		ap.paint(g);
		return bi;
	}

	static int white(BufferedImage bi, int x0, int y0, int x1, int y1) {
		int n = 0;
		// Only the low 24 bits are compared, so alpha is ignored.
		for (int x=x0; x<x1; x++) for (int y=y0; y<y1; y++) if ((bi.getRGB(x, y) & 0xffffff) == 0xffffff) n++;
		return n;
	}

	// 64 pixels a unit: the square of side 1 about (0,0) spans x 96..160; the label stands right of (0.5,-0.5)
	@Test public void paintDrawsSquareAndLabelAndReportsTime() {
		PDirect ap = Host.start(150, "XYmidDelCD", "0 0 4 0 0", "sqrRID", "0 0 1", "lb0", "0.5 -0.5 W");
		int c = ap.h/2;
		Host.status = null;
		BufferedImage bi = paint(ap);
		assertTrue(Host.status.matches("Time=\\d+ msec"));
		assertEquals(0xffffff, bi.getRGB(96, c) & 0xffffff);
		assertEquals(0xffffff, bi.getRGB(160, c) & 0xffffff);
		assertTrue(white(bi, 162, c+32-15, 178, c+32) > 0);
		// With a smaller DelX and a new centre, neither the square nor the label lands in view.
		ap.DelX = 0.01;
		ap.Xmid = 0.5; ap.Ymid = -0.5;
		assertEquals(0, white(paint(ap), 0, 0, ap.w, ap.h));
	}

	@Test public void showXYnHidesTheTextField() {
		PDirect ap = Host.start(100, "showXY", "n");
		assertEquals(0, ap.getComponentCount());
		assertEquals(100, ap.h);
		// With no text field, this click only has to complete without throwing.
		click(ap, 0, 10, 10);
	}
}
