/*
 * Holds one image and paints it at the top-left corner, painting nothing while it is null.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The play screen's background image.
 */
public final class BackgroundLayer {
	public Image image;

	public final void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}
}
