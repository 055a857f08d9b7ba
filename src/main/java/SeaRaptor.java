import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The MIDlet. Starts the game canvas, takes its score on Close, keeps the best score in a record
 * store and shows both, with commands to play again or exit.
 */
public class SeaRaptor extends MIDlet implements CommandListener
{
  private SRAnimationCanvas canvas;
  private Command cmPlayAgain;
  private Command cmExit;

// variables for the score
int theScore;
int bestScore;

  public void startApp()
  {
    // A resume after pauseApp keeps the screen that was shown
    if (canvas == null)
    {
      canvas = new SRAnimationCanvas(this);
      cmPlayAgain = new Command("Play again", Command.SCREEN, 1);
      cmExit = new Command("Exit", Command.EXIT, 1);
      Display.getDisplay(this).setCurrent(canvas);
    }
  }

  public void pauseApp()
  {}

  public void destroyApp(boolean unconditional)
  {}

  /**
   * Takes the score of the game that has just finished
   */
  public void RRScore(int score)
  {
    theScore = score;
  }

  /**
   * Keeps the best score in the record store and shows this game's score and the best
   */
  public void RMSScore()
  {
    try
    {
    RecordStore store = RecordStore.openRecordStore("SRScore", true);
    if (store.getNumRecords() == 0)
    {
      store.addRecord("0".getBytes(), 0, 1);
    }
    bestScore = Integer.parseInt(new String(store.getRecord(1)));
    if (theScore > bestScore)
    {
      bestScore = theScore;
      byte[] data = Integer.toString(bestScore).getBytes();
      store.setRecord(1, data, 0, data.length);
    }
    store.closeRecordStore();
    }
    catch (Exception e)
    {
      System.out.println("error with record store: "+e);
    }

    Form scoreForm = new Form("Score");
    scoreForm.append("Score: " + theScore + "\n");
    scoreForm.append("Best score: " + bestScore + "\n");
    scoreForm.addCommand(cmPlayAgain);
    scoreForm.addCommand(cmExit);
    scoreForm.setCommandListener(this);
    Display.getDisplay(this).setCurrent(scoreForm);
  }

   /**
    * Executes when Play again or Exit is selected on the score screen
    */
  public void commandAction(Command c, Displayable s)
  {
    if (c == cmPlayAgain)
    {
      canvas.reStartSA();
      Display.getDisplay(this).setCurrent(canvas);
    }
    else if (c == cmExit)
    {
      destroyApp(true);
      notifyDestroyed();
    }
  }
}
