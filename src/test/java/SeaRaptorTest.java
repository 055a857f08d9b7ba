/*
 * Drives the SeaRaptor MIDlet inside MicroEmulator with no display and checks the game's rules by
 * reading and setting the canvas's own fields. Each test starts a new MIDlet in startMIDlet. Most
 * tests then stop the live timer with stopTick and advance the game one frame at a time by
 * painting into an off-screen image. Keys go through keyPressed and keyReleased, and the score
 * screen and its commands are reached through private Command fields read by reflection. A test
 * must stop the tick before stepping by hand, or the timer thread and the test both advance the
 * same state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the SeaRaptor MIDlet in MicroEmulator inside the test JVM and plays the jobs of the game
 * through the canvas's own key handling and paint.
 */
public class SeaRaptorTest
{
  /**
   * Raw key codes passed straight to keyPressed; the steering tests show LEFT moving the sub left
   * and RIGHT moving it right.
   */
  static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

  private SeaRaptor midlet;
  private SRAnimationCanvas canvas;
  /**
   * Off-screen image the size of the canvas; each manual step paints into its Graphics, and pixel
   * reads the result back.
   */
  private Image screen;

  @Before
  public void startMIDlet() throws Exception
  {
    // Headless AWT lets the emulator start without a window. The arguments keep record stores in
    // memory and load the MIDlet with the system class loader, so the casts to SeaRaptor and
    // SRAnimationCanvas below see the test's own classes.
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "SeaRaptor"});
    midlet = (SeaRaptor) MIDletBridge.getCurrentMIDlet();
    // The canvas may not be current yet when main returns, so shown polls for it before the image
    // is sized from it.
    canvas = (SRAnimationCanvas) shown(SRAnimationCanvas.class);
    screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
  }

  /** Waits for a screen of the type to be shown, and returns it. */
  private Displayable shown(Class type) throws InterruptedException
  {
    // Polls up to 50 times at 100 ms, about five seconds, then the assert fails the test if the
    // screen never appeared.
    for (int i = 0; i < 50 && !type.isInstance(Display.getDisplay(midlet).getCurrent()); i++)
    {
      Thread.sleep(100);
    }
    assertTrue(type.isInstance(Display.getDisplay(midlet).getCurrent()));
    return Display.getDisplay(midlet).getCurrent();
  }

  /**
   * getDeclaredField looks only at the owner's own class, so the named field must be declared
   * there, not inherited.
   */
  private static Object field(Object owner, String name) throws Exception
  {
    Field f = owner.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(owner);
  }

  /** Stops the 100 ms tick the way game over does, so that the test steps the game by hand. */
  private void stopTick()
  {
    canvas.gameOver();
    // serviceRepaints waits for any paint the timer already queued, so no timer-driven frame runs
    // alongside the manual steps that follow.
    canvas.serviceRepaints();
    step(1);
  }

  private void step(int ticks)
  {
    for (int i = 0; i < ticks; i++)
    {
      // Each call is one game frame; the tests count frames, e.g. one step scrolls the background
      // by one pixel.
      canvas.paint(screen.getGraphics());
    }
  }

  private void press(int key, int times)
  {
    for (int i = 0; i < times; i++)
    {
      // Press and release come in pairs, so the held-key repeat set on press is cleared and no
      // later tick repeats the key.
      canvas.keyPressed(key);
      canvas.keyReleased(key);
    }
  }

  /** Waits for the running tick to scroll the background. */
  private void assertTicking() throws InterruptedException
  {
    // Uses the background scroll as the sign of a live tick: if bckBottomY is unchanged after
    // about five seconds, the tick is not running.
    int y = canvas.bckBottomY;
    for (int i = 0; i < 50 && canvas.bckBottomY == y; i++)
    {
      Thread.sleep(100);
    }
    assertTrue(canvas.bckBottomY != y);
  }

  private void close() throws Exception
  {
    // Sends the canvas its own Close command, after which the MIDlet's score screen shows the
    // canvas's score.
    canvas.commandAction((Command) field(canvas, "cmClose"), canvas);
  }

  private String scoreScreen() throws Exception
  {
    Form form = (Form) shown(Form.class);
    // The form's first two items hold the score and best score lines, joined so that one string
    // compare checks both.
    return ((StringItem) form.get(0)).getText() + ((StringItem) form.get(1)).getText();
  }

  /** Picks a command of the score screen. */
  private void choose(String command) throws Exception
  {
    // Passes the very Command object held in the MIDlet's field, since commandAction matches
    // commands by identity.
    midlet.commandAction((Command) field(midlet, command), shown(Form.class));
  }

  private int pixel(int x, int y)
  {
    int[] rgb = new int[1];
    screen.getRGB(rgb, 0, 1, x, y, 1, 1);
    // Drops the alpha byte so the result compares with plain 0xRRGGBB values.
    return rgb[0] & 0xffffff;
  }

  @Test
  public void startShowsTheScrollingSeaTheSubAndTheFirstShip() throws Exception
  {
    assertTicking();
    stopTick();
    int y = canvas.bckBottomY;
    step(1);
    assertEquals(y + 1, canvas.bckBottomY);
    assertEquals(canvas.getWidth() / 2, canvas.userX);
    assertEquals(canvas.upperY + 105, canvas.userY);
    assertEquals(4, canvas.theLife);
    assertEquals("5", canvas.stringAmmoAmount);
    assertEquals("0", canvas.stringTheScore);
    assertTrue(canvas.mineLevel & canvas.displayEnemyShip1);
    int x = canvas.enemyShip1X;
    step(1);
    // The ship moves two pixels per step, rightward when dirEnemyShip1 is 1 and leftward
    // otherwise.
    assertEquals(canvas.dirEnemyShip1 == 1 ? x + 2 : x - 2, canvas.enemyShip1X);
    // Checks a pixel just inside the lower left of the play area, so painting must really have
    // drawn into the image.
    assertEquals(0x0046a0, pixel(canvas.leftX + 1, canvas.lowerY - 1));
  }

  @Test
  public void steerMovesFourPixelsAndAHeldKeyRepeatsOnEachTick() throws Exception
  {
    stopTick();
    int x = canvas.userX;
    int y = canvas.userY;
    canvas.keyPressed(LEFT);
    assertEquals(x - 4, canvas.userX);
    SRAnimateTimerTask tick = (SRAnimateTimerTask) field(canvas, "timerTask");
    tick.run();
    tick.run();
    // One move from the press and one from each of two ticks: x minus 4 three times gives x minus
    // 12.
    assertEquals(x - 12, canvas.userX);
    canvas.keyReleased(LEFT);
    tick.run();
    assertEquals(x - 12, canvas.userX);
    press(RIGHT, 1);
    press(UP, 1);
    press(DOWN, 1);
    // RIGHT undoes one LEFT, leaving x minus 8, while UP and DOWN leave userY where it was.
    assertEquals(x - 8, canvas.userX);
    assertEquals(y, canvas.userY);
  }

  @Test
  public void subStopsAtBothSideLimits()
  {
    stopTick();
    press(LEFT, 40);
    // Forty presses of 4 pixels move up to 160 pixels; the sub then rests two pixels past
    // leftLimitX, and likewise past rightLimitX.
    assertEquals(canvas.leftLimitX - 2, canvas.userX);
    press(RIGHT, 40);
    assertEquals(canvas.rightLimitX + 2, canvas.userX);
  }

  @Test
  public void fireLaunchesATorpedoThatRisesAndLeavesPastTheTop()
  {
    stopTick();
    canvas.mineLevel = false;
    press(FIRE, 1);
    assertTrue(canvas.userFired);
    int y = canvas.userMissileY;
    step(3);
    // Three steps raise the torpedo 9 pixels, 3 per step; the fourth step cycles from the third
    // frame image back to the first, and one of five rounds is spent.
    assertEquals(y - 9, canvas.userMissileY);
    assertSame(canvas.userMissile3, canvas.userMissile);
    step(1);
    assertSame(canvas.userMissile1, canvas.userMissile);
    assertEquals("4", canvas.stringAmmoAmount);
    // Sixty more steps at 3 pixels lift it up to 180 pixels, past topLimitY, after which userFired
    // is cleared.
    step(60);
    assertFalse(canvas.userFired);
    assertTrue(canvas.userMissileY < canvas.topLimitY);
  }

  @Test
  public void oneTorpedoInFlightAndNoFireWithoutAmmo()
  {
    stopTick();
    // The second FIRE comes while the first torpedo is in flight, so only one round is spent: 5
    // becomes 4.
    press(FIRE, 2);
    assertEquals(4, canvas.ammoAmount);
    canvas.userFired = false;
    canvas.ammoAmount = 0;
    press(FIRE, 1);
    assertFalse(canvas.userFired);
    assertEquals(0, canvas.ammoAmount);
  }

  @Test
  public void passingShipDropsFallingMinesAndOneCostsALife()
  {
    stopTick();
    int bar = canvas.movingLifeBarImageX;
    int mines = 0;
    // Runs up to 400 frames until a life is lost, checking that a mine shown before and after a
    // frame fell exactly 2 pixels.
    for (int i = 0; i < 400 && canvas.theLife == 4; i++)
    {
      boolean before = canvas.displaySeaMine1;
      int y = canvas.seaMine1Y;
      step(1);
      if (before & canvas.displaySeaMine1)
      {
        assertEquals(y + 2, canvas.seaMine1Y);
        mines++;
      }
    }
    assertTrue(mines > 0);
    assertEquals(3, canvas.theLife);
    // Losing a life moves the life bar image 5 pixels left.
    assertEquals(bar - 5, canvas.movingLifeBarImageX);
  }

  @Test
  public void torpedoHitsScoreAndPlayTheFiveFrameExplosion()
  {
    stopTick();
    canvas.userFired = true;
    // Placing the torpedo on the ship forces a hit on the next frame, worth 40 points from a score
    // of 0.
    canvas.userMissileX = canvas.enemyShip1X;
    canvas.userMissileY = canvas.enemyShip1Y;
    step(1);
    assertEquals(40, canvas.theScore);
    assertEquals(1, canvas.shipsDestroyed);
    // The explosion still shows three frames after the hit and is gone on the fifth.
    step(3);
    assertTrue(canvas.displayUserMissileEX);
    step(1);
    assertFalse(canvas.displayUserMissileEX);

    canvas.displaySeaMine2 = true;
    canvas.seaMine2X = 60;
    canvas.seaMine2Y = 50;
    canvas.userFired = true;
    canvas.userMissileX = 60;
    canvas.userMissileY = 50;
    step(1);
    // A mine hit adds 10, taking 40 to 50, and swaps the mine for its explosion.
    assertEquals(50, canvas.theScore);
    assertFalse(canvas.displaySeaMine2);
    assertTrue(canvas.displaySeaMine2EX);
  }

  @Test
  public void tenShipsBringAnIslandWaveAndTwentyIslandsTheNextMineWave()
  {
    stopTick();
    canvas.shipsDestroyed = 10;
    // Ten ships close the mine wave for a 100-point bonus and switch to the island wave; the
    // banner shows for four frames, then islands appear.
    step(1);
    assertEquals(100, canvas.theScore);
    assertTrue(canvas.islandLevel & !canvas.mineLevel);
    step(4);
    assertTrue(canvas.displayWaveComplete);
    step(1);
    assertFalse(canvas.displayWaveComplete);
    assertTrue(canvas.displayIsland1);

    int y = canvas.island2Y;
    step(1);
    assertEquals(y + 1, canvas.island2Y);
    canvas.userFired = true;
    canvas.userMissileX = canvas.island2X;
    canvas.userMissileY = canvas.island2Y;
    canvas.island3X = canvas.userX;
    canvas.island3Y = canvas.userY;
    // The torpedo on island2 scores 20, making 120, while island3 set on the sub costs a life, 4
    // down to 3.
    step(1);
    assertEquals(120, canvas.theScore);
    assertEquals(3, canvas.theLife);

    canvas.counterIslands = 20;
    // Twenty islands close the island wave for another 100, making 220, and the ship target rises
    // from 10 to 20.
    step(1);
    assertEquals(220, canvas.theScore);
    assertTrue(canvas.mineLevel & !canvas.islandLevel & canvas.displayWaveComplete);
    assertEquals(20, canvas.maxShipsDestroyed);
  }

  @Test
  public void waveTargetsRiseUpToTheirCaps()
  {
    stopTick();
    canvas.shipsDestroyed = 10;
    step(1);
    canvas.counterIslands = 20;
    step(1);
    // Targets grow step by step, islands 20 to 40 and ships 100 to 110, but past the top they are
    // set back to 200 islands and 100 ships.
    assertEquals(40, canvas.maxIslands);
    canvas.maxShipsDestroyed = 100;
    canvas.shipsDestroyed = 100;
    step(1);
    assertEquals(110, canvas.maxShipsDestroyed);
    canvas.maxIslands = 220;
    canvas.counterIslands = 220;
    step(1);
    assertEquals(200, canvas.maxIslands);
    canvas.shipsDestroyed = 110;
    step(1);
    assertEquals(100, canvas.maxShipsDestroyed);
  }

  @Test
  public void aCaughtBonusRefillsTorpedoesAndAMissedOneDropsOffTheBottom()
  {
    stopTick();
    canvas.mineLevel = false;
    canvas.ammoAmount = 2;
    for (int i = 0; i < 300 && !canvas.displayBonus; i++)
    {
      step(1);
    }
    // Steers under the falling bonus; each press moves 4 pixels, so the gap divided by 4 gives the
    // press count.
    press(canvas.bonusX < canvas.userX ? LEFT : RIGHT, Math.abs(canvas.bonusX - canvas.userX) / 4);
    for (int i = 0; i < 300 && !canvas.resetBonus; i++)
    {
      step(1);
    }
    assertEquals(5, canvas.ammoAmount);

    canvas.ammoAmount = 2;
    step(1);
    for (int i = 0; i < 300 && !canvas.displayBonus; i++)
    {
      step(1);
    }
    // Steers 40 presses away from the bonus, so it falls past islandBottomY uncaught and ammo
    // stays at 2.
    press(canvas.bonusX < canvas.leftX + 60 ? RIGHT : LEFT, 40);
    for (int i = 0; i < 300 && !canvas.resetBonus; i++)
    {
      step(1);
    }
    assertTrue(canvas.resetBonus & (canvas.bonusY > canvas.islandBottomY));
    assertEquals(2, canvas.ammoAmount);
  }

  @Test
  public void bonusCycleIsFourRefillsThenALife()
  {
    stopTick();
    canvas.mineLevel = false;
    // Each pass drops a bonus right on the sub; passes one to four refill torpedoes to 5, and the
    // fifth instead restores 4 lives and resets the life bar.
    for (int i = 1; i <= 5; i++)
    {
      canvas.moveBonusDown = false;
      canvas.displayBonus = true;
      canvas.bonusX = canvas.userX;
      canvas.bonusY = canvas.userY;
      canvas.ammoAmount = 1;
      canvas.theLife = 2;
      canvas.movingLifeBarImageX = 0;
      step(2);
      assertEquals(i < 5 ? 5 : 1, canvas.ammoAmount);
      assertEquals(i < 5 ? 2 : 4, canvas.theLife);
    }
    assertEquals(canvas.lifeBarResetX, canvas.movingLifeBarImageX);
  }

  @Test
  public void noLivesLeftShowsGameOverAndStopsTheTick() throws Exception
  {
    assertTicking();
    SRAnimateTimerTask tick = (SRAnimateTimerTask) field(canvas, "timerTask");
    // Zero lives lets the running tick reach game over, polled for up to five seconds.
    canvas.theLife = 0;
    for (int i = 0; i < 50 && !canvas.gameOver; i++)
    {
      Thread.sleep(100);
    }
    // cancel returns false because the timer task has already been cancelled.
    assertFalse(tick.cancel());
    step(1);
    // A paint after game over draws the centre pixel in red.
    assertEquals(0xc80000, pixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
  }

  @Test
  public void closeStopsTheTickAndShowsTheScoreAndTheBest() throws Exception
  {
    SRAnimateTimerTask tick = (SRAnimateTimerTask) field(canvas, "timerTask");
    canvas.theScore = 250;
    close();
    assertFalse(tick.cancel());
    // The best shown equals this game's 250, since it is the highest score stored so far.
    assertEquals("Score: 250\nBest score: 250\n", scoreScreen());
  }

  @Test
  public void aLowerScoreLeavesTheStoredBest() throws Exception
  {
    canvas.theScore = 300;
    close();
    choose("cmPlayAgain");
    shown(SRAnimationCanvas.class);
    canvas.theScore = 100;
    close();
    assertEquals("Score: 100\nBest score: 300\n", scoreScreen());
    // Reads record 1 straight from the store, so the 300 was written, not just shown.
    assertEquals("300", new String(RecordStore.openRecordStore("SRScore", false).getRecord(1)));
  }

  @Test
  public void playAgainBringsBackARunningGameFromZero() throws Exception
  {
    canvas.theScore = 120;
    canvas.theLife = 2;
    canvas.ammoAmount = 1;
    close();
    choose("cmPlayAgain");
    // Play again reuses the same canvas object, reset to its starting values.
    assertSame(canvas, shown(SRAnimationCanvas.class));
    assertEquals(0, canvas.theScore);
    assertEquals(4, canvas.theLife);
    assertEquals(5, canvas.ammoAmount);
    assertTicking();
  }

  @Test
  public void exitEndsTheMIDlet() throws Exception
  {
    close();
    choose("cmExit");
    // After Exit the bridge no longer returns this MIDlet.
    assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
  }
}
