import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Game screen and game loop in one. paint both advances and draws the game, and sprites are fixed
 * slots (four islands, four mines, one ship, one missile, one bonus) switched by display and reset
 * flags.
 */
public class SRAnimationCanvas extends Canvas implements CommandListener
{
  private Random random;
 
  private SeaRaptor midlet;
  private Command cmClose;
  
// assign image vale to null in case problem loading image
Image bck = null;
Image points = null;    
Image gameover = null; 
Image life = null;
Image upperBar = null;
Image lowerBar = null;
Image blackout = null;
Image ex1 = null;
Image ex2 = null;
Image ex3 = null;
Image ex4 = null;
Image ex5 = null;
Image levelComplete = null;
Image user = null;
Image userMissile = null;
Image userMissile1 = null;
Image userMissile2 = null;
Image userMissile3 = null;
Image enemyShip1 = null;
Image enemyShipLeft = null;    
Image enemyShipRight = null;
Image seaMine = null;
Image island = null;
Image ammoImage = null;
Image torpeadoBonus = null;
 
// call for timer object
private Timer timer;
private Timer m_scheduler;
 

// call for SRAnimateTimerTask object
private SRAnimateTimerTask timerTask;
/**
 * Read once in the constructor; a later size change is not picked up.
 */
private int width; /* canvas width */
private int height; /* canvas height */

 // variables for this class
 // variable calls for gamekey repeat
int keyTest;
  
// variable needed to center the game
private int heightDiff;
private int widthDiff;

// variables for borders
int upperY;
int lowerY;
int rightX;
int leftX;

// variable for background
int bckgrndX;
int bckgrndY;
int actualSizeX;
int actualSizeY;
int startClipX = 0;
int xSize = 0;
int startClipY = 0;
int ySize = 0;

// variable to hold text information
Font theFont;
int theLife;
String stringTheLife;
int scorePosX;
int scorePosY;

int heartX;
int heartY;

int pointsX;
int pointsY;

int theScore;
String stringTheScore;
boolean changeDisplay = false;
// variables for user SR Triton
int userX;
int userY;

// variables for game over
int gameOverX;
int gameOverY;
boolean gameOver = false;

// variables for the background
int bckBottomX;
int bckBottomY;
int bckBottomX2;
int bckBottomY2;
int bckStartY;
int bckEndY;
int val10;
int bckWrapY;
boolean displayBckBottom1 = true;
boolean displayBckBottom2 = false;


// variables for life bar
int lifeBarImageX;
int lifeBarImageY;

// variables to move life bar
int movingLifeBarImageX;

int leftLimitX;
int rightLimitX;
int topLimitY;

// variables for user missiles
boolean userFired = false;
int userMissileX;
int userMissileY;
int userMissileCycle;
int userMissileProxX;
int userMissileProxY;

// variables for user missile explosions
boolean displayUserMissileEX = false;
int cycleUserEX;
int userMissileExX;
int userMissileExY;

//variables for enemy ships
int leftSpawnX;
int rightSpawnX;
int leftExitX;
int rightExitX;
int spawnMinY;

int enemyShip1X;
int enemyShip1Y;
boolean resetEnemyShip1 = true;
boolean displayEnemyShip1 = false;
int dirEnemyShip1;

//variables for mine level
int mineBottomY;

// variables for mine 1
boolean displaySeaMine1 = false;
int seaMine1X;
int seaMine1Y;
boolean displaySeaMine1EX = false;
int seaMine1EXCycle;
int seaMine1ExX;
int seaMine1ExY;

// variables for mine 2
boolean displaySeaMine2 = false;
int seaMine2X;
int seaMine2Y;
boolean displaySeaMine2EX = false;
int seaMine2EXCycle;
int seaMine2ExX;
int seaMine2ExY;

// variables for mine 3
boolean displaySeaMine3 = false;
int seaMine3X;
int seaMine3Y;
boolean displaySeaMine3EX = false;
int seaMine3EXCycle;
int seaMine3ExX;
int seaMine3ExY;

// variables for mine 4
boolean displaySeaMine4 = false;
int seaMine4X;
int seaMine4Y;
boolean displaySeaMine4EX = false;
int seaMine4EXCycle;
int seaMine4ExX;
int seaMine4ExY;

// variables for mine release
int relMine1S;
int relMine1E;

int relMine2S;
int relMine2E;

int relMine3S;
int relMine3E;

int relMine4S;
int relMine4E;

int relMine5S;
int relMine5E;


int nearUserY; // this is a proximity varibale to determine if a mine is nearing user submarine
int userProxX;
int userProxY;
int userEnemyRelProx;
boolean scanArea = false; // used to decide to release mine

// mine level information
boolean mineLevel = true;
int shipsDestroyed;
int maxShipsDestroyed;
boolean displayWaveComplete = false;
int counterWaveComplete;
int levelCompX;
int levelCompY;

// variables for islands
int islandSpawnY;
int islandBottomY;
boolean islandLevel = false;

// variables for special bonuses
int bonusSpawnY;
int lifeBarResetX;
int bonusMinX; //set to left limit X
boolean displayIsland1 = false;
boolean resetIsland1 = false;
int island1X;
int island1Y;

boolean displayIsland2 = false;
boolean resetIsland2 = false;
int island2X;
int island2Y;

boolean displayIsland3 = false;
boolean resetIsland3 = false;
int island3X;
int island3Y;

boolean displayIsland4 = false;
boolean resetIsland4 = false;
int island4X;
int island4Y;

int island1MinX;
int island2MinX;
int island3MinX;
int island4MinX;

int maxIslands;
int counterIslands;


// variables to load up bombs
int ammoImageX;
int ammoImageY;
int ammoTextX;
int ammoTextY;
int ammoAmount;
String stringAmmoAmount;

// variables for bonuses
boolean displayBonus = false;
int countBonus;
int bonusX;
int bonusY;
boolean resetBonus = true;
int whichBonus;
boolean moveBonusDown = false;



    /**
     * Constructor
     *
     * Initialises the Canvas and builds the animation
     * Sets the method and frequency for calling run() method
     *
     */
  public SRAnimationCanvas(SeaRaptor midlet)
  {
    // Images are loaded before the timer starts. The first run is scheduled with no delay, then
    // every 100 ms.
    this.midlet = midlet;
    
    /* Get the canvas screen dimensions */
    width = getWidth();
    height = getHeight();
   
    // Initialise the Random Generator
    random = new Random();

    /* Create the Close command and add to the canvas */
    cmClose = new Command("Close", Command.SCREEN, 1);
    addCommand(cmClose);
    setCommandListener(this);
    
    // Build animation
    initialiseItems();     
 
    // Set how often run() method is called
    timer = new Timer();
    timerTask = new SRAnimateTimerTask(this);

    // Run the run() method every 100 milliseconds
    timer.schedule(timerTask, 0, 100);
  }

