import java.util.TimerTask;

/**
 * Ticks the game. Each run repaints the canvas, and paint is the game step. While a key is held
 * the key code is handed back to the canvas first, so the key keeps acting on every tick.
 */
public class SRAnimateTimerTask extends TimerTask
{
  private SRAnimationCanvas canvas;

// variables set by the canvas key handling
public boolean repeatKey = false;
public int m_gameAction;

  public SRAnimateTimerTask(SRAnimationCanvas canvas)
  {
    this.canvas = canvas;
  }

  public void run()
  {
    if (repeatKey)
    {
      canvas.keyPressed(m_gameAction);
    }
    canvas.repaint();
  }
}
