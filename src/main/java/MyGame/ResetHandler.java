/*
 * Both onShow and onHide set the static AppContext.resetCounter back to zero.
 */
package MyGame;

public final class ResetHandler {
	AppContext owner;
	
	public ResetHandler(AppContext context)
	{
		owner = context;
	}
	
	public final void onShow()
	{
		// reset
		AppContext.resetCounter=0;
	}
	
	public final void onHide()
	{
		// reset
		AppContext.resetCounter=0;
	}

}