  /**
   * Runs each time the canvas becomes visible. It recomputes the layout and also resets score,
   * lives, ammo, wave targets and counters, so showing the canvas again restarts those.
   */
  protected void showNotify()
 {
   
   /* Create the font */
   theFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
   
// calculations for centering/cropping

if (height < 120) 
  {
    heightDiff = 120 - height;
    heightDiff = heightDiff/2;
  }
 else 
  {
    heightDiff = 0;
  }

if (width < 120) 
  {
    widthDiff = 120 - width;
    widthDiff = widthDiff/2;
  }
 else 
  {
    widthDiff = 0;
  }
  

// This offset centres a 120 px wide area. Width 176 gives actualSizeX 28 and xSize 120, while an
// odd surplus such as width 129 gives 4 and xSize 121. Below 120 the offset goes negative (width
// 100 gives -10), so the area starts off-screen.
actualSizeX = (width - 120)/2;
startClipX = 0 + actualSizeX;
xSize = width - (actualSizeX * 2);

// Same centring for height: height 208 gives upperY 44 and lowerY 164.
actualSizeY = (height - 120)/2;
startClipY = 0 + actualSizeY;
ySize = height - (actualSizeY * 2);


// default borders
upperY = startClipY;
lowerY = startClipY + ySize;
leftX = startClipX;
rightX = startClipX + xSize;

// set values for background
bckgrndX = width/2 + widthDiff;
bckgrndY = height/2 - heightDiff;

// set variable for points
scorePosY = upperY + 10 + heightDiff;
scorePosX = leftX + 80 - widthDiff;

// image for points
pointsX = leftX + 95 - widthDiff;
pointsY = upperY + 5 + heightDiff;

// game over variables
gameOverX = width/2;
gameOverY = height/2;

// score variables
stringTheScore = "0";
theScore = 0;

// life variables
theLife = 4;
stringTheLife = "4";

// user SR Trition variables used to initialise position
userX = leftX + 60 + widthDiff;
userY = upperY + 105 - heightDiff;

// initialise background variables
bckBottomY = (upperY + 60 + heightDiff);
bckBottomX = width/2;

bckBottomY2 = (upperY + 180 + heightDiff);

bckStartY = upperY + 60 + heightDiff;
bckEndY = upperY + 180 + heightDiff;
bckWrapY = upperY - 60 + heightDiff;

// initialise life bar variables
lifeBarImageX = leftX + 13 + widthDiff;
lifeBarImageY = upperY + 5 + heightDiff;

// initialise moving life bar variables
movingLifeBarImageX = leftX + 13 + widthDiff;

// limiter variables for user
leftLimitX = leftX + 10 + widthDiff;
rightLimitX = rightX - 10 - widthDiff;
topLimitY = upperY - 10 - heightDiff;

// initialise user missile animation

userMissileCycle = 0;


// initialise enemy ship variables
leftSpawnX = leftX - 50 - widthDiff;
rightSpawnX = rightX + 50 + widthDiff;
leftExitX = leftX - 20 - widthDiff;
rightExitX = rightX + 20 + widthDiff;
spawnMinY = upperY + 10 + heightDiff;

// initialise mine variables
userMissileCycle = 0;
userEnemyRelProx = 0;


mineBottomY = lowerY + 5 + heightDiff;

relMine1S = (leftX + 20 + widthDiff); // mine release 1
relMine1E = relMine1S + 4;

relMine2S = (leftX + 40 + widthDiff); // mine release 2
relMine2E = relMine2S + 4;

relMine3S = (leftX + 60 + widthDiff); // mine release 3
relMine3E = relMine3S + 4;

relMine4S = (leftX + 80 + widthDiff); // mine release 4
relMine4E = relMine4S + 4;


// userY is assigned only in showNotify, so nearUserY stays 25 px above the sub. Hazards lower than
// this are tested against the sub each frame.
nearUserY = (userY - 25);
// mine level information
shipsDestroyed = 0;
maxShipsDestroyed = 10;

// islands
islandSpawnY = upperY - 10 - heightDiff;
islandBottomY = lowerY + 10 + heightDiff;

island1MinX =  leftX + 10 + widthDiff;
island2MinX =  leftX + 40 + widthDiff;
island3MinX =  leftX + 75 + widthDiff;
island4MinX =  leftX + 100 + widthDiff;

// wave complete message
counterWaveComplete =  0;
levelCompX = width/2;
levelCompY = height/2;

// island wave size
maxIslands = 20;
counterIslands = 0;


// bomb variables
ammoAmount = 5;
stringAmmoAmount = "5";
ammoImageX = leftX + 35 + widthDiff;
ammoTextX = leftX + 45 + widthDiff;
ammoTextY = upperY + 10 + heightDiff;
ammoImageY = upperY + 7 + heightDiff;

// bonus variables
bonusSpawnY = upperY - 240 - heightDiff;

countBonus = 0;
lifeBarResetX = leftX + 13 + widthDiff;
bonusMinX = leftX + 10 + widthDiff;

 }

  /**
   * Build Animation Items
   */
  
  
  public void initialiseItems()
  {
    // Create a blackout area to represent a border 
  blackout = Image.createImage(23, 4); /* Create an empty image */
    // A mutable image starts white, so it is filled black here.
    Graphics g = blackout.getGraphics(); /* Get the Graphics for the image */
    g.setColor(0, 0, 0); /* Set the background colour to black */
    g.fillRect(0, 0, 23, 4); /* Fill the background */
  
// Create the Images
  try
  {
  // load images
  bck = Image.createImage("/bck1.png"); // background
  gameover = Image.createImage("/gameover.png"); // game over image
  life = Image.createImage("/life.png"); // life information
    upperBar = Image.createImage("/upperBar.png"); // life bar
    lowerBar = Image.createImage("/lowerBar.png");
    ex1 = Image.createImage("/ex1B.png");
    ex2 = Image.createImage("/ex2B.png");
    ex3 = Image.createImage("/ex3B.png");
    ex4 = Image.createImage("/ex4B.png");
    ex5 = Image.createImage("/ex5B.png");
    levelComplete = Image.createImage("/nextWave.png");
  user = Image.createImage("/sub2.png");
  userMissile1 = Image.createImage("/m1.png");
  userMissile2 = Image.createImage("/m2.png");
  userMissile3 = Image.createImage("/m3.png");
  enemyShipLeft = Image.createImage("/eShipLeft.png");
  enemyShipRight = Image.createImage("/eShipRight.png");
  seaMine = Image.createImage("/mineWaves.png");
  island = Image.createImage("/rocks.png");
  ammoImage = Image.createImage("/ammoAmt.png");
   torpeadoBonus = Image.createImage("/torpeadoBonus.png");
    
  }
  catch (Exception e)
  {
    System.out.println("error with image load: "+e);
  }
  
// initialise items
userMissile = userMissile1;
enemyShip1 = enemyShipLeft;

}


