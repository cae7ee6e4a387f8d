package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class AssetsTest {

	@Test
	public void scalingKeepsAFlatColourAndTransparency() {
		Phone.start();
		// the left half of a 4x4 image opaque, the right half transparent
		int[] rgb = new int[16];
		for (int i = 0; i < 16; i++)
			rgb[i] = i % 4 < 2 ? 0xff336699 : 0x00ffffff;
		// Doubled each way, so each source pixel maps to a 2x2 block.
		Image scaled = Assets.scaleImage(Image.createRGBImage(rgb, 4, 4, true), 8, 8);
		int[] out = new int[64];
		scaled.getRGB(out, 0, 8, 0, 0, 8, 8);
		assertEquals(0xff336699, out[0]);
		// Row 7, column 2 maps back to source column 1, the last opaque one, and keeps full alpha.
		assertEquals(0xff336699, out[8 * 7 + 2]);
		assertEquals(0, out[8 * 7 + 7] >>> 24);
		// at the edge the colour stays, only its alpha falls
		int edge = out[4];
		// Column 4 of row 0 lies where opaque meets transparent.
		assertEquals(0x336699, edge & 0xffffff);
		assertTrue((edge >>> 24) > 0 && (edge >>> 24) < 0xff);
	}
}
