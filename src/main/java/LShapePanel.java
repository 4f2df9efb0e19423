import java.awt.Rectangle;

import javax.swing.JPanel;

/**
 * A panel shaped like an L: it leaves its top-right corner to the frame's own fields that lie
 * under it. It paints no background, so nothing covers them, and takes no mouse events there.
 */
public class LShapePanel extends JPanel
{
	private static final long serialVersionUID = 1L;
	private static final Rectangle CORNER = new Rectangle(230, 0, 224, 165);

	public LShapePanel()
	{
		setOpaque(false);
	}

	@Override
	public boolean contains(int x, int y)
	{
		return super.contains(x, y) && !CORNER.contains(x, y);
	}
}