  /**
   * Gets called wherever the Canvas is ready to be drawn upon when 
   * Canvas.repaint method has been called
   */
  public void paint(Graphics g)
  {
    
  /* Clear the background to white */
    g.setColor(255,255,255);
    // Each call is one game step as well as a frame: it moves everything, tests hits, switches
    // waves and then draws. Any paint call, including one the system makes on its own, advances
    // the game. Steps run in this order: background, game over test, bonus, island wave, mine
    // wave, missile move, drawing. A flag set late in one step takes effect on the next call.
    g.fillRect(0, 0, width, height);
    // Sprites spawn and exit outside this area, and the clip keeps them hidden there. The white
    // fill above covers the whole canvas.
    g.setClip(startClipX, startClipY, xSize, ySize); // restrict drawing to the game area


//********************************************************************************************
//********************************************************************************************
/* draw the background */

if (bckBottomY == bckStartY)
{
  displayBckBottom2 = true;
  bckBottomY2 = bckWrapY;
}
else if (bckBottomY == bckEndY)
{
  displayBckBottom1 = false;
}


// This check must stay after the one above. When copy 1 reaches bckEndY in the same frame that
// copy 2 reaches bckStartY, the block above hides copy 1, and this block shows it again and moves
// it up to bckWrapY.
if (bckBottomY2 == bckStartY)
{
  displayBckBottom1 = true;
  bckBottomY = bckWrapY;
}
else if (bckBottomY2 == bckEndY)
{
   displayBckBottom2 = false;
}



if (displayBckBottom1)
{
 g.drawImage(bck, bckBottomX, bckBottomY, Graphics.VCENTER | Graphics.HCENTER);
 bckBottomY++;
}

 if (displayBckBottom2)
 {
  g.drawImage(bck, bckBottomX, bckBottomY2, Graphics.VCENTER | Graphics.HCENTER);
  bckBottomY2++;
  }

// if player is out of lives - call game over
if (theLife <= 0)
{
// Game over stops the 100 ms tick, but the rest of this frame still runs and draws the game over
// image last. While theLife stays at or below 0, every paint calls gameOver again.
gameOver = true;
gameOver();
}



 // for bonus 
if (resetBonus)
{
  resetBonus = false;
  displayBonus = false;
  moveBonusDown = true;
  // SET X, Y
  bonusX = (((random.nextInt() >>> 1) % 11) * 10) + bonusMinX;
  bonusY = bonusSpawnY;
  
  // countBonus runs from 0 to 4: four ammo bonuses, then a life bonus on the fifth, then it starts
  // over.
  if (countBonus <= 3)
  {
    whichBonus = 0;
    countBonus++;
  }
  else if (countBonus == 4) 
  {
    whichBonus = 1;
    countBonus = 0;
  }
  
}
  
// A new bonus starts at bonusSpawnY, 230 px above topLimitY, and falls hidden 1 px per frame. It
// appears about 230 frames (about 23 s at the 100 ms rate) after the last one was taken or lost.
if (moveBonusDown) // move bonus down
{

if (bonusY > topLimitY)
{
  moveBonusDown = false;
  displayBonus = true;
}
else
{
  bonusY++;
}
}

if (displayBonus) // if bonus is present
{
// test to see if bonus has been captured by user
userProxX = Math.abs(bonusX - userX);
userProxY = Math.abs(bonusY - userY);
// The capture box is 14 px across and 23 px down, edges included. After a capture the bonus still
// moves 1 px this frame but is no longer shown.
if ( (userProxX <= 14) & (userProxY <= 23)) 
{
  moveBonusDown = false;
  displayBonus = false;
  resetBonus = true;

 if (whichBonus == 0)
 {
   resetBonus = true;
  displayBonus = false;
  // The ammo bonus only refills to 5; with 5 already held it has no effect.
  if (ammoAmount < 5)
  {
    ammoAmount = 5;
    changeDisplay = true;
  }
 }
 else if (whichBonus == 1)
 {
   movingLifeBarImageX = lifeBarResetX;
   theLife = 4;

 }
  
}

 // An uncaught bonus is dropped once below islandBottomY, the same line that removes islands.
 if (bonusY > islandBottomY)
 {
   resetBonus = true;
   displayBonus = false;
 }
 else
 {

   bonusY++;
 }


}



//********************************************************************************************
//********************************************************************************************
  
  //tests for islands
  
  if (islandLevel)
  {
// test to see if last wave has been destroyed
if (counterIslands >= maxIslands)
{
  
  // counterIslands counts every island that is shot, rammed or scrolls off the bottom, so a wave
  // ends after maxIslands islands however they leave. Each finished wave raises the target by 20
  // up to 200; from 200 it goes to 220 and then back to 200, so later waves alternate between 200
  // and 220.
  if (maxIslands <= 200)
    {
      maxIslands += 20;
    }
   else
    {
      maxIslands = 200;
    }
  displayIsland1 = false;
 displayIsland2 = false;
 displayIsland3 = false;
 displayIsland4 = false;
    theScore += 100;
    changeDisplay = true;
    // The island block runs before the mine block. Ending an island wave therefore starts the mine
    // wave in this same frame, while ending a mine wave starts islands on the next frame.
    mineLevel = true;

 resetEnemyShip1 = true;
  displayEnemyShip1 = false;
 
  displaySeaMine1 = false;
  displaySeaMine2 = false;
  displaySeaMine3 = false;
  displaySeaMine4 = false;
  
  shipsDestroyed = 0; // reset counter
  
  islandLevel = false;
  
  displayWaveComplete = true;
  counterWaveComplete = 0;
  
}
 
  // A removed island respawns at islandSpawnY on the frame after its removal, because the hit and
  // exit tests below run after these reset checks.
  if (resetIsland1)
  {
   island1X = (((random.nextInt() >>> 1) % 3) * 5) + island1MinX;
   island1Y = islandSpawnY;
   resetIsland1 = false;
   displayIsland1 = true;
   }
  
    
  if (resetIsland2)
  {
   island2X = (((random.nextInt() >>> 1) % 4) * 5) + island2MinX;
   island2Y = islandSpawnY;
   resetIsland2 = false;
   displayIsland2 = true;
   }
  
    if (resetIsland3)
  {
   island3X = (((random.nextInt() >>> 1) % 4) * 5) + island3MinX;
   island3Y = islandSpawnY;
   resetIsland3 = false;
   displayIsland3 = true;
   }
  
    if (resetIsland4)
  {
   island4X = (((random.nextInt() >>> 1) % 3) * 5) + island4MinX;
   island4Y = islandSpawnY;
   resetIsland4 = false;
   displayIsland4 = true;
   }
    
    if (displayIsland1)
    {
      if (userFired) // test to see if island has been hit
      { 
      userMissileProxX = Math.abs(island1X - userMissileX);
      userMissileProxY = Math.abs(island1Y - userMissileY);
      
     // The missile hit box is under 15 px across and under 12 px down, worth 20 points. Resetting
     // userMissileCycle makes the next missile start on its first frame.
     if ( (userMissileProxX < 15) & (userMissileProxY < 12) )
     {
    // animate explosion
   userMissileCycle = 0; // reset missile animation
   displayUserMissileEX = true;
   userMissileExX = island1X;
   userMissileExY = island1Y;
   
   userFired = false; // kill missile
   displayIsland1 = false;
   resetIsland1 = true;
   changeDisplay = true;
   theScore = theScore + 20;
   counterIslands++;
   
   }
      }
      // The displayIsland1 test skips the ram check when the missile test above has just removed
      // this island. A ram reuses mine 1's explosion slot to draw the blast, so it restarts any
      // mine 1 explosion in progress; islands 2 to 4 use mines 2 to 4 the same way.
      if ( (island1Y > nearUserY) & (displayIsland1))
      {
        
      
userProxX = Math.abs(island1X - userX);
userProxY = Math.abs(island1Y - userY);
// The ram box is under 15 px across and under 23 px down. Each ram costs a life and shifts the
// life bar 5 px left.
if ( (userProxX < 15) & (userProxY < 23) )
{
  

 
  seaMine1EXCycle = 0;
  displaySeaMine1EX = true;
  seaMine1ExX = island1X;
  seaMine1ExY = island1Y;
  
  displayIsland1 = false;
  resetIsland1 = true;
  counterIslands++;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
}
      }
      if (island1Y > islandBottomY) // island left screen
    {
      resetIsland1 = true;
      displayIsland1 = false;
      counterIslands++;
    }
    else
    {
      island1Y++;
    }
  
    }
  
  
     if (displayIsland2)
    {
      if (userFired) // test to see if island has been hit
      { 
      userMissileProxX = Math.abs(island2X - userMissileX);
      userMissileProxY = Math.abs(island2Y - userMissileY);
      
     if ( (userMissileProxX < 15) & (userMissileProxY < 12) )
     {
    // animate explosion
   userMissileCycle = 0; // reset missile animation
   displayUserMissileEX = true;
   userMissileExX = island2X;
   userMissileExY = island2Y;
   
   userFired = false; // kill missile
   displayIsland2 = false;
   resetIsland2 = true;
   changeDisplay = true;
   theScore = theScore + 20;
   counterIslands++;
   
   }
      }
      if ( (island2Y > nearUserY) & (displayIsland2))
      {
        
      
userProxX = Math.abs(island2X - userX);
userProxY = Math.abs(island2Y - userY);
if ( (userProxX < 15) & (userProxY < 23) )
{
  

 // store mine explosion values
  seaMine2EXCycle = 0;
  displaySeaMine2EX = true;
  seaMine2ExX = island2X;
  seaMine2ExY = island2Y;
  
  displayIsland2 = false;
  resetIsland2 = true;
  counterIslands++;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
}
      }
      if (island2Y > islandBottomY) // island left screen
    {
      resetIsland2 = true;
      displayIsland2 = false;
      counterIslands++;
    }
    else
    {
      island2Y++;
    }
  
    }
  
  if (displayIsland3)
    {
      if (userFired) // test to see if island has been hit
      { 
      userMissileProxX = Math.abs(island3X - userMissileX);
      userMissileProxY = Math.abs(island3Y - userMissileY);
      
     if ( (userMissileProxX < 15) & (userMissileProxY < 12) )
     {
    // animate explosion
   userMissileCycle = 0; // reset missile animation
   displayUserMissileEX = true;
   userMissileExX = island3X;
   userMissileExY = island3Y;
   
   userFired = false; // kill missile
   displayIsland3 = false;
   resetIsland3 = true;
   changeDisplay = true;
   theScore = theScore + 20;
   counterIslands++;
   
   }
      }
      if ( (island3Y > nearUserY) & (displayIsland3))
      {
        
      
userProxX = Math.abs(island3X - userX);
userProxY = Math.abs(island3Y - userY);
if ( (userProxX < 15) & (userProxY < 23) )
{
  
  
 // store mine explosion values
  seaMine3EXCycle = 0;
  displaySeaMine3EX = true;
  seaMine3ExX = island3X;
  seaMine3ExY = island3Y;
  
  displayIsland3 = false;
  resetIsland3 = true;
  counterIslands++;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
}
      }
      if (island3Y > islandBottomY) // island left screen
    {
      resetIsland3 = true;
      displayIsland3 = false;
      counterIslands++;
    }
    else
    {
      island3Y++;
    }
  
    }
  
     if (displayIsland4)
    {
      if (userFired) // test to see if island has been hit
      { 
      userMissileProxX = Math.abs(island4X - userMissileX);
      userMissileProxY = Math.abs(island4Y - userMissileY);
      
     if ( (userMissileProxX < 15) & (userMissileProxY < 12) )
     {
    // animate explosion
   userMissileCycle = 0; // reset missile animation
   displayUserMissileEX = true;
   userMissileExX = island4X;
   userMissileExY = island4Y;
   
   userFired = false; // kill missile
   displayIsland4 = false;
   resetIsland4 = true;
   changeDisplay = true;
   theScore = theScore + 20;
   counterIslands++;
   
   }
      }
      if ( (island4Y > nearUserY) & (displayIsland4))
      {
        
      
userProxX = Math.abs(island4X - userX);
userProxY = Math.abs(island4Y - userY);
if ( (userProxX < 15) & (userProxY < 23) )
{
  
 
 // store mine explosion values
  seaMine4EXCycle = 0;
  displaySeaMine4EX = true;
  seaMine4ExX = island4X;
  seaMine4ExY = island4Y;
  
  displayIsland4 = false;
  resetIsland4 = true;
  counterIslands++;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
}
      }
      if (island4Y > islandBottomY) // island left screen
    {
      resetIsland4 = true;
      displayIsland4 = false;
      counterIslands++;
    }
    else
    {
      island4Y++;
    }
  
    }

  }
 

//********************************************************************************************
//********************************************************************************************
 // tests for sea mine
 if (mineLevel) // mine level is active
 {
   // test to see if last wave has been destroyed
if (shipsDestroyed >= maxShipsDestroyed)
{
  
  // shipsDestroyed rises only when a ship is shot; ships that leave the screen do not count.
  // Targets run 10, 20 ... 100, then alternate between 110 and 100.
  if (maxShipsDestroyed <= 100)
    {
      maxShipsDestroyed += 10;
    }
   else
    {
      maxShipsDestroyed = 100;
    }
  
 displayEnemyShip1 = false;
 
  displaySeaMine1 = false;
  displaySeaMine2 = false;
  displaySeaMine3 = false;
  displaySeaMine4 = false;
  theScore += 100;
  changeDisplay = true;
  mineLevel = false;
  islandLevel = true;
  
  resetIsland1 = true;
  resetIsland2 = true;
  resetIsland3 = true;
  resetIsland4 = true;
  counterIslands = 0;
  
  displayWaveComplete = true;
  counterWaveComplete = 0;
  
}
   
 if (resetEnemyShip1)
 {
   resetEnemyShip1 = false;
   displayEnemyShip1 = true;
   scanArea = false; // reset scan area test
 
   // set enemy ship one variables - Y Position
   enemyShip1Y = ((((random.nextInt() >>> 1) % 5) * 10) + spawnMinY);
   // used to determine left or right
   // 1 - left 0 - right
   dirEnemyShip1 = (random.nextInt() >>> 1) % 2; // random ship direction
   if (dirEnemyShip1 == 0) // right spawn
   {
     enemyShip1X = rightSpawnX;
     enemyShip1 = enemyShipLeft;
    }
    else if (dirEnemyShip1 == 1)
    {
    enemyShip1X = leftSpawnX;
    enemyShip1 = enemyShipRight;
    }

  }
 
   if (displayEnemyShip1) // enemy ship is displayed
   {
     if (scanArea == false) //test to decide to release mine
     {
       // calculate distance from user sub
       userEnemyRelProx = Math.abs(enemyShip1X - userX);
       // Release points are laid out once per ship, when it first comes within 40 px of the sub
       // horizontally. scanArea stays true until the next spawn. The relMine values remain after
       // the ship is gone, until the next scan overwrites them.
       if (userEnemyRelProx <= 40) // proximity test to determine mine release points
       {
         scanArea = true; 
         if (dirEnemyShip1 == 0) // ship coming from right to left
         { 
             // Moving left, each window runs from S down to E = S - 4. Mines fall 15, 35, 55 and
             // 75 px past the point where the scan fired.
             relMine1S = enemyShip1X - 15;
           relMine1E = relMine1S - 4;
           
           relMine2S = enemyShip1X - 35;
           relMine2E = relMine2S - 4;
           
           relMine3S = enemyShip1X - 55;
           relMine3E = relMine3S - 4;
           
           relMine4S = enemyShip1X - 75;
           relMine4E = relMine4S - 4;
          
           }
          else if (dirEnemyShip1 == 1) // ship coming left to right  
         {
    
           relMine1S = enemyShip1X + 15;
           relMine1E = relMine1S + 4;
           
           relMine2S = enemyShip1X + 35;
           relMine2E = relMine2S + 4;
           
           relMine3S = enemyShip1X + 55;
           relMine3E = relMine3S + 4;
           
           relMine4S = enemyShip1X + 75;
           relMine4E = relMine4S + 4;
          
         }
            
         }
        
         }
     
    if (dirEnemyShip1 == 0) // ship coming from right to left
    {
 // The ship moves 2 px per frame, so each window must cover at least two positions or it can be
 // skipped. Window 1 is inclusive (5 positions). Windows 2 to 4 are strict: for example S 100 and
 // E 96 leave 97 to 99, which a 2 px step still hits once. The display flag keeps each slot to one
 // mine at a time, so a wide window cannot drop twice.
 if ( (enemyShip1X <= relMine1S) & (enemyShip1X >= relMine1E)
     & (!displaySeaMine1) )
      {
      // release mine
      displaySeaMine1 = true;
      // The mine is dropped 10 px behind the ship's centre.
      seaMine1X = enemyShip1X + 10;
      seaMine1Y = enemyShip1Y;
      }
  if ( (enemyShip1X < relMine2S) & (enemyShip1X > relMine2E) 
      & (!displaySeaMine2))
      {
       // release mine
       displaySeaMine2 = true;
       seaMine2X = enemyShip1X + 10;
       seaMine2Y = enemyShip1Y;
      
       }
  if ( (enemyShip1X < relMine3S) & (enemyShip1X > relMine3E) 
      & (!displaySeaMine3))
      {
       // release mine
       displaySeaMine3 = true;
       seaMine3X = enemyShip1X + 10;
       seaMine3Y = enemyShip1Y;
       }
  if ( (enemyShip1X < relMine4S) & (enemyShip1X > relMine4E) 
      & (!displaySeaMine4))
      {
       // release mine
       displaySeaMine4 = true;
       seaMine4X = enemyShip1X + 10;
       seaMine4Y = enemyShip1Y;
      }
  
   

    
    }
  else if (dirEnemyShip1 == 1)
    {
      if ( (enemyShip1X > relMine1S) & (enemyShip1X < relMine1E) 
      & (!displaySeaMine1))
      {
       // release mine
       displaySeaMine1 = true;
       seaMine1X = enemyShip1X - 10;
       seaMine1Y = enemyShip1Y;
      }
  if ( (enemyShip1X > relMine2S) & (enemyShip1X < relMine2E) 
      & (!displaySeaMine2))
      {
       // release mine
       displaySeaMine2 = true;
       seaMine2X = enemyShip1X - 10;
       seaMine2Y = enemyShip1Y;
      }
  if ( (enemyShip1X > relMine3S) & (enemyShip1X < relMine3E) 
      & (!displaySeaMine3))
      {
       // release mine
       displaySeaMine3 = true;
       seaMine3X = enemyShip1X - 10;
       seaMine3Y = enemyShip1Y;
      }
  if ( (enemyShip1X > relMine4S) & (enemyShip1X < relMine4E) 
      & (!displaySeaMine4))
      {
       // release mine
       displaySeaMine4 = true;
       seaMine4X = enemyShip1X - 10;
       seaMine4Y = enemyShip1Y;
      }
    }

    if (userFired)
{
      userMissileProxX = Math.abs(enemyShip1X - userMissileX);
      userMissileProxY = Math.abs(enemyShip1Y - userMissileY);
     // The ship hit box is under 20 px across and under 10 px down, worth 40 points.
     if ( (userMissileProxX < 20) & (userMissileProxY < 10) )
     {
    // animate explosion
   userMissileCycle = 0; // reset missile animation
   displayUserMissileEX = true;
   userMissileExX = enemyShip1X;
   userMissileExY = enemyShip1Y;
   
   userFired = false; // kill missile
   displayEnemyShip1 = false;
   resetEnemyShip1 = true;
   changeDisplay = true;
   theScore = theScore + 40;
   shipsDestroyed++;
   
}
    }

  
// move enemy sea ship
  if (dirEnemyShip1 == 0) // right to left
{
    if (enemyShip1X < leftExitX)
     
    { // has ship left screen
      resetEnemyShip1 = true;
    }
   else
    {
      // With a 120 px area and widthDiff 0, a ship crosses 190 px from spawn to exit, about 95
      // frames at 2 px each.
      enemyShip1X = enemyShip1X - 2;
    }
 }
 else if (dirEnemyShip1 == 1) // left to right
{ 
  if (enemyShip1X > rightExitX)
     
    { // has ship left screen
      resetEnemyShip1 = true;
    }
   else
    {
      enemyShip1X = enemyShip1X + 2;
    }
}

     
}
   



if (displaySeaMine1) // mine is moving down screen
{
   if (userFired)
{
  userMissileProxX = Math.abs(seaMine1X - userMissileX);
      userMissileProxY = Math.abs(seaMine1Y - userMissileY);
      
     // The mine hit box is under 9 px across and under 10 px down, worth 10 points. The mine is
     // removed, but its explosion keeps playing from the stored position.
     if ( (userMissileProxX < 9) & (userMissileProxY < 10) )
     {
       // store mine explosion values
  seaMine1EXCycle = 0;
  displaySeaMine1EX = true;
  seaMine1ExX = seaMine1X;
  seaMine1ExY = seaMine1Y;
       
       userFired = false; // kill missile
       displaySeaMine1 = false;
       changeDisplay = true;
   theScore = theScore + 10;
     
     }
}

     if ( (seaMine1Y > nearUserY) & (displaySeaMine1))
      {
        
      
userProxX = Math.abs(seaMine1X - userX);
userProxY = Math.abs(seaMine1Y - userY);
// The ram box is under 9 px across and under 20 px down; each ram costs a life.
if ( (userProxX < 9) & (userProxY < 20) )
{
  
 // store mine explosion values
  seaMine1EXCycle = 0;
  displaySeaMine1EX = true;
  seaMine1ExX = seaMine1X;
  seaMine1ExY = seaMine1Y;
  
  displaySeaMine1 = false;
  movingLifeBarImageX = movingLifeBarImageX - 5;

  theLife--;
}
      }

     // Mines fall 2 px per frame and are removed once below mineBottomY.
     if (seaMine1Y > mineBottomY) // mine left screen
    {
      displaySeaMine1 = false;
    }
    else
    {
      seaMine1Y = seaMine1Y + 2;
    }
  
    }

if (displaySeaMine2) // mine is moving down screen
{
   if (userFired)
{
  userMissileProxX = Math.abs(seaMine2X - userMissileX);
      userMissileProxY = Math.abs(seaMine2Y - userMissileY);
      
     if ( (userMissileProxX < 9) & (userMissileProxY < 10) )
     {
     
    // store mine explosion values
    seaMine2EXCycle = 0;
    displaySeaMine2EX = true;
    seaMine2ExX = seaMine2X;
    seaMine2ExY = seaMine2Y;
    
     userFired = false; // kill missile
    displaySeaMine2 = false;
    changeDisplay = true;
   theScore = theScore + 10;
     }
}
     
if ( (seaMine2Y > nearUserY) & (displaySeaMine2))
      {
        
      
userProxX = Math.abs(seaMine2X - userX);
userProxY = Math.abs(seaMine2Y - userY);
if ( (userProxX < 9) & (userProxY < 20) )
{
  
 
 // store mine explosion values
  seaMine2EXCycle = 0;
  displaySeaMine2EX = true;
  seaMine2ExX = seaMine2X;
  seaMine2ExY = seaMine2Y;
  
  displaySeaMine2 = false;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
  
}
      }

     if (seaMine2Y > mineBottomY) // mine left screen
    {
      displaySeaMine2 = false;
    }
    else
    {
      seaMine2Y = seaMine2Y + 2;
    }
  
  
    }

if (displaySeaMine3) // mine is moving down screen
{
   if (userFired)
{
  userMissileProxX = Math.abs(seaMine3X - userMissileX);
      userMissileProxY = Math.abs(seaMine3Y - userMissileY);
      
     if ( (userMissileProxX < 9) & (userMissileProxY < 10) )
     {
 
    // store mine explosion values
    seaMine3EXCycle = 0;
    displaySeaMine3EX = true;
    seaMine3ExX = seaMine3X;
    seaMine3ExY = seaMine3Y;
     
     userFired = false; // kill missile
    displaySeaMine3 = false;
    changeDisplay = true;
   theScore = theScore + 10;
  
     }
}
     
if ( (seaMine3Y > nearUserY) & (displaySeaMine3))
      {
        
      
userProxX = Math.abs(seaMine3X - userX);
userProxY = Math.abs(seaMine3Y - userY);
if ( (userProxX < 9) & (userProxY < 20) )
{
  
 // store mine explosion values
  seaMine3EXCycle = 0;
  displaySeaMine3EX = true;
  seaMine3ExX = seaMine3X;
  seaMine3ExY = seaMine3Y;
  
  displaySeaMine3 = false;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
}
      }

      if (seaMine3Y > mineBottomY) // mine left screen
    {
      displaySeaMine3 = false;
    }
    else
    {
      seaMine3Y = seaMine3Y + 2;
    }

    }

 if (displaySeaMine4) // mine is moving down screen
{
   if (userFired)
{
  userMissileProxX = Math.abs(seaMine4X - userMissileX);
      userMissileProxY = Math.abs(seaMine4Y - userMissileY);
      
     if ( (userMissileProxX < 9) & (userMissileProxY < 10) )
     {
       

      // store mine explosion values
  seaMine4EXCycle = 0;
  displaySeaMine4EX = true;
  seaMine4ExX = seaMine4X;
  seaMine4ExY = seaMine4Y;
     
       userFired = false; // kill missile
    displaySeaMine4 = false;
    changeDisplay = true;
   theScore = theScore + 10;
  
     }
}
     
if ( (seaMine4Y > nearUserY) & (displaySeaMine4))
      {
        
      
userProxX = Math.abs(seaMine4X - userX);
userProxY = Math.abs(seaMine4Y - userY);
if ( (userProxX < 9) & (userProxY < 20) )
{
  
 // store mine explosion values
  seaMine4EXCycle = 0;
  displaySeaMine4EX = true;
  seaMine4ExX = seaMine4X;
  seaMine4ExY = seaMine4Y;
  
  displaySeaMine4 = false;
  movingLifeBarImageX = movingLifeBarImageX - 5;
  theLife--;
}
      }

 if (seaMine4Y > mineBottomY) // mine left screen
    {
      displaySeaMine4 = false;
    }
    else
    {
      seaMine4Y = seaMine4Y + 2;
    }

  
    }
    
 }
 
// move user missile
 if (userFired)
 {
  // The missile rises 3 px per frame and cycles through userMissile1 to 3, one per frame. Once
  // above topLimitY it is removed without an explosion.
  if (userMissileY < topLimitY) // missile has left screen
    {
      userFired = false;
    }
    else
{
  userMissileY = userMissileY - 3;
  // animate missile
   if (userMissileCycle == 0)
      {
       userMissile = userMissile1;
       userMissileCycle++;
      }
      else if (userMissileCycle == 1)
      {
       userMissile = userMissile2;
       userMissileCycle++;
      }
      else if (userMissileCycle == 2)
      {
       userMissile = userMissile3;
       userMissileCycle = 0;
      }
}

 } 
    
   
  /* draw the islands */
 if (displayIsland1)
 {
  g.drawImage(island, island1X, island1Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
 
 if (displayIsland2)
 {
  g.drawImage(island, island2X, island2Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
 
  if (displayIsland3)
 {
  g.drawImage(island, island3X, island3Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
 
  if (displayIsland4)
 {
  g.drawImage(island, island4X, island4Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
 
 /* draw the sea mine */ 
 if (displaySeaMine1)
 {
  g.drawImage(seaMine, seaMine1X, seaMine1Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
  
 if (displaySeaMine2)
 {
  g.drawImage(seaMine, seaMine2X, seaMine2Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
 
  if (displaySeaMine3)
 {
  g.drawImage(seaMine, seaMine3X, seaMine3Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
 
  if (displaySeaMine4)
 {
  g.drawImage(seaMine, seaMine4X, seaMine4Y, Graphics.VCENTER | Graphics.HCENTER);  
 }
  
  /* draw sea mine explosion */
      
      if (displaySeaMine4EX)
{
      // Explosions play ex1 to ex5, one per frame, then clear their flag. Setting the cycle back
      // to 0 on a new hit restarts the animation.
      if (seaMine4EXCycle == 0)
      {
       g.drawImage(ex1, seaMine4ExX, seaMine4ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine4EXCycle++;
      }
      else if (seaMine4EXCycle == 1)
      {
        g.drawImage(ex2, seaMine4ExX, seaMine4ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine4EXCycle++;
      }
      else if (seaMine4EXCycle == 2)
      {
        g.drawImage(ex3, seaMine4ExX, seaMine4ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine4EXCycle++;
      }
      else if (seaMine4EXCycle == 3)
      {
        g.drawImage(ex4, seaMine4ExX, seaMine4ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine4EXCycle++;
      }
      else if (seaMine4EXCycle == 4)
      {
        g.drawImage(ex5, seaMine4ExX, seaMine4ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine4EXCycle = 0; // reset counter
       displaySeaMine4EX = false; // no more explosion
      }
      
}

 if (displaySeaMine3EX)
{
      if (seaMine3EXCycle == 0)
      {
       g.drawImage(ex1, seaMine3ExX, seaMine3ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine3EXCycle++;
      }
      else if (seaMine3EXCycle == 1)
      {
        g.drawImage(ex2, seaMine3ExX, seaMine3ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine3EXCycle++;
      }
      else if (seaMine3EXCycle == 2)
      {
        g.drawImage(ex3, seaMine3ExX, seaMine3ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine3EXCycle++;
      }
      else if (seaMine3EXCycle == 3)
      {
        g.drawImage(ex4, seaMine3ExX, seaMine3ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine3EXCycle++;
      }
      else if (seaMine3EXCycle == 4)
      {
        g.drawImage(ex5, seaMine3ExX, seaMine3ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine3EXCycle = 0; // reset counter
       displaySeaMine3EX = false; // no more explosion
      }
      
}

      if (displaySeaMine2EX)
{
      if (seaMine2EXCycle == 0)
      {
       g.drawImage(ex1, seaMine2ExX, seaMine2ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine2EXCycle++;
      }
      else if (seaMine2EXCycle == 1)
      {
        g.drawImage(ex2, seaMine2ExX, seaMine2ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine2EXCycle++;
      }
      else if (seaMine2EXCycle == 2)
      {
        g.drawImage(ex3, seaMine2ExX, seaMine2ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine2EXCycle++;
      }
      else if (seaMine2EXCycle == 3)
      {
        g.drawImage(ex4, seaMine2ExX, seaMine2ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine2EXCycle++;
      }
      else if (seaMine2EXCycle == 4)
      {
        g.drawImage(ex5, seaMine2ExX, seaMine2ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine2EXCycle = 0; // reset counter
       displaySeaMine2EX = false; // no more explosion
      }

      
}
      
      if (displaySeaMine1EX)
{
      if (seaMine1EXCycle == 0)
      {
       g.drawImage(ex1, seaMine1ExX, seaMine1ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine1EXCycle++;
      }
      else if (seaMine1EXCycle == 1)
      {
        g.drawImage(ex2, seaMine1ExX, seaMine1ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine1EXCycle++;
      }
      else if (seaMine1EXCycle == 2)
      {
        g.drawImage(ex3, seaMine1ExX, seaMine1ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine1EXCycle++;
      }
      else if (seaMine1EXCycle == 3)
      {
        g.drawImage(ex4, seaMine1ExX, seaMine1ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine1EXCycle++;
      }
      else if (seaMine1EXCycle == 4)
      {
        g.drawImage(ex5, seaMine1ExX, seaMine1ExY, Graphics.VCENTER | Graphics.HCENTER);
       seaMine1EXCycle = 0; // reset counter
       displaySeaMine1EX = false; // no more explosion
      }

      
}
 
 /* draw user missile */
 if (userFired)
 {
  g.drawImage(userMissile, userMissileX, userMissileY, Graphics.VCENTER | Graphics.HCENTER);
 }
 
 /* draw enemy ship one */
 if (displayEnemyShip1)
 {
  g.drawImage(enemyShip1, enemyShip1X, enemyShip1Y, Graphics.VCENTER | Graphics.HCENTER);
 }
 
 /* draw user missile explosion */
if (displayUserMissileEX)
{
      if (cycleUserEX == 0)
      {
       g.drawImage(ex1, userMissileExX, userMissileExY, Graphics.VCENTER | Graphics.HCENTER);
       cycleUserEX++;
      }
      else if (cycleUserEX == 1)
      {
        g.drawImage(ex2, userMissileExX, userMissileExY, Graphics.VCENTER | Graphics.HCENTER);
       cycleUserEX++;
      }
      else if (cycleUserEX == 2)
      {
        g.drawImage(ex3, userMissileExX, userMissileExY, Graphics.VCENTER | Graphics.HCENTER);
       cycleUserEX++;
      }
      else if (cycleUserEX == 3)
      {
        g.drawImage(ex4, userMissileExX, userMissileExY, Graphics.VCENTER | Graphics.HCENTER);
       cycleUserEX++;
      }
      else if (cycleUserEX == 4)
      {
        g.drawImage(ex5, userMissileExX, userMissileExY, Graphics.VCENTER | Graphics.HCENTER);
       cycleUserEX = 0; // reset counter
       displayUserMissileEX = false; // no more explosion
      }


 }

// draw bonus

if (displayBonus)
{
  if (whichBonus == 0)
  {
 g.drawImage(torpeadoBonus, bonusX, bonusY, Graphics.VCENTER | Graphics.HCENTER);
  }
else if (whichBonus == 1)
  {
 g.drawImage(life, bonusX, bonusY, Graphics.VCENTER | Graphics.HCENTER);
  }
}

 /* draw user sub */
 g.drawImage(user, userX, userY, Graphics.VCENTER | Graphics.HCENTER);
 
 //draw next wave message
 
   if (displayWaveComplete)
   { 
   // The message is drawn for six frames. Counter values 0 to 4 count up, and the frame that
   // reaches 5 still draws before the message is hidden.
   if (counterWaveComplete >= 5)
   {
     counterWaveComplete = 0;
     displayWaveComplete = false;
   }
   else
   {
     counterWaveComplete++;
   }
     g.drawImage(levelComplete, levelCompX, levelCompY, Graphics.VCENTER | Graphics.HCENTER);
   }

      
// change dynamic text
   if (changeDisplay)
 {
   // Strings are rebuilt only when changeDisplay is set, so any change to score or ammo that
   // should show must set that flag.
   stringTheScore = Integer.toString(theScore);
   stringTheLife =  Integer.toString(theLife);
   stringAmmoAmount = Integer.toString(ammoAmount);
   changeDisplay = false;
 }
  
  
 /* draw the display informaton */
 /* draw the score */
 
   g.setColor(0,0,0); /* Set the text colour to black */
    g.setFont(theFont); /* Set the font for the text */
    g.drawString(stringTheScore, scorePosX, scorePosY, Graphics.BASELINE | Graphics.LEFT);
  
 /* draw the life bar */
  g.drawImage(blackout, lifeBarImageX, lifeBarImageY, Graphics.VCENTER | Graphics.HCENTER);
  g.drawImage(lowerBar, movingLifeBarImageX, lifeBarImageY, Graphics.VCENTER | Graphics.HCENTER);
  g.drawImage(upperBar, lifeBarImageX, lifeBarImageY, Graphics.VCENTER | Graphics.HCENTER);
  
 /* draw the torpedo count */
  g.drawImage(ammoImage, ammoImageX, ammoImageY, Graphics.VCENTER | Graphics.HCENTER);
  g.drawString(stringAmmoAmount, ammoTextX, ammoTextY, Graphics.BASELINE | Graphics.HCENTER);

 /* if game over - draw game over image */
 if (gameOver)
 {
   g.drawImage(gameover, gameOverX, gameOverY, Graphics.VCENTER | Graphics.HCENTER);
 
}
 }


      public void gameOver()
    {
    
    // Cancels the repeating task and timer, then schedules a single run 100000 ms (100 s) later.
    // Each call replaces both timer fields.
    timerTask.cancel();
    timer.cancel();
    
    timer = new Timer();
		timerTask = new SRAnimateTimerTask(this);

		// Run the run() method once after 100 seconds
		timer.schedule(timerTask, 100000);
    

    }

    public void reStartSA()
    {
    
    // Starts a new 100 ms timer and clears sprite and wave flags. Score, lives, ammo, wave targets
    // and background positions are left as they are; only showNotify resets them.
    timer = new Timer();
    timerTask = new SRAnimateTimerTask(this);

    // Run the run() method every 100 milliseconds
    timer.schedule(timerTask, 0, 100);
    
    changeDisplay = false;
    gameOver = false;
    displayBckBottom2 = false;
    displayBckBottom1 = true;
    
    displayBckBottom2 = false;
    displayBckBottom1 = true;
    

    userFired = false; // kill missile
  
    
  displayUserMissileEX = false;

  resetEnemyShip1 = true;
  displayEnemyShip1 = false;
 
  scanArea = false; // reset scan area test
 
  // mine variables

    displaySeaMine1 = false;
  displaySeaMine1EX = false;
  displaySeaMine2 = false;
  displaySeaMine2EX = false;
  displaySeaMine3 = false;
  displaySeaMine3EX = false;
  displaySeaMine4 = false;
  displaySeaMine4EX = false;
  scanArea = false; // used to decide to release mine

  mineLevel = true;
  
  displayWaveComplete = false;

  islandLevel = false;
  displayIsland1 = false;
  resetIsland1 = false;
  displayIsland2 = false;
  resetIsland2 = false;
  displayIsland3 = false;
  resetIsland3 = false;
  displayIsland4 = false;
  resetIsland4 = false;
  displayBonus = false;
  resetBonus = true;
  moveBonusDown = false;


  
// initialise items
userMissile = userMissile1;
enemyShip1 = enemyShipLeft;
  
  
 }


  protected void hideNotify()
  {}
 
 
   /**
    * Executes when the Close command is selected
    */
  public void commandAction(Command c, Displayable s)
  {
    // The timer is stopped before theScore is passed to midlet.RRScore and midlet.RMSScore, so no
    // timed step changes it afterwards.
    if (c == cmClose)
    {
    /* Stop running the timer task */
     timerTask.cancel();
     timer.cancel();
     hideNotify();
     
      midlet.RRScore(theScore);
      midlet.RMSScore();
    
    }
  }
  
 protected void keyRepeated(int keyCode)
  {
    if (hasRepeatEvents())
    {
      timerTask.repeatKey = true;
      timerTask.m_gameAction = keyCode;
    }
  }
  
  /* Gets called when a key is pressed */
  protected void keyPressed(int keyCode)
  {
   // getGameAction maps the key code to UP, LEFT, FIRE and so on.
   keyTest = getGameAction(keyCode);
 switch (keyTest)
  {
  // UP and DOWN are ignored, so userY never changes after showNotify.
  case UP:
    break;
  case DOWN:
    break;
  case LEFT:
  // The limit is tested before the 4 px move, so the sub can end up to 4 px past leftLimitX, and
  // likewise past rightLimitX. Example with leftLimitX 38: from 38 it may still move to 34, then
  // it stops.
  if (userX < leftLimitX)
  {
    break;
  }
      userX = userX - 4;
     break;
  case RIGHT:
  if (userX > rightLimitX)
  {
     break;
  }
      userX = userX + 4;
    break;
  case FIRE: // fire method
    // Only one missile can be in flight. Firing needs ammo above 0, and each shot takes one.
    if ( (!userFired) & (ammoAmount > 0))
    {
      userMissileX = userX;
      userMissileY = userY - 10;
      userFired = true;
      ammoAmount--;
      changeDisplay = true;
      
    }
    break;
  }

    /* Start repeating the key pressed */
    timerTask.repeatKey = true;
    // The raw key code, not the mapped game action, is handed to the timer task.
    timerTask.m_gameAction = keyCode;
  }
  
  /* Gets called when a pressed key is released */
  protected void keyReleased(int keyCode)
  {
    /* Stop repeating the key pressed */
    timerTask.repeatKey = false;
  }


};
