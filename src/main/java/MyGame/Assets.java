package MyGame;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * <code>Assets</code>  is the class that maintains,
 * and daisy chains various game elements that are
 * shared between classes. It also serves as a global
 * way to control the overall flow and feel of the game.
 * In particular, it is responsible for loading and initializing
 * the sprited and background images used by <code>GameCanvas</code>.
 */
public final class Assets {
	
	
	public static Image buttonImage;
	
	public static Image backImage;
	
	// fade image
	public static Image fadeImage;
	
	// More Fun Button
	public static Image adsImage;
	
	// frame delay in milliseconds
	public static int frameDelay;
	
	// margin
	public static int margin; 
	
	// Fonts	
	private static Font labelFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	/**
	 * These fonts are looked up once when the class loads.
	 */
	private static Font italicFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
	public static Font titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
	public static Font bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	public static Font buttonFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
	public static Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private static Font infoFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
	
	// Screen width of the phone
	public static int screenWidth;
	
	// Screen height of the phone
	public static int screenHeight;
	
	// sprite image columns
	private static int spriteColumns = 10;
	
	// sprite image rows
	private static int spriteRows = 1;

	// current game state
	public static int gameState=2;
	/**
	 * gameState starts at STATE_MENUS.
	 */
	public static int STATE_INTRO=0;
	public static int STATE_GAME=1;
	public static int STATE_MENUS=2;
	
	public static boolean musicEnabled=true;
	public static boolean orientationOk=true;
	
	public Assets() { }
	
	/* Music toggle*/
	public static void toggleMusic(){
		if(musicEnabled){
			Assets.musicEnabled = false;
		}else{
			Assets.musicEnabled = true;
		}
	}
	
	/* 
	Create random number between 0 and to - 1*/
	public static int randomInt(int from, int to){
	// A new Random on every call; from is ignored.
	Random random = new Random();
		// The remainder can be negative, so its sign is dropped; the result stays within 0 .. to -
		// 1, and to must not be 0.
		int number1 = (random.nextInt() % to) ;
		if( number1 < 0) number1 = -number1;
		return number1;
	}

	/*
	 * Loads images and prepares fonts. Also creates
	 * relevant sprite objects.
	 */
	public static void loadImages() {
		try {
			// number sprite - Sprite names must be numbers from 0 to 9 there order
			Image numberImage;
			// The digit strip is scaled from the shorter side, 5 percent per digit, e.g. 240 gives
			// 12 pixel digits.
			if(Assets.screenWidth<Assets.screenHeight){
				// call scale image - number
				numberImage = scaleImage(Image.createImage ("/reusable/numbers.png"), ((int) (Assets.screenWidth*0.05)) * spriteColumns, ((int) (Assets.screenWidth*0.05)) * spriteRows);
				// call scale image - button
				Assets.buttonImage = scaleImage(Image.createImage("/reusable/button.png"), (buttonFont.stringWidth("DDDDDDDDDDDD") + (buttonFont.stringWidth("D")*2)), ((int)(buttonFont.getHeight()*1.5)));
				// call scale image - back
				Assets.backImage = scaleImage(Image.createImage("/reusable/back.png"), margin, margin);
			}else{
				// call scale image - number
				numberImage = scaleImage(Image.createImage ("/reusable/numbers.png"), ((int) (Assets.screenHeight*0.05)) * spriteColumns, ((int) (Assets.screenHeight*0.05)) * spriteRows);
				// call scale image - button
				Assets.buttonImage = scaleImage(Image.createImage("/reusable/button.png"),(buttonFont.stringWidth("DDDDDDDDDDDD") + (buttonFont.stringWidth("D")*2)), ((int)(buttonFont.getHeight()*1.5)));
				// call scale image - back
				Assets.backImage = scaleImage(Image.createImage("/reusable/back.png"), margin, margin);
			}
			// call scale image - ads
			adsImage = scaleImage(Image.createImage("/reusable/ads.png"), (Assets.screenWidth- (margin*2)), margin);
			// fade full screen image
			fadeImage = scaleImage(Image.createImage("/page2/fade.png"), Assets.screenWidth, Assets.screenHeight);
			// create sprite image
			new Sprite(numberImage, numberImage.getWidth()/ spriteColumns, numberImage.getHeight()/ spriteRows);
		} catch (IOException e) {
			
		}
	}
	
