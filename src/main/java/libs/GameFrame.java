package libs;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;
import java.awt.image.BufferedImage;

/**
 * The game window: an undecorated frame whose whole area is drawn on, double buffered. render()
 * draws on getCurrentGraphics() and updateGraphics() puts that buffer on the screen.
 */
public class GameFrame extends Frame
{
	private BufferStrategy strategy;
	private Graphics graphics;

	public GameFrame(int width, int height)
	{
		setUndecorated(true);
		setSize(width, height);
		setIgnoreRepaint(true);
		setVisible(true);
		createBufferStrategy(2);
		strategy = getBufferStrategy();
		requestFocus();
	}

	public Graphics getCurrentGraphics()
	{
		graphics = strategy.getDrawGraphics();
		return graphics;
	}

	public void updateGraphics()
	{
		graphics.dispose();
		strategy.show();
		getToolkit().sync();
	}

	public BufferedImage getCompatibleImage(int width, int height, int transparency)
	{
		return getGraphicsConfiguration().createCompatibleImage(width, height, transparency);
	}
}
