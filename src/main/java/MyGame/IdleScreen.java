package MyGame;

/**
 * This screen only points the current screen back to 0.
 */
public final class IdleScreen
{
    public IdleScreen(AppContext context)
    {
       
    }

    //sets the current screen to 0
    protected final void onEnter()
    {
        AppContext.currentScreen = 0;
    }

    //sets the current screen to 0
    public final void onExit()
    {
        AppContext.currentScreen = 0;
    }
   
}