	// scale image with bilinear filtering, weighting colors by alpha
	public static Image scaleImage(Image source, int tWidth, int tHeight){
		int imageWidth = source.getWidth();
		int imageHeight = source.getHeight();
		int sourceImageArray[] = new int[imageHeight * imageWidth];
		source.getRGB(sourceImageArray, 0, imageWidth, 0, 0, imageWidth, imageHeight);

		int destImageArray[] = new int[tWidth * tHeight];
		int sw = source.getWidth();

		// Caching_Calculations (source positions in 1/16 pixel)
		int[] xCache = new int[tWidth];
		int maxXidx = sw - 1;
		for (int i = 0; i < tWidth; i++) {
			// Centre of destination pixel i in source coordinates, in sixteenths, shifted back
			// half a pixel; e.g. sw 32, tWidth 16 gives (32 << 3) / 16 - 8 = 8, that is 0.5.
			xCache[i] = ((i * 2 + 1) * sw << 3) / tWidth - 8;
			if (xCache[i] < 0) {
				xCache[i] = 0;
			} else if (xCache[i] > (maxXidx << 4)) {
				// Clamped so the integer part never passes the last column.
				xCache[i] = (maxXidx << 4);
			}
		}
		int sh = source.getHeight();
		int[] yCache = new int[tHeight];
		int maxYidx = sh - 1;
		for (int i = 0; i < tHeight; i++) {
			yCache[i] = ((i * 2 + 1) * sh << 3) / tHeight - 8;
			if (yCache[i] < 0) {
				yCache[i] = 0;
			} else if (yCache[i] > (maxYidx << 4)) {
				yCache[i] = (maxYidx << 4);
			}
		}

		int xsrcA[] = new int[2];
		int ysrcA[] = new int[2];
		int xw[] = new int[2];
		int yw[] = new int[2];

		for (int y = 0; y < tHeight; y++) {
			ysrcA[0] = yCache[y]>>>4;
			// The low four bits are the fraction; the two weights always sum to 16.
			yw[1] = yCache[y]&0x000f;
			yw[0] = 16 - yw[1];
			// With zero fraction only one source row is used, so the next index never goes past
			// the edge.
			ysrcA[1] = yw[1] == 0 ? ysrcA[0] : ysrcA[0] + 1;
			
			for (int x = 0; x < tWidth; x++) {
				xsrcA[0] = xCache[x] >>> 4;
				xw[1] = xCache[x] & 0x000f;
				xw[0] = 16 - xw[1];
				xsrcA[1] = xw[1] == 0 ? xsrcA[0] : xsrcA[0] + 1;
				int b = 0;
				int g = 0;
				int r = 0;
				int a = 0;
				int wa = 0;
				int pixel_wt = 0;
				for (int k = 0; k < 2; k++) {
					if(yw[k]==0){
						continue;
					}
					for (int l = 0; l < 2; l++) {
						if(xw[l]==0){
							continue;
						}
						else{
							// Weights run 0 to 256 over the four neighbours.
							pixel_wt = xw[l] * yw[k];
							wa += pixel_wt;
						}

						int xy = xsrcA[l] + ysrcA[k] * imageWidth;

						int p = sourceImageArray[xy];
						int alphaForBlend = p >>> 24;
						// Fully transparent pixels add weight but no colour, so their RGB does not
						// bleed in.
						if(alphaForBlend==0){
							continue;
						}
						int alpha_8 = alphaForBlend * pixel_wt;
						a += alpha_8;

						r += alpha_8 * ( p >>> 16 & 0xFF);
						g += alpha_8 * ( p >>> 8 & 0xFF);
						b += alpha_8 * ( p & 0xFF);

					}
				}

				int alpha = 0;
				if (a > 0){
					// Alpha averages over all weight; colour divides by alpha-weighted totals
					// only.
					alpha = a / wa;
					r = r / a;
					g = g / a;
					b = b / a;
				}
				// With a == 0 the output pixel is 0, fully transparent.
				destImageArray[x+y*tWidth] = alpha<<24 | r<<16 | g<<8 | b;
			}
		}

		//create destImage from destImageArray destination RGB image array
		Image destImage = Image.createRGBImage(destImageArray,tWidth, tHeight, true);

		return destImage;
	}

}
