/*
 * Loads an image from a resource found relative to the owner's class, throwing IOException when it
 * is missing, and copies any Image into a new ARGB BufferedImage by drawing it once.
 */
package libs;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Loads image resources relative to the class of the object that asks for them.
 */
public class ImageUtil
{
	public static Image createImage(Object owner, String path) throws IOException
	{
		URL url = owner.getClass().getResource(path);
		if (url == null)
			throw new IOException("Image not found: " + path);
		return ImageIO.read(url);
	}

	public static BufferedImage toBufferedImage(Image image)
	{
		// ARGB keeps any transparency of the source in the copy.
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
		Graphics graphics = buffered.getGraphics();
		graphics.drawImage(image, 0, 0, null);
		graphics.dispose();
		return buffered;
	}
}
