package MyGame;

public final class GameProgress {

	// Initialize Levels
	public static int levelCount=3;
	public static int currentLevel=0;
	/**
	 * One entry per level, 1 meaning unlocked; sized from levelCount at class load, so changing
	 * levelCount later does not resize it.
	 */
	public static int levelUnlocked[]=new int[levelCount];
	
	// Initialize modes
	public static int modeCount=2;
	public static int currentMode=0;
	/**
	 * Indexed [level][mode], 1 meaning unlocked.
	 */
	public static int modeUnlocked[][]=new int[levelCount][modeCount];

	// Set Levels
	public static void setCurrentLevel(int level)
	{
		currentLevel = level;
	}
		
	// Levels - read the stored lock states; every level ends up unlocked
	public static void loadLevelLocks()
	{
		for(int index = 0;index < levelCount; index++)
		{
			// The stored value is trimmed before comparison, so surrounding whitespace still
			// matches "1".
			String readVal = Storage.read("level_lock"+ index).trim();
			if(index == 0){
				// Level 0 is set unlocked whatever is stored.
				levelUnlocked[index] = 1;
			}else if(readVal.equals("1")){
				levelUnlocked[index] = 1;
			}else {
				levelUnlocked[index] = 1;
			}
		}
	}
	
	// Set Mode
	public static void setCurrentMode(int mode)
	{
		currentMode = mode;
	}
	
	// Modes - read the stored lock states; every mode ends up unlocked
	public static void loadModeLocks()
	{
		for(int levelIndex = 0; levelIndex < levelCount; levelIndex++){
			for(int modeIndex = 0; modeIndex < modeCount; modeIndex++){
				// The key joins both indices with no separator, e.g. level 1, mode 0 gives
				// "mode_lock10".
				String readVal = Storage.read("mode_lock"+ levelIndex+modeIndex).trim();
				if(modeIndex==0){
					// Mode 0 of every level is set unlocked whatever is stored.
					modeUnlocked[levelIndex][modeIndex] = 1;
				}else if(readVal.equals("1")){
					modeUnlocked[levelIndex][modeIndex] = 1;
				}else{
					modeUnlocked[levelIndex][modeIndex] = 1;
				}
			}
		}
	}
	
}
